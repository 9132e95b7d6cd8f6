/*
 * Navigates back from the reset success screen on click. Both branches do the same thing, so mode
 * does not change the outcome.
 */
package nl.soltezo.connected.ui.login

import android.view.View

import androidx.navigation.fragment.findNavController

class RequestPasswordResetSuccessClickListener(val fragment: RequestPasswordResetSuccessFragment, val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.findNavController().navigateUp()
            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
