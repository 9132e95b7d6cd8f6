/*
 * Routes a click to one of many screens, chosen by the integer mode given at construction together
 * with the owner object that handles it. onClick casts owner to the type that mode expects, then
 * either navigates up, calls a handler on that screen or its view model, or changes views
 * directly. Owner and mode must be paired correctly when the listener is built, because a
 * mismatched pair makes the cast throw ClassCastException on the first click. The listener keeps
 * no state beyond these two values.
 */
package nl.soltezo.connected.ui.login

import android.view.View

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import bike.pon.connected.util.navigateSafely

import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailInsurerFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailKeyValueFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailNicknameFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailSwitchFragment
import nl.soltezo.connected.ui.main.bicycle.cards.ActivityCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.BatteryCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.DriveUnitLockCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.NoBicycleCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.ProtectionCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.RangeCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.TripCounterCardFragment
import nl.soltezo.connected.ui.main.bicycle.modals.TripCounterCardDetailFragment
import nl.soltezo.connected.ui.main.more.SettingsDoNotShowAgainFragment
import nl.soltezo.connected.ui.main.notifications.TheftAlarmNotificationFragment
import nl.soltezo.connected.ui.main.trips.TripDetailFragment
import nl.soltezo.connected.ui.pairing.ActivationCodeManualPairingFragment
import nl.soltezo.connected.ui.pairing.ActivationCodePairingFragment
import nl.soltezo.connected.ui.pairing.BluetoothPairingFragment
import nl.soltezo.connected.ui.report_theft.DriveUnitLockFragment
import nl.soltezo.connected.ui.report_theft.DriveUnitUnlockFragment
import nl.soltezo.connected.ui.report_theft.ReportTheftIntroductionFragment
import nl.soltezo.connected.ui.shared.TextFragment
import nl.soltezo.connected.ui.widget.WidgetBicycleConfigActivity

import timber.log.Timber

class MultiClickListener(val owner: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Modes 0 through 23 each have their own branch. Any other value, negative or larger,
        // falls to the last branch, which expects owner to be a WidgetBicycleConfigActivity and
        // calls saveSelection on it.
        when (mode) {
            0 -> (owner as RequestPasswordResetFragment).findNavController().navigateUp()
            1 -> (owner as BicycleDetailInsurerFragment).findNavController().navigateUp()
            2 -> (owner as BicycleDetailKeyValueFragment).findNavController().navigateUp()
            3 -> (owner as BicycleDetailNicknameFragment).findNavController().navigateUp()
            4 -> (owner as BicycleDetailSwitchFragment).findNavController().navigateUp()
            5 -> (owner as ActivityCardFragment).onCardClicked()
            // Modes 6, 7, 15 and 22 call a function through the class name and pass in the
            // fragment and the clicked view, instead of calling a member on the cast owner.
            6 -> BatteryCardFragment.onInfoClicked(owner as BatteryCardFragment, view)
            7 -> DriveUnitLockCardFragment.onLockClicked(owner as DriveUnitLockCardFragment, view)
            8 -> (owner as NoBicycleCardFragment).onAboutConnectClick(view)
            9 -> (owner as ProtectionCardFragment).onProtectionClick(view)
            10 -> (owner as RangeCardFragment).onCardClicked()
            11 -> (owner as TripCounterCardFragment).onCardClicked()
            // Mode 12 asks the detail screen's view model to reset the trip counter and does not
            // navigate.
            12 -> (owner as TripCounterCardDetailFragment).viewModel.resetTripCounter()
            13 -> { // enable / disable progress button
                val binding = owner as TemplateFlowBinding
                // The button follows the switch each time this fires: with firstSwitch checked it
                // becomes enabled, and unchecked it becomes disabled.
                binding.progressButton.progressButton.isEnabled = binding.firstSwitch.isChecked
            }

            14 -> (owner as SettingsDoNotShowAgainFragment).findNavController().navigateUp()
            15 -> TheftAlarmNotificationFragment.navigateToReportTheft(owner as TheftAlarmNotificationFragment, view)
            16 -> {
                val fragment = owner as TripDetailFragment
                fragment.binding.progressButton.progressBar.visibility = View.VISIBLE
                // The spinner is shown and the button disabled before removeTrip is called, so the
                // disabled button takes no further taps while the removal runs.
                fragment.binding.progressButton.progressButton.isEnabled = false
                fragment.viewModel.removeTrip()
            }

            17 -> { // open keyboard for manual entry
                val fragment = owner as ActivationCodeManualPairingFragment
                Timber.d("Showing keyboard")
                fragment.showKeyboard()
            }

            18 -> (owner as ActivationCodePairingFragment).onManualEntryClick(view)
            // ActionOnlyNavDirections carries only the action id, so no arguments reach the frame
            // number introduction screen.
            19 -> (owner as BluetoothPairingFragment).navigateSafely(ActionOnlyNavDirections(R.id.from_bluetooth_to_frame_number_introduction))
            20 -> { // lock
                (owner as DriveUnitLockFragment).bicycleViewModel.setDriveUnitLock(true)
                // The cast on the line above lets the compiler treat owner as the lock fragment
                // here, so dismiss closes that screen right after the lock request is made.
                owner.dismiss()
            }

            21 -> { // unlock button
                (owner as DriveUnitUnlockFragment).bicycleViewModel.setDriveUnitLock(false)
                // This follows the same pattern as mode 20, but passes false so the drive unit is
                // asked to unlock before the screen is dismissed.
                owner.dismiss()
            }

            22 -> ReportTheftIntroductionFragment.onContinueClick(owner as ReportTheftIntroductionFragment, view)
            23 -> (owner as TextFragment).findNavController().navigateUp()
            else -> (owner as WidgetBicycleConfigActivity).saveSelection()
        }
    }
}
