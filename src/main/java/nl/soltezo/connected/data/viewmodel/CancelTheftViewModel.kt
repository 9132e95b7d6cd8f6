package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.util.Result
import bike.pon.connected.util.RetryLiveData

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Bound to one bicycle id for its lifetime; distinctUntilChanged stops bicycle from re-emitting an
 * unchanged value.
 */
class CancelTheftViewModel(
    val bicycleId: String,
    val bicycleRepository: BicycleRepository
) : BaseViewModel() {
    /**
     * Emits the retrieved [Bicycle] using a [LiveData].
     * Null while it is not stored; a retry loads the bicycles again.
     */
    val bicycle: RetryLiveData<Bicycle?> = RetryLiveData(
        Transformations.distinctUntilChanged(bicycleRepository.bicycleDao.getBicycleById(bicycleId))
    ) { viewModelScope.launch { bicycleRepository.getBicycles() } }

    /**
     * Emits the result of attempting to cancel the theft of the bicycle.
     */
    val cancelResult = MutableLiveData<Result<Unit>>()

    /**
     * Calls the [BicycleRepository] to cancel the theft of the bicycle mentioned in this
     * [CancelTheftViewModel]. The cancellation is handled in a coroutine, and is therefore
     * scheduled using the [viewModelScope].
     */
    fun cancelTheft(): Job = viewModelScope.launch {
        // Each call launches a new coroutine, and repeated calls are not deduplicated, so several
        // cancel requests may run at once.
        cancelResult.value = bicycleRepository.cancelTheft(bicycleId)
    }
}
