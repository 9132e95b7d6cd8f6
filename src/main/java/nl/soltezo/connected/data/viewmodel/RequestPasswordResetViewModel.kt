/*
 * Holds an e-mail address set by the caller, checks whether it is well formed, and requests a
 * password reset for it. The repository's result is published through resetResult.
 */
package nl.soltezo.connected.data.viewmodel

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.util.Result
import bike.pon.connected.util.SingleLiveEvent
import kotlinx.coroutines.launch

class RequestPasswordResetViewModel(
    private val accountRepository: AccountRepository
) : BaseViewModel() {
    var email = ""
    val resetResult = SingleLiveEvent<Result<Unit>>()

    fun isEmailValid(): Boolean {
        // An empty address is rejected before the pattern is tried.
        return if (TextUtils.isEmpty(email)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    fun requestPasswordReset() = viewModelScope.launch {
        // The address is not validated here; isEmailValid is a separate check that the caller
        // makes.
        val result = accountRepository.requestPasswordReset(email)
        resetResult.value = result
    }
}
