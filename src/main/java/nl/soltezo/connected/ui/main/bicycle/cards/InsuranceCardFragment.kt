/*
 * Builds the insurance status card from three action buttons and a subtitle naming the insurer,
 * and refreshes the subtitle whenever the bicycle-with-telemetry LiveData emits. The first and
 * third buttons request the CALL_PHONE permission through launchers from BaseStatusCardFragment.
 * The second button sends the user into either the drive unit lock flow or the theft flow,
 * depending on the current bicycle. That choice reads the latest LiveData value at tap time, so
 * the theft button does nothing before the first emission.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.Manifest
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockState
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ViewCardStatusBinding

class InsuranceCardFragment : BaseStatusCardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewCardStatusBinding.inflate(layoutInflater)

        setupCardAction(
            binding.firstAction,
            R.drawable.ic_nearby,
            R.string.bicycle_details_insurance_satellite_button
        ) {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            requestRoadsideAssistanceCallPermission.launch(Manifest.permission.CALL_PHONE)
        }
        setupCardAction(
            binding.secondAction,
            R.drawable.ic_phone,
            R.string.new_bicycle_details_thief_button,
        ) {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            didTapTheftButton()
        }
        setupCardAction(
            binding.thirdAction,
            R.drawable.ic_call,
            R.string.bicycle_details_insurance_call_insurer_button,
        ) {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            requestInsurerCallPermission.launch(Manifest.permission.CALL_PHONE)
        }

        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner) { telemetry ->
            binding.bindInsuranceTitle(telemetry, this)
        }

        return binding.root
    }

    private fun didTapTheftButton() {
        // This reads the cached value instead of observing. If no bicycle has arrived yet, the tap
        // is ignored.
        val bicycle = viewModel.bicycleWithTelemetry.value?.bicycle ?: return
        // Only a bicycle with no insurer and the AUTOMATIC drive unit lock feature goes to the
        // lock flow. For example, an insured bicycle in AUTOMATIC mode goes to startTheftFlow, and
        // so does an uninsured one in any other mode.
        if (bicycle.insurerId == null && bicycle.driveUnitLockFeatureState == Bicycle.DriveUnitLockFeatureState.AUTOMATIC) {
            startDriveUnitLockFlow()
        } else {
            startTheftFlow()
        }
    }

    private fun startDriveUnitLockFlow() {
        // If there is no desired telemetry, the tap does nothing and gives no feedback.
        val desiredTelemetry = viewModel.bicycleWithTelemetry.value?.driveUnitLockDesiredTelemetry ?: return
        // The route depends on the desired lock state: LOCKED opens the unlock drive unit flow,
        // and UNLOCKED opens the stolen bicycle flow.
        when (desiredTelemetry.lockState) {
            DriveUnitLockState.LOCKED -> navigateSafely(
                ActionOnlyNavDirections(R.id.action_bicycle_to_unlock_drive_unit_flow)
            )
            DriveUnitLockState.UNLOCKED -> navigateSafely(
                ActionOnlyNavDirections(R.id.action_bicycle_to_stolen_bicycle_flow)
            )
        }
    }

    companion object {

        internal fun ViewCardStatusBinding.bindInsuranceTitle(
            telemetry: BicycleWithTelemetry?,
            fragment: Fragment,
        ) {
            // insurerDisplayName is a string resource id. Any null in the chain gives an empty
            // name, so the title still formats, just without an insurer.
            val insurerName = telemetry?.bicycle?.insurerId?.insurerDisplayName
                ?.let { fragment.getString(it) }
                .orEmpty()
            subtitle.text = fragment.getString(R.string.card_insurance_title, insurerName)
        }
    }
}
