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
     * All filters start off, so dealers, service points and repair points emit an empty list until
     * their filter is switched on.
     */
    val dealerFilter = MutableLiveData(false)
    val serviceFilter = MutableLiveData(false)
    val repairFilter = MutableLiveData(false)

    val bicycles: LiveData<List<BicycleWithTelemetry>> = bicycleRepository.bicyclesWithTelemetry
    /**
     * While the filter is false, the repository source is not observed and an empty list is
     * emitted instead, which clears those markers.
     */
    val dealers: LiveData<List<PointOfInterest>> = Transformations.switchMap(dealerFilter) {
        if (it) serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.PREMIUM_DEALER, PointOfInterestType.REGULAR_DEALER)) else MutableLiveData(emptyList())
    }
    val servicePoints: LiveData<List<PointOfInterest>> = Transformations.switchMap(serviceFilter) {
        if (it) serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.CHARGING_POINT)) else MutableLiveData(emptyList())
    }
    val experienceCenters: LiveData<List<PointOfInterest>> =
        serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.EXPERIENCE_CENTER))
    val repairPoints: LiveData<List<PointOfInterest>> = Transformations.switchMap(repairFilter) {
        if (it) serviceRepository.getPointsOfInterestByType(listOf(PointOfInterestType.GUARDED_PARKING, PointOfInterestType.UNGUARDED_PARKING)) else MutableLiveData(emptyList())
    }

    val selectedItem = MutableLiveData<ClusterItem>()
    val myDealer: LiveData<PointOfInterest?> = accountRepository.dealer
    val setDealerResult = MutableLiveData<Result<Unit>>()
    val blinkResult = MutableLiveData<Result<Unit>>()

    val dealerMarkerLevel = MediatorLiveData<Int>()
    val dealerMarkerColor = MediatorLiveData<Int>()

    init {
        // All possible states:
        // dealer = null; item = null -> 99
        // dealer = null; item = item -> 99
        // dealer.id != null; item = null -> 100
        // dealer.id != null; item = dealer -> 100
        // dealer.id != null; item != dealer -> 99
        dealerMarkerLevel.addSource(myDealer) { dealer ->
            val item = selectedItem.value
            dealerMarkerLevel.value =
                if (dealer?.id != null && (item == null || item.id == dealer.id)) 100 else 99
        }
        // Each source recomputes the level using the other's current value, so the result is the
        // same whichever of the two changes last.
        dealerMarkerLevel.addSource(selectedItem) { item ->
            val dealer = myDealer.value
            dealerMarkerLevel.value =
                if (dealer?.id != null && (item == null || item.id == dealer.id)) 100 else 99
        }

        // The color never changes. Both sources only make it emit once the dealer or the selection
        // is first set. It holds a resource id, not a resolved color.
        dealerMarkerColor.addSource(myDealer) {
            dealerMarkerColor.value = android.R.color.holo_purple
        }
        dealerMarkerColor.addSource(selectedItem) {
            dealerMarkerColor.value = android.R.color.holo_purple
        }
    }

    /**
     * Does nothing, and posts no result, when no item is selected.
     */
    fun blinkLights(): Job = viewModelScope.launch {
        selectedItem.value?.id?.let {
            blinkResult.postValue(bicycleRepository.blinkLights(it))
        }
    }

    /**
     * Only runs when both the user id and the selected item id are known. Otherwise
     * setDealerResult is left untouched.
     */
    fun setMyDealer(dealer: Boolean): Job = viewModelScope.launch {
        accountRepository.user.value?.id?.let { userId ->
            selectedItem.value?.id?.let {
                setDealerResult.postValue(serviceRepository.setDealer(userId, it, dealer))
            }
        }
    }
}
