/*
 * Runs bicycle pairing, insurer and nickname updates through the repository and stores each Result
 * in its own LiveData for the view. The results are set with value, which is allowed because
 * viewModelScope runs on the main thread. Only an insurer failure also raises a toast event.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.network.body.PairResponseBody
import bike.pon.connected.util.Result
import bike.pon.connected.util.SingleLiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.soltezo.connected.util.ExceptionToast

open class PairingViewModel(private val bicycleRepository: BicycleRepository) : BaseViewModel() {
    val pairResult = MutableLiveData<Result<PairResponseBody>>()
    val nicknameResult = MutableLiveData<Result<Unit>>()
    val insurerResult = SingleLiveEvent<Result<Unit>>()

    fun pair(activationCode: String, frameNumber: String): Job = viewModelScope.launch {
        pairResult.value = bicycleRepository.pair(activationCode, frameNumber)
    }

    fun setInsurer(bicycleId: String, insurer: Insurer): Job = viewModelScope.launch {
        val result = bicycleRepository.setInsurer(bicycleId, insurer)

        // The toast is posted before the result is set, so a failure reaches observers both as a
        // toast and as insurerResult.
        if (result is Result.Failure) {
            toastEvents.postValue(ExceptionToast(result.exception))
        }

        insurerResult.value = result
    }

    fun setNickname(bicycleId: String, nickname: String): Job = viewModelScope.launch {
        nicknameResult.value = bicycleRepository.setNickname(bicycleId, nickname)
    }
}
