/*
 * Reports the bicycle fixed at construction as stolen through bicycleRepository, then hands the
 * repository's result unchanged to reportResult.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.util.Result
import bike.pon.connected.util.SingleLiveEvent
import kotlinx.coroutines.launch

class ReportTheftViewModel(private val bicycleId: String, private val bicycleRepository: BicycleRepository) : BaseViewModel() {

    val reportResult = SingleLiveEvent<Result<Unit>>()

    fun reportTheft() = viewModelScope.launch {
        val response = bicycleRepository.reportTheft(bicycleId)
        // postValue queues delivery to the main thread, whatever thread the coroutine resumes on.
        reportResult.postValue(response)
    }
}
