package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.data.repository.ServiceRepository
import bike.pon.connected.util.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A null bicycle list counts as having no bicycles and is exposed as an empty list.
 */
class IssueViewModel(
    val serviceRepository: ServiceRepository,
    accountRepository: AccountRepository,
    bicycleRepository: BicycleRepository
) : BaseViewModel() {
    /**
     * Receives one result for every reportIssue call.
     */
    val reportResult = MutableLiveData<Result<Unit>>()

    /**
     * Emits the name of the currently logged in user.
     */
    val accountName = Transformations.map(accountRepository.user) { it?.let { "${it.firstName} ${it.lastName}" } }

    /**
     * Emits a boolean describing whether the user has bicycles associated with their
     * account.
     */
    val hasBicycles = Transformations.map(bicycleRepository.bicycles) { !it.isNullOrEmpty() }

    /**
     * Emits the list of the user's bicycles.
     */
    val bicycles: LiveData<List<Bicycle>> = Transformations.map(bicycleRepository.bicycles) { it.orEmpty() }

    /**
     * Calls the [ServiceRepository] to report an issue of the user. The issue is reported via a
     * coroutine, which is launched using the [viewModelScope].
     */
    fun reportIssue(message: String, firstName: String?, lastName: String?): Job = viewModelScope.launch(Dispatchers.Main) {
        // Runs on the main dispatcher; null first or last names are passed on unchanged.
        val result = serviceRepository.reportIssue(message, firstName, lastName)
        reportResult.value = result
    }
}
