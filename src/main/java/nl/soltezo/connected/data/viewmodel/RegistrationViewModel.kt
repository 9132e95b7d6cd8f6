package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.model.User
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.soltezo.connected.ui.login.RegistrationFormState

class RegistrationViewModel(
    private val accountRepository: AccountRepository,
    val manufacturer: Manufacturer
) : BaseViewModel() {
    val formState = MutableLiveData<RegistrationFormState>()
    /**
     * On success this carries the new user paired with the password that was submitted.
     */
    val registerResult = MutableLiveData<Result<Pair<User, String>?>>()

    fun register(firstname: String, lastname: String, username: String, password: String) =
        viewModelScope.launch(Dispatchers.Main) {
            val response = accountRepository.register(
                firstname,
                lastname,
                username,
                password
            )

            // Any other Result subtype leaves registerResult unchanged.
            if (response is Result.Success) {
                // The password is passed back alongside the user so the observer gets the
                // credentials it registered with.
                registerResult.value = Result.Success(Pair(response.data, password))
            } else if (response is Result.Failure) {
                registerResult.value = response
            }
        }
}
