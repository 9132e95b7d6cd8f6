/*
 * Turns one stored trip and its route points into display labels and map coordinates, and removes
 * the trip on request. The trip and its points are read from tripRepository.tripDao, and
 * distinctUntilChanged drops repeated equal values so the labels are not rebuilt. Each label maps
 * a missing trip to null. On creation, the trip's points are requested through getTripPoints.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.Transformations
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
    internal val bicycleRepository: BicycleRepository
) : BaseViewModel() {

    /**
     * Both formats use the device locale, so month names follow the device language.
     */
    internal val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    internal val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val trip = Transformations.distinctUntilChanged(tripRepository.tripDao.get(tripId))

    val dateLabel = Transformations.map(trip) {
        it?.let { dateFormat.format(it.completedOn) }
    }
    val startTimeLabel = Transformations.map(trip) {
        it?.let { timeFormat.format(it.startedOn) }
    }
    val distanceLabel = Transformations.map(trip) {
        // The default locale formats the number, so 3.456 becomes "3.46 km", with a comma instead
        // of a point in some locales.
        it?.let { "%.2f km".format(it.distanceCycledInKm) }
    }
    val durationLabel = Transformations.map(trip) {
        // Integer division truncates, so 119 seconds shows as "1 min".
        it?.let { "%d min".format(it.durationInSeconds / 60) }
    }
    val averageSpeedLabel = Transformations.map(trip) {
        it?.let { "%.2f km/h".format(it.averageSpeedInKmPerHour) }
    }
    val co2Label = Transformations.map(trip) {
        "0.0 g"
    }
    /**
     * A null point list stays null; otherwise every point becomes a LatLng, keeping the route
     * order.
     */
    val routePoints = Transformations.map(Transformations.distinctUntilChanged(tripRepository.tripDao.getPoints(tripId))) {
        it?.let {
            it.map {
                LatLng(it.latitude, it.longitude)
            }
        }
    }

    val removeResult = SingleLiveEvent<Result<Unit>>()

    init {
        viewModelScope.launch {
            tripRepository.getTripPoints(tripId)
        }
    }

    fun removeTrip() = viewModelScope.launch {
        val response = tripRepository.removeTrip(tripId)
        // A failure raises a toast, and reaches removeResult as a success does.
        if (response is Result.Failure) {
            toastEvents.postValue(ResourceToast(R.string.remove_trip_error))
            removeResult.postValue(response)
        } else if (response is Result.Success) {
            removeResult.postValue(response)
        }
    }
}
