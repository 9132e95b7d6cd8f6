/*
 * Shows the roadside assistance explanation dialog for the insurer passed in its navigation
 * arguments, filling a shared flow template with the insurer's provider name. The toolbar info
 * item navigates to an insurance info screen, and the progress button hands control to a
 * DispatchingClickListener. Each resume logs the screen view if analytics is available.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.isSecretive
import bike.pon.connected.util.Analytics.Screen
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import nl.soltezo.connected.util.getExplanationIcon
import org.koin.android.ext.android.inject

/**
 * Explains the roadside assistance of the insurer passed in the arguments.
 */
public class RoadsideAssistanceFragment : TranslucentDialogFragment() {
    /**
     * Read lazily from the fragment's arguments through RoadsideAssistanceFragmentArgs.fromBundle,
     * so a missing or null insurer throws on first access in onCreateView.
     */
    internal val args by navArgs<RoadsideAssistanceFragmentArgs>()
    internal val preferences by inject<Preferences>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater)
        // roadsideAssistanceProvider is a string resource id. The resolved name is formatted into
        // both the item header and the title below.
        val insurerName = getString(args.insurer.roadsideAssistanceProvider)

        binding.toolbar.run {
            isVisible = true
            inflateMenu(R.menu.roadside_assistance_menu)

            setOnMenuItemClickListener {
                // Returning true marks the info item as handled. Any other item returns false and
                // is left to other handlers.
                if (it.itemId == R.id.menu_info) {
                    findNavController().navigate(
                            GeneralInsuranceFragmentDirections.actionFromInfo(
                            InsuranceFlavor.ROADSIDE_ASSISTANCE,
                            when (args.insurer.isSecretive) {
                                true -> Screen.INFO_ROADSIDE_ASSISTANCE_PRICES
                                false -> Screen.INFO_ROADSIDE_ASSISTANCE
                            }
                    ))

                    true
                } else {
                    false
                }
            }
        }

        binding.header.illustration.setImageResource(Explanation.ROADSIDE_ASSISTANCE.getExplanationIcon())
        binding.itemHeader.text.setText(getString(R.string.roadside_assistance_item_header, insurerName))
        binding.titleText.setText(getString(R.string.roadside_assistance_header_benefits, insurerName))

        binding.firstSwitch.isVisible = true
        binding.firstSwitch.setText(R.string.button_benefits)

        binding.progressButton.progressButton.apply {
            isVisible = true
            setText(Explanation.ROADSIDE_ASSISTANCE.button)
            // Saves the switch, hands the insurer back to the home screen (which calls roadside
            // assistance) and closes this dialog.
            setOnClickListener(DispatchingClickListener(this@RoadsideAssistanceFragment, binding, 4))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // getAnalyticsOrNull may return null, and in that case no screen view is logged.
        getAnalyticsOrNull()?.logScreenView(Screen.EXPLANATION_ROADSIDE_ASSISTANCE)
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
