/*
 * Defines the navigation actions out of the login screen, each wrapping an action id in
 * NavDirections with no arguments, and the private constructor leaves the companion as the only
 * entry point.
 */
package nl.soltezo.connected.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToDashboardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_dashboardFragment)

        fun actionLoginFragmentToRegistrationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_registrationFragment)
    }
}
