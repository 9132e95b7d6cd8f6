/*
 * Holds the state for a map screen: the user's bicycles, points of interest by category, the
 * selected cluster item and the dealer marker values. Three boolean filters drive switchMap, so a
 * category is queried from the service repository only while its filter is true, and otherwise
 * shows an empty list. The selected item is the target of both actions, blinking lights and
 * setting the dealer, which post their results for the view to observe.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.ClusterItem
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.data.repository.ServiceRepository
import bike.pon.connected.util.Result

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapViewModel(
    private val accountRepository: AccountRepository,
    private val bicycleRepository: BicycleRepository,
    val serviceRepository: ServiceRepository
) : BaseViewModel() {

    /**
     * All three filters start false, so dealers, service points and repair points stay empty until
     * the view sets a filter to true.
     */
    val dealerFilter = MutableLiveData(false)
    val serviceFilter = MutableLiveData(false)
    val repairFilter = MutableLiveData(false)

    val bicycles: LiveData<List<BicycleWithTelemetry>> = bicycleRepository.bicyclesWithTelemetry
    /**
     * switchMap swaps its source on each filter change: setting true subscribes to the premium and
     * regular dealer query, and setting false drops that query and emits an empty list.
     */
    val dealers: LiveData<List<PointOfInterest>> = Transformations.switchMap(dealerFilter) {
        if (it) serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.PREMIUM_DEALER, PointOfInterestType.REGULAR_DEALER)) else MutableLiveData(emptyList())
    }
    /**
     * This filter selects only charging points.
     */
    val servicePoints: LiveData<List<PointOfInterest>> = Transformations.switchMap(serviceFilter) {
        if (it) serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.CHARGING_POINT)) else MutableLiveData(emptyList())
    }
    /**
     * This list has no filter, so experience centres are queried from the start.
     */
    val experienceCenters: LiveData<List<PointOfInterest>> =
        serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.EXPERIENCE_CENTER))
    /**
     * This filter selects guarded and unguarded parking points.
     */
    val repairPoints: LiveData<List<PointOfInterest>> = Transformations.switchMap(repairFilter) {
        if (it) serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.GUARDED_PARKING, PointOfInterestType.UNGUARDED_PARKING)) else MutableLiveData(emptyList())
    }

    val selectedItem = MutableLiveData<ClusterItem>()
    val myDealer: LiveData<PointOfInterest?> = accountRepository.dealer
    val setDealerResult = MutableLiveData<Result<Unit>>()
    val blinkResult = MutableLiveData<Result<Unit>>()

    /**
     * Each mediator is fed by both myDealer and selectedItem in init, so its value is recomputed
     * when either of them changes.
     */
    val dealerMarkerLevel = MediatorLiveData<Int>()
    val dealerMarkerColor = MediatorLiveData<Int>()

    init {
        // The level holds the label's string id ("my dealer" or the type's name) and the colour
        // holds the "set as my dealer" badge visibility; MapViewModelFunction computes both from the
        // dealer and the selected item.
        dealerMarkerLevel.addSource(myDealer, MapViewModelFunction(this, 3))
        dealerMarkerLevel.addSource(selectedItem, MapViewModelFunction(this, 4))
        dealerMarkerColor.addSource(myDealer, MapViewModelFunction(this, 5))
        dealerMarkerColor.addSource(selectedItem, MapViewModelFunction(this, 6))
        // Fetches the points of interest (REST v3/pois) into the database the lists above read.
        viewModelScope.launch { serviceRepository.getPointsOfInterest() }
    }

    /**
     * This does nothing when no item is selected or the item has no id, so blinkResult keeps its
     * previous value in that case.
     */
    fun blinkLights(): Job = viewModelScope.launch {
        selectedItem.value?.id?.let {
            blinkResult.postValue(bicycleRepository.blinkLights(it))
        }
    }

    /**
     * A request is sent only when both the user and the selected item have ids; otherwise
     * setDealerResult is left unchanged. The dealer flag is passed through as given.
     */
    fun setMyDealer(dealer: Boolean): Job = viewModelScope.launch {
        accountRepository.user.value?.id?.let { userId ->
            selectedItem.value?.id?.let {
                setDealerResult.postValue(serviceRepository.setDealer(userId, it, dealer))
            }
        }
    }
}
