/*
 * Handles values observed by LoginActivity, with branch choosing how t is read. Branches 0 and 1
 * act alike: t must be a Result, only a Success reaches onLoginSucceeded, and other results are
 * ignored. Any other branch reads t as a Boolean and toasts the auto-login failure message when it
 * is false.
 */
package nl.soltezo.connected.ui.login

import androidx.lifecycle.Observer
import bike.pon.connected.data.model.User
import bike.pon.connected.util.Result
import nl.soltezo.connected.R
import nl.soltezo.connected.util.Toaster

/**
 * Observer shared by [LoginActivity]; [branch] selects which observed value it handles.
 */
class LoginActivityObserver(private val activity: LoginActivity, private val branch: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                t as Result<*>

                if (t is Result.Success<*>) {
                    // Erasure leaves the Pair payload unchecked here, so a wrong payload fails
                    // only where it is used.
                    @Suppress("UNCHECKED_CAST")
                    activity.onLoginSucceeded(t as Result.Success<Pair<User, String>>)

                }
            }
            1 -> {
                t as Result<*>

                if (t is Result.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    activity.onLoginSucceeded(t as Result.Success<Pair<User, String>>)
                }
            }
            else -> {
                t as Boolean

                if (!t) {
                    Toaster.showToast(
                        activity,
                        activity.getString(R.string.auto_login_failed)
                    )
                }
            }
        }
    }
}
