/*
 * Handles clicks on LoginFragment's links: branch 0 navigates to the password reset request
 * destination and any other value to support, both through navigateSafely with argument-free
 * ActionOnlyNavDirections.
 */
package nl.soltezo.connected.ui.login

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

/**
 * Click listener shared by [LoginFragment]; [branch] selects the navigation target.
 */
class LoginFragmentClickListener(private val fragment: LoginFragment, private val branch:
Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.fromLoginToRequestPasswordReset))
            }
            else -> {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.fromLoginToSupport))
            }
        }
    }
}
