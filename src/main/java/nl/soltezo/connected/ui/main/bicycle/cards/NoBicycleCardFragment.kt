package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import nl.soltezo.connected.ui.main.bicycle.BicycleFragmentDirections

/**
 * Status card shown when there is no bicycle.
 */
class NoBicycleCardFragment : BaseStatusCardFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardStatusBinding.inflate(layoutInflater)
        binding.run {
            subtitle.setText(R.string.card_subtitle_status_no_bicycle)
            title.setText(R.string.card_title_status_no_bicycle)
            // Both title and subtitle are shown for this card.
            title.isVisible = true
            // The first action opens the page about Connect.
            setupCardAction(
                firstAction,
                R.drawable.ic_info,
                R.string.card_heading_about_connect,
                listener = { view -> onAboutConnectClick(view) }
            )
        }

        return binding.root
    }

    /**
     * Click handler for the about connect button.
     *
     * The button navigates to the web view.
     *
     * @param view the view of the clicked button
     */
    internal fun onAboutConnectClick(view: View) {
        // Gives the same haptic feedback as a virtual key press before navigating.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Passes the about-Connect label, the marketing URL and the analytics screen to the web
        // view destination.
        val action = BicycleFragmentDirections.actionToWebViewFragment(
            getString(R.string.label_about_connect),
            getString(R.string.url_marketing),
            Analytics.Screen.WEB_VIEW_ABOUT_CONNECT
        )
        navigateSafely(action)
    }
}
