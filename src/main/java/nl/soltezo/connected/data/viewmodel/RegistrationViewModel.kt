/*
 * Validates a five-field sign-up form into formState and registers an account through
 * accountRepository, publishing the outcome in registerResult. Validation runs on each field
 * change and only emits errors. register never reads formState, so it is up to the caller whether
 * to submit an invalid form. On success the created user is paired with the typed password for the
 * observer, and a failure is passed on unchanged.
 */
package nl.soltezo.connected.data.viewmodel

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.model.User
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.login.RegistrationFormState

class RegistrationViewModel(
    private val accountRepository: AccountRepository,
    val manufacturer: Manufacturer
) : BaseViewModel() {
    val formState = MutableLiveData<RegistrationFormState>()
    val registerResult = MutableLiveData<Result<Pair<User, String>>>()

    /**
     * Validates the five fields as the login form does (an e-mail address as the username, a
     * password of at least 8 characters) and emits the resulting [RegistrationFormState].
     */
    fun onRegistrationDataChanged(
        firstName: String,
        lastName: String,
        username: String,
        usernameConfirmation: String,
        password: String
    ) {
        // Each error is a string resource id or null, and all nulls mean the form is valid; for
        // example, a seven-character password alone sets only passwordError.
        formState.value = RegistrationFormState(
            firstNameError = if (firstName.isBlank()) R.string.error_name_empty else null,
            lastNameError = if (lastName.isBlank()) R.string.error_name_empty else null,
            usernameError = if (!Patterns.EMAIL_ADDRESS.matcher(username).matches()) R.string.gen_invalid_username else null,
            usernameConfirmationError = if (usernameConfirmation != username) R.string.error_email_confirmation else null,
            passwordError = if (password.length < 8) R.string.gen_invalid_password else null
        )
    }

    /**
     * Launching on Dispatchers.Main lets the result be assigned through value, which LiveData
     * allows only on the main thread.
     */
    fun register(firstname: String, lastname: String, username: String, password: String) =
        viewModelScope.launch(Dispatchers.Main) {
            val response = accountRepository.register(
                firstname,
                lastname,
                username,
                password
            )

            // Any Result that is neither Success nor Failure leaves registerResult unchanged.
            if (response is Result.Success) {
                registerResult.value = Result.Success(Pair(response.data, password))
            } else if (response is Result.Failure) {
                registerResult.value = response
            }
        }
}
