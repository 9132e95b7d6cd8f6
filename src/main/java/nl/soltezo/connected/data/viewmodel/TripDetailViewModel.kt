package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.data.repository.TripRepository
import bike.pon.connected.util.Result
import bike.pon.connected.util.SingleLiveEvent
import com.google.android.gms.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import nl.soltezo.connected.R
import nl.soltezo.connected.util.ResourceToast

class TripDetailViewModel(
    private val tripId: String,
    private val tripRepository: TripRepository,
    private val bicycleRepository: BicycleRepository
) : BaseViewModel() {

    /**
     * Both formats use the device locale, so month names follow the user's language.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * distinctUntilChanged stops identical DAO emissions from re-running every label mapping and
     * the bicycle lookup.
     */
    private val trip = tripRepository.tripDao.get(tripId).distinctUntilChanged()

    /**
     * A null trip gives switchMap no source, so bicycle keeps its previous value.
     */
    private val bicycle = trip.switchMap { it?.let { bicycleRepository.get(it.bicycleId) } }
    val dateLabel = bicycle.map {
        dateFormat.format(it.dateJoined)
    }
    val startTimeLabel = trip.map {
        if(it?.startTime != null) {
            timeFormat.format(it.startTime!!)
        } else null
    }
    val distanceLabel = trip.map {
        if(it?.distance != null) {
            "%.2f km".format(it.distance!! / 1000)
        } else null
    }
    val durationLabel = trip.map {
        if(it != null) {
            dateFormat.format(it.dateJoined)
        } else null
    }
    val averageSpeedLabel = trip.map {
        if(it?.speed != null) {
            "%.2f km/h".format(it.speed)
        } else null
    }
    val co2Label = trip.map {
        "0.0 g"
    }
    val routePoints = tripRepository.tripDao.getPoints(tripId).distinctUntilChanged().map {
        it?.let {
            it.map {
                LatLng(it.latitude, it.longitude)
            }
        }
    }

    val removeResult = SingleLiveEvent<Result<Unit?>>()

    init {
        // Fetches the trip points when the view model is created so routePoints, read from the
        // DAO, gets filled.
        viewModelScope.launch {
            tripRepository.getTripPoints(tripId)
        }
    }

    fun removeTrip() = viewModelScope.launch {
        val response = tripRepository.removeTrip(tripId)
        // A failure only raises a toast; removeResult receives successes only.
        if (response is Result.Failure) {
            toastEvents.postValue(ResourceToast(R.string.remove_trip_error))
        } else if (response is Result.Success) {
            removeResult.postValue(response)
        }
    }
}
