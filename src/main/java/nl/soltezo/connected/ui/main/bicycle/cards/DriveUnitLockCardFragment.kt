/*
 * Shows the drive-unit lock card and starts a lock or unlock navigation flow from it. The card's
 * title and button text come from driveUnitLockDesiredTelemetry in the view model's
 * bicycleWithTelemetry. Tapping the button gives haptic feedback and then navigates to the flow
 * opposite to that lock state.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockState
import bike.pon.connected.util.navigateSafely
import cardlisteners.CardStatusObserver
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ViewCardStatusBinding

/**
 * Concrete [Fragment] implementation that displays the lock card.
 */
class DriveUnitLockCardFragment : BaseStatusCardFragment() {

    /**
     * Start the lock flow
     */
    private fun startDriveUnitLockFlow() {
        // Returns without navigating while the telemetry, or its driveUnitLockDesiredTelemetry, is
        // still null.
        val desiredCommand = viewModel
            .bicycleWithTelemetry
            .value
            ?.driveUnitLockDesiredTelemetry
            ?: return

        // The when is used as a value, so it must cover every DriveUnitLockState. LOCKED opens the
        // unlock flow and UNLOCKED opens the lock flow.
        val destinationDirections = when (desiredCommand.lockState) {
            DriveUnitLockState.LOCKED     -> ActionOnlyNavDirections(R.id.action_unlock_flow)
            DriveUnitLockState.UNLOCKED   -> ActionOnlyNavDirections(R.id.action_lock_flow)
        }

        navigateSafely(destinationDirections)
    }

    /**
     * Callback to create the view for the lock card.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardStatusBinding.inflate(layoutInflater)
        binding.run {
            subtitle.setText(R.string.cards_text_location_infotext)
            title.isVisible = true
            setupCardAction(firstAction,
                R.drawable.ic_lock,
                R.string.lock_card_action
            ) { onLockClicked(this@DriveUnitLockCardFragment, it) }
        }
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, CardStatusObserver(binding, 1))
        return binding.root
    }

    companion object {

        @JvmStatic
        fun updateLockState(binding: ViewCardStatusBinding, telemetry: BicycleWithTelemetry?) {
            val driveUnitTelemetry = telemetry
                ?.driveUnitLockDesiredTelemetry

            val isLock = driveUnitTelemetry?.lockState == DriveUnitLockState.LOCKED

            binding.title.setText(if (isLock) R.string.unlock_card_title else R.string.lock_card_title)
            binding.firstAction.setText(if (isLock) R.string.unlock else R.string.lock)
        }

        internal fun onLockClicked(fragment: DriveUnitLockCardFragment, v: View) {
            // The haptic feedback fires before the flow starts, so it happens even when
            // startDriveUnitLockFlow returns early for lack of telemetry.
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            fragment.startDriveUnitLockFlow()
        }
    }
}
