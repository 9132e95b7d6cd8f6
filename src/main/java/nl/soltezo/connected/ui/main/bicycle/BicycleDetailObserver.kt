/*
 * Fills the bicycle detail screen's binding from observed values, with kind choosing how the
 * untyped value is cast and which views it fills. Kind 0 refreshes the whole bicycle panel. Kinds
 * 1 to 3 and the default branch fill single telemetry rows. Kind 4 finishes the removal request
 * started by DialogActionListener kind 0. Every branch accepts null and shows the unknown-data
 * text instead, while a value of the wrong type for its kind makes the cast throw
 * ClassCastException.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockState
import bike.pon.connected.data.model.telemetry.FirmwareTelemetry
import bike.pon.connected.data.model.telemetry.LastOnlineTelemetry
import bike.pon.connected.data.model.telemetry.ModuleChargeTelemetry
import bike.pon.connected.data.model.telemetry.SignalStrengthTelemetry
import bike.pon.connected.util.Result
import java.text.DateFormat
import java.util.Date
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentBicycleDetailBinding
import nl.soltezo.connected.util.Toaster

/** Observer wrapper. */
class BicycleDetailObserver(
    val fragment: BicycleDetailFragment,
    val binding: FragmentBicycleDetailBinding,
    val kind: Int,
) : Observer<Any?> {
    /**
     * The secondary constructor fixes kind 4, the removal-result branch, and takes the binding
     * before the fragment.
     */
    constructor(binding: FragmentBicycleDetailBinding, fragment: BicycleDetailFragment) : this(fragment, binding, 4)

    /**
     * Needed because the Result<Unit> cast can only check Result at runtime; the Unit type
     * argument is not verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null value, or a null field on the bicycle, sets each row to the unknown,
                // disabled or not-insured text rather than leaving the old text.
                val bicycleWithTelemetry = value as BicycleWithTelemetry?
                val bicycle: Bicycle? = bicycleWithTelemetry?.bicycle
                val na = fragment.getString(R.string.bicycle_data_unknown)

                binding.nickname.value.text = bicycle?.nickname ?: na
                binding.frameNumber.value.text = bicycle?.frameNumber ?: na
                // Splits the activation code into groups of four characters joined by spaces, so
                // ABCDEFGHIJ shows as ABCD EFGH IJ.
                binding.activationCode.value.text = bicycle?.activationCode?.chunkedSequence(4)?.joinToString(separator = " ") ?: na
                // The insurer id maps to a string resource; with no bicycle or no insurer, the
                // not-insured string is shown.
                binding.insurer.value.text = fragment.getString(bicycle?.insurerId?.insurancePackageDisplayName ?: R.string.state_not_insured)
                binding.model.value.text = bicycle?.model ?: na
                binding.driveUnitLockFeature.value.setText(bicycle?.driveUnitLockFeatureState?.displayName ?: R.string.bicycle_data_unknown)
                // Comparing with true makes a null flag count as disabled, here and in the rows
                // below.
                binding.automaticCharging.value.setText(if (bicycle?.automaticChargingEnabled == true) R.string.enabled else R.string.disabled)
                binding.tripTracking.value.setText(if (bicycle?.tripTrackingEnabled == true) R.string.enabled else R.string.disabled)
                // The lock button is hidden unless hasLock is true; its text and enabled state are
                // only changed further down, when lock telemetry exists.
                binding.lockButton.visibility = if (bicycle?.hasLock == true) View.VISIBLE else View.GONE
                binding.notifyBatteryFull.value.setText(if (bicycle?.notifyOnBatteryFull == true) R.string.enabled else R.string.disabled)
                binding.notifyBatteryLow.value.setText(if (bicycle?.notifyOnBatteryLow == true) R.string.enabled else R.string.disabled)

                binding.theftProtection.value.setText(bicycleWithTelemetry?.bicycle?.theftProtectionLevel?.displayName ?: R.string.bicycle_data_unknown)
                // Actual and desired lock and tamper states are filled into separate rows, so the
                // two can be compared on screen; only LOCKED counts as active.
                binding.driveUnitLockActual.value.setText(bicycleWithTelemetry?.driveUnitLockActualTelemetry?.lockState?.let {
                    if (it == DriveUnitLockState.LOCKED) R.string.toggle_option_active else R.string.toggle_option_inactive
                } ?: R.string.bicycle_data_unknown)
                binding.driveUnitLockDesired.value.setText(bicycleWithTelemetry?.driveUnitLockDesiredTelemetry?.lockState?.let {
                    if (it == DriveUnitLockState.LOCKED) R.string.toggle_option_active else R.string.toggle_option_inactive
                } ?: R.string.bicycle_data_unknown)
                binding.tamperAlertsActual.value.setText(bicycleWithTelemetry?.tamperAlertsActualTelemetry?.let {
                    if (it.enabled) R.string.toggle_option_active else R.string.toggle_option_inactive
                } ?: R.string.bicycle_data_unknown)
                binding.tamperAlertsDesired.value.setText(bicycleWithTelemetry?.tamperAlertsDesiredTelemetry?.let {
                    if (it.enabled) R.string.toggle_option_active else R.string.toggle_option_inactive
                } ?: R.string.bicycle_data_unknown)

                // With no lock state the button keeps its previous text and enabled state; this
                // branch never disables it.
                bicycleWithTelemetry?.lockTelemetry?.lockState?.let { lockState ->
                    binding.lockButton.text = lockState.name
                    binding.lockButton.isEnabled = true
                }
            }
            1 -> {
                // FirmwareTelemetry
                val firmwareTelemetry = value as FirmwareTelemetry?
                binding.firmware.value.text = firmwareTelemetry?.let {
                    // Branch and version fill the two placeholders of the firmware format string.
                    fragment.getString(R.string.bicycle_detail_firmware_version, it.branch, it.version)
                } ?: fragment.getString(R.string.bicycle_data_unknown)
            }
            2 -> {
                // ModuleChargeTelemetry
                val moduleChargeTelemetry = value as ModuleChargeTelemetry?
                val charge = moduleChargeTelemetry?.let { "%.0f".format(it.chargePercentage) } ?: fragment.getString(R.string.bicycle_data_unknown)
                // %.0f rounds the percentage to a whole number, so 87.6 shows as 88; when no
                // telemetry arrived, the unknown text goes into the same placeholder.
                binding.moduleCharge.value.text = fragment.getString(R.string.bicycle_detail_module_charge_value, charge)
            }
            3 -> {
                // SignalStrengthTelemetry
                val signalStrengthTelemetry = value as SignalStrengthTelemetry?
                val rssi = signalStrengthTelemetry?.signalStrength ?: fragment.getString(R.string.bicycle_data_unknown)
                // The signal strength, or the unknown text when there is none, fills the single
                // placeholder.
                binding.signalStrength.value.text = fragment.getString(R.string.bicycle_detail_signal_strength_value, rssi)
            }
            4 -> {
                // Result<Unit>, removeBicycle()
                val result = value as Result<Unit>?
                binding.removeButton.progressButton.isEnabled = true
                // The button and progress bar are restored before the result is checked, undoing
                // what DialogActionListener kind 0 set, even when the value is null.
                binding.removeButton.progressBar.visibility = View.INVISIBLE

                when (result) {
                    is Result.Failure -> {
                        // A failure only shows a toast, so the screen stays open and removal can
                        // be tried again.
                        Toaster.showException(fragment.requireContext(), result.exception)
                    }
                    is Result.Success -> {
                        // On success the detail screen is left by navigating up.
                        fragment.findNavController().navigateUp()
                    }
                    // A null result changes nothing beyond the restored button.
                    null -> {}
                }
            }
            else -> {
                // LastOnlineTelemetry
                val lastOnlineTelemetry = value as LastOnlineTelemetry?
                val lastUpdate = lastOnlineTelemetry?.let {
                    // lastUpdatedOn is taken as epoch milliseconds and formatted with a medium
                    // date and a short time in the default locale and time zone.
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                        .format(Date(it.lastUpdatedOn))
                } ?: fragment.getString(R.string.bicycle_data_unknown)
                binding.lastOnline.value.text = lastUpdate
            }
        }
    }
}
