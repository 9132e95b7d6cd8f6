/*
 * Handles both buttons on the pairing introduction screen, with the kind given at construction
 * choosing where a click navigates.
 */
package nl.soltezo.connected.ui.pairing

import android.view.View
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

class IntroductionClickListener(
    private val fragment: IntroductionPairingFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 goes straight to Bluetooth pairing. Any other kind opens the web view with
            // the secondary button's label and link strings and an analytics screen tag.
            0 -> {
                fragment.navigateSafely(
                    IntroductionPairingFragmentDirections
                        .fromIntroductionToBluetoothPairing()
                )
            }
            else -> {
                fragment.navigateSafely(
                    IntroductionPairingFragmentDirections
                        .fromIntroductionToWebViewFragment(
                            fragment.getString(R.string.pairing_introduction_secondary_button),
                            fragment.getString(R.string.pairing_introduction_secondary_button_link),
                            Analytics.Screen.WEB_VIEW_REQUEST_ACTIVATION_CODE
                        )
                )
            }
        }
    }

}
