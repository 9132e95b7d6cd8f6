/*
 * Shows the activation code step of pairing by filling a generic flow template with this step's
 * illustration and texts. The progress button starts a scan through an activity result registered
 * with ScanContract. That result is handed to PairingDispatchListener. The subtitle link navigates
 * to manual entry and passes on the same frameNumber from args.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely

import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.login.MultiClickListener

class ActivationCodePairingFragment : Fragment() {

    /**
     * Read lazily from the fragment's arguments. The frameNumber is forwarded unchanged to manual
     * entry.
     */
    val args: ActivationCodePairingFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater)

        // Registered on each onCreateView, and the launcher is held only by the button's click
        // listener. The scan result goes to PairingDispatchListener.onActivityResult.
        val scanCallback = registerForActivityResult(ScanContract(), PairingDispatchListener(this, 0)::onActivityResult)
        with(binding) {
            header.illustration.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ill_pairingcode))
            itemHeader.text.setText(R.string.activationcode_header)
            titleText.setText(R.string.activationcode_title)
            progressButton.progressButton.apply {
                visibility = View.VISIBLE
                setText(R.string.activationcode_screenshot_button)
                // A click launches the scan through the launcher registered above.
                setOnClickListener(ScanLaunchClickListener(scanCallback, 0))
            }
            subtitleText.apply {
                visibility = View.VISIBLE
                setText(R.string.activationcode_manual_link)
                // Index 18 dispatches to onManualEntryClick
                setOnClickListener(MultiClickListener(this@ActivationCodePairingFragment, 18))
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.run { logScreenView(Analytics.Screen.PAIRING_ACTIVATION_CODE) }
    }

    /**
     * The clicked view is not used. Only the frameNumber from args is passed on.
     */
    fun onManualEntryClick(view: View?) {
        val frameNumber = this.args.frameNumber
        navigateSafely(ActivationCodePairingFragmentDirections.fromActivationCodeToManualActivationCode(frameNumber))
    }
}
