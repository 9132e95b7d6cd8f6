/*
 * Builds the first pairing screen from the shared flow template: an illustration, a title, a
 * header and two tappable views. Both the primary button and the subtitle text get an
 * IntroductionClickListener bound to this fragment, told apart only by the index 0 or 1. Each
 * resume logs the screen view when analytics is available.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import bike.pon.connected.util.Analytics.Screen
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding

class IntroductionPairingFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return TemplateFlowBinding.inflate(layoutInflater).apply {
            header.illustration.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.blue_bike_illustration)
            )

            itemHeader.text.setText(R.string.pairing_introduction_title)
            titleText.setText(R.string.pairing_introduction_header)

            progressButton.progressButton.apply {
                // Made visible explicitly, so the button shows whatever the template's default
                // visibility is.
                visibility = View.VISIBLE

                setText(R.string.all_continue)
                setOnClickListener(IntroductionClickListener(this@IntroductionPairingFragment, 0))
            }

            subtitleText.apply {
                // The subtitle doubles as a secondary button, so it is also made visible and given
                // a click listener.
                visibility = View.VISIBLE

                setText(R.string.pairing_introduction_secondary_button)
                setOnClickListener(IntroductionClickListener(this@IntroductionPairingFragment, 1))
            }
        }.root
    }

    override fun onResume() {
        super.onResume()

        getAnalyticsOrNull()?.logScreenView(Screen.PAIRING_INTRODUCTION)
    }
}
