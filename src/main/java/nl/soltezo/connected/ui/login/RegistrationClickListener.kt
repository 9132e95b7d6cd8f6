/*
 * Handles clicks on the registration screen. Mode 0 goes back, mode 1 submits the form, and any
 * other mode opens the privacy policy in a web view.
 */
package nl.soltezo.connected.ui.login

import android.view.View

import androidx.navigation.fragment.findNavController

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely

import nl.soltezo.connected.R

class RegistrationClickListener(val fragment: RegistrationFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.findNavController().navigateUp()
            1 -> { // the button SUBMIT registration
                fragment.binding.progressButton.progressBar.visibility = View.VISIBLE
                fragment.binding.progressButton.progressButton.isEnabled = false
                // The four fields are passed as typed, with the email taken from the confirmation
                // field. The spinner and disabled button set just above block repeat submissions
                // while registration runs.
                fragment.viewModel.register(
                    fragment.binding.firstNameInput.text.toString(),
                    fragment.binding.lastNameInput.text.toString(),
                    fragment.binding.emailConfirmationInput.text.toString(),
                    fragment.binding.passwordInput.text.toString()
                )
            }

            else -> {
                val url = fragment.getString(R.string.url_privacy_policy)
                val title = fragment.getString(R.string.label_privacy_policy)
                // The analytics screen value travels as a navigation argument along with the title
                // and url.
                val screen = Analytics.Screen.WEB_VIEW_PRIVACY_STATEMENT
                fragment.navigateSafely(
                    RegistrationFragmentDirections.fromRegistrationToWebView(title, url, screen)
                )
            }
        }
    }
}
