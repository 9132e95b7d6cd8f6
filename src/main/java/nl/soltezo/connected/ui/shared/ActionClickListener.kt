/*
 * Handles a click on the recognise-connect screen by picking a navigation target from the fixed
 * action code given at construction.
 */
package nl.soltezo.connected.ui.shared

import android.view.View
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

class ActionClickListener(
    private val fragment: RecogniseConnectFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Action 0 navigates to the destination id read from the fragment's args mode, with no
            // arguments or options.
            0 -> fragment.findNavController().navigate(
                fragment.args.mode.iconResId, null, null
            )
            else -> {
                // Any other action code opens the web view with the about-connect title, the
                // marketing URL and its analytics screen.
                val title = fragment.getString(R.string.label_about_connect)
                val url = fragment.getString(R.string.url_marketing)
                val screen = Analytics.Screen.WEB_VIEW_ABOUT_CONNECT
                val action = RecogniseConnectFragmentDirections
                    .fromRecogniseConnectToWebView(title, url, screen)
                fragment.navigateSafely(action)
            }
        }
    }
}
