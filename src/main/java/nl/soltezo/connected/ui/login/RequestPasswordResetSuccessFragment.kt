/*
 * Confirms a sent reset email: the success text is formatted with the address from the navigation
 * arguments, the toolbar navigates up, the back-to-login button pops this destination, and each
 * resume logs a screen view when analytics is available.
 */
package nl.soltezo.connected.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentRequestPasswordResetSuccessBinding

/**
 * Fragment to confirm that an email has been sent to prompt the user to reset their password.
 * @constructor creates an instance of [RequestPasswordResetSuccessFragment]
 */
class RequestPasswordResetSuccessFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments; a missing or null emailAddress throws only when
     * first accessed in onCreateView.
     */
    private val navArgs by navArgs<RequestPasswordResetSuccessFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentRequestPasswordResetSuccessBinding.inflate(layoutInflater).run {
        toolbar.setOnClickListener {
            findNavController().navigateUp()
        }

        successText.text = getString(
            R.string.reset_password_success, navArgs.emailAddress
        )

        backToLogin.setOnClickListener {
            // Pops the current destination, so the user lands on whatever the back stack holds
            // beneath it.
            findNavController().popBackStack()
        }

        root
    }

    override fun onResume() {
        super.onResume()

        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.LOGIN_PASSWORD_RESET_RESULT)
    }
}
