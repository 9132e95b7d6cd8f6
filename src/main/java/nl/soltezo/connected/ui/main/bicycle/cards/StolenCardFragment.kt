/*
 * Shows the theft card, built on a status layout with two actions: call the insurer and start the
 * theft flow. Its title is built from the bicycle's insurer and drive-unit lock mode.
 * setupCardAction, requestInsurerCallPermission, startTheftFlow and viewModel come from
 * BaseStatusCardFragment. Each bicycleWithTelemetry emission rebuilds the title through
 * updateDescription.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.Manifest
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import java.util.Locale

/**
 * Fragment representing the Stolen card info/actions UI.
 */
class StolenCardFragment : BaseStatusCardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardStatusBinding.inflate(layoutInflater)
        binding.subtitle.setText(R.string.theft_card_inactive_desc)
        binding.title.isVisible = true
        setupCardAction(binding.firstAction, R.drawable.ic_call, R.string.theft_action_call_title) {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // The call action only launches a CALL_PHONE permission request. Whatever happens
            // after the user answers is decided by that inherited launcher's callback.
            requestInsurerCallPermission.launch(Manifest.permission.CALL_PHONE)
        }
        setupCardAction(
            binding.secondAction,
            R.drawable.ic_label,
            R.string.theft_action_theft_flow_title
        ) {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            startTheftFlow()
        }
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner) {
            updateDescription(binding, it)
        }
        return binding.root
    }

    /**
     * A null bicycle, a null insurer or a null display name each yield an empty insurer. Any lock
     * state other than AUTOMATIC yields an empty mode. The title is still formatted, with those
     * blanks in place.
     */
    internal fun updateDescription(
        binding: ViewCardStatusBinding,
        bicycle: BicycleWithTelemetry?
    ) {
        // insurerDisplayName is used as a string resource id, so it is resolved through getString.
        val insurer = bicycle?.bicycle?.insurerId?.insurerDisplayName?.let {
            getString(it)
        } ?: ""

        val theftMode = if (bicycle?.bicycle?.driveUnitLockFeatureState ==
            Bicycle.DriveUnitLockFeatureState.AUTOMATIC
        ) {
            getString(R.string.automatic)
        } else ""

        // The format receives three arguments: the insurer, the mode, and the insurer again with
        // its first letter title-cased in the default locale. For example, an insurer string "xyz"
        // is passed as "xyz" and as "Xyz".
        binding.title.text =
            getString(
                R.string.theft_card_active_title,
                insurer,
                theftMode,
                insurer.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            )
    }
}
