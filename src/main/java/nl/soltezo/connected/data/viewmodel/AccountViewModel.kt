package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.User
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.util.Result
import bike.pon.connected.util.SingleLiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Name and email both map the same currentUser source, so they update together and are null when
 * no user is logged in.
 */
class AccountViewModel(val accountRepository: AccountRepository) : BaseViewModel() {

    /**
     * The [LiveData] that emits the name of the user.
     */
    val accountName = Transformations.map(accountRepository.user) { it?.let { "${it.firstName} ${it.lastName}" } }
    /**
     * The [LiveData] that emits the email of the user.
     */
    val accountEmail = Transformations.map(accountRepository.user) { it?.emailAddress }
    /**
     * The [LiveData] of the currently logged in user.
     */
    val user: LiveData<User?> = accountRepository.user

    /**
     * The [Result] of the attempt to delete the current user's account.
     */
    val deleteResult = SingleLiveEvent<Result<Unit>>()

    /**
     * Triggers the deletion of the currently logged in user's account.
     */
    fun deleteAccount(): Job = viewModelScope.launch {
        // user is read inside the coroutine; without a logged-in user nothing is deleted and
        // deleteResult never emits.
        user.value?.let {
            deleteResult.value = accountRepository.deleteAccount(it)
        }
    }
}
