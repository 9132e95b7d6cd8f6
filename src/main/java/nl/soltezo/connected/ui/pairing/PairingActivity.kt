/*
 * Hosts the pairing navigation graph and creates PairingViewModel in the activity scope, which
 * fragments reach through sharedViewModel. It slides in with the default enter animation and fades
 * out on finish. Back presses are swallowed on the insurer and activation code screens.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.PairingViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class PairingActivity : AppCompatActivity() {

    private val viewModel by viewModel<PairingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pairing_activity)

        // Only the incoming animation is set; passing 0 leaves the previous activity without an
        // exit animation.
        overridePendingTransition(
            R.anim.nav_default_enter_anim,
            0,
        )
    }

    override fun onBackPressed() {
        // The id is null when no destination is set yet. Null is not in the set, so back then
        // behaves normally.
        val destinationId = findNavController(R.id.pairing_nav_host_fragment).currentDestination?.id

        // Check if current position is not any of insurer and activation code
        if (destinationId !in setOf(
                R.id.selectInsurerPairingFragment,
                R.id.selectActivationCodePairingFragment
            )
        ) super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish() so the transition applies to this close: this activity
        // fades out and no enter animation plays for the one below.
        overridePendingTransition(
            0,
            android.R.anim.fade_out
        )
    }
}
