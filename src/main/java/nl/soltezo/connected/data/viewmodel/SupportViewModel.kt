/*
 * Exposes the repository's FAQ search results and top questions as LiveData, and starts searches
 * and lookups in viewModelScope. search and getFaq return only the Job, so their results appear
 * through the repository's LiveData. searchEnabled is fed by faqs and query through
 * SupportViewModelObserver, with one index for each source.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.model.Question
import bike.pon.connected.data.repository.ServiceRepository
import kotlinx.coroutines.launch

class SupportViewModel(private val serviceRepository: ServiceRepository) : BaseViewModel() {
    val query = MutableLiveData<String?>(null)
    val searchEnabled = MediatorLiveData<Boolean>()

    /**
     * These assign the repository's own LiveData objects, so updates the repository makes appear
     * here directly.
     */
    val faqs: MutableLiveData<List<Question>> = serviceRepository.faqSearchResults
    val questions: MutableLiveData<List<Question>> = serviceRepository.topFaq

    init {
        searchEnabled.addSource(faqs, SupportViewModelObserver(this, 0))
        searchEnabled.addSource(query, SupportViewModelObserver(this, 1))
        // The top questions load as Support opens.
        viewModelScope.launch { serviceRepository.getTopFaq() }
    }

    fun search(text: String?) = viewModelScope.launch {
        serviceRepository.searchFaq(text)
    }

    fun getFaq(text: String) = viewModelScope.launch {
        serviceRepository.getFaq(text)
    }
}
