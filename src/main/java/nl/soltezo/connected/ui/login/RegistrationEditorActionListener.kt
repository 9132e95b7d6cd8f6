/*
 * Reacts to the Done key on the registration form, and always returns false so the framework's own
 * handling still runs.
 */
package nl.soltezo.connected.ui.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import bike.pon.connected.util.hideKeyboard

class RegistrationEditorActionListener(val fragment: RegistrationFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val registerState = fragment.viewModel.formState.value
            if (registerState != null && registerState.isDataValid) {
                fragment.hideKeyboard()
            } else {
                // A missing form state is treated like invalid data, so all four field errors are
                // shown at once.
                fragment.showFirstError()
                fragment.showSecondError()
                fragment.showThirdError()
                fragment.showFourthError()
            }
        }
        return false
    }
}
