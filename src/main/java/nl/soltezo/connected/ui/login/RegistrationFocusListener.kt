/*
 * Validates one registration field when it loses focus, with mode choosing the field. Gaining
 * focus does nothing.
 */
package nl.soltezo.connected.ui.login

import android.view.View

class RegistrationFocusListener(
    val fragment: RegistrationFragment,
    val mode: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> if (!hasFocus) {
                fragment.showFirstError()
            }

            1 -> if (!hasFocus) {
                fragment.showSecondError()
            }

            2 -> if (!hasFocus) {
                fragment.showThirdError()
            }

            3 -> if (!hasFocus) {
                // validateForm is called before formState is read. When the state or its
                // confirmation error is null, null is what gets assigned to the layout's error.
                fragment.validateForm()
                fragment.binding.emailConfirmationLayout.error =
                    fragment.viewModel.formState.value?.usernameConfirmationError?.let {
                        fragment.getString(it)
                    }
            }

            else -> if (!hasFocus) {
                fragment.showFourthError()
            }
        }
    }
}
