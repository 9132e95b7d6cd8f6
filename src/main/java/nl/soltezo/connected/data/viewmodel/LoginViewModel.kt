package nl.soltezo.connected.data.viewmodel

import android.text.TextUtils
import android.util.Patterns

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.User
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.util.Result

import com.google.android.gms.auth.api.credentials.Credential

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.soltezo.connected.R
import nl.soltezo.connected.ui.login.LoginFormState

class LoginViewModel(val accountRepository: AccountRepository) : BaseViewModel() {

    /**
     * Emits the current state of the login form.
     */
    val formState = MutableLiveData<LoginFormState>()

    /**
     * Emits the result of the login request. If the request was successful, the [User] object
     * representing the logged in user is contained in the [Result].
     */
    val loginResult = MutableLiveData<Result<Pair<User, String>>>()

    /**
     * The credential to log in with, if applicable, provided by the SmartLock capability.
     */
    var credential : Credential? = null

    fun isLoggedIn() = accountRepository.isLoggedIn()

    /**
     * Triggers a login request using the provided username and password. The result of the
     * request is emitted through the [loginResult] [LiveData] instance.
     */
    fun login(username: String, password: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = accountRepository.login(username, password)
            // Results that are neither Success nor Failure are dropped, so loginResult does not
            // emit for them.
            if (result is Result.Success) {
                // On success the password is paired with the user, so the observer receives both.
                loginResult.value = Result.Success(Pair(result.data, password))
            } else if (result is Result.Failure) {
                loginResult.value = result
            }
        }
    }

    /**
     * Validates the login form based on the given username and password and emits the
     * resulting [LoginFormState].
     */
    fun validateForm(username: String, password: String) {
        // An empty username, or one not matching Android's email pattern, is invalid; errors are
        // string resource ids and null means valid.
        val usernameError = if (
                TextUtils.isEmpty(username)
                || !Patterns.EMAIL_ADDRESS.matcher(username).matches())
            R.string.gen_invalid_username
        else
            null

        // Only the length is checked: "abcdefgh" passes and "abcdefg" fails.
        val passwordError = if (password.length < 8)
            R.string.gen_invalid_password
        else
            null

        // Both field errors are emitted together in one state.
        formState.value = LoginFormState(usernameError, passwordError)
    }
}
