package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.Question
import bike.pon.connected.data.repository.ServiceRepository
import bike.pon.connected.util.Result

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Extends ViewModel directly, so it has no toastEvents.
 */
class FAQViewModel(
    val serviceRepository: ServiceRepository
) : ViewModel() {
    /**
     * Emits the result of loading a question and its answer.
     */
    val faqResult = MutableLiveData<Result<Question>>()

    /**
     * Calls the [ServiceRepository] to load the [Question] with the given id.
     */
    fun getFaq(questionId: String): Job = viewModelScope.launch {
        // Earlier loads are not cancelled; the last one to finish sets faqResult, even if its
        // questionId is older.
        faqResult.value = serviceRepository.getFaq(questionId)
    }
}
