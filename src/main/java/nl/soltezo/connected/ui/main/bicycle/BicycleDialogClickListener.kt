/*
 * Reacts to a dialog button press in one of three ways chosen by mode. Mode 0 sets a settings
 * toggle to checked, and mode 1 hands the click to LostCardFragment.confirmRemoval. Any other mode
 * starts a Bluetooth search for the currently selected bicycle. The target is typed Any and cast
 * per mode, so the caller must pass the object type that mode expects, or the cast throws
 * ClassCastException.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.content.Context
import android.content.DialogInterface
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentBicycleSettingBinding
import nl.soltezo.connected.ui.main.bicycle.cards.LostCardFragment
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.bluetooth.BluetoothDelegate
import nl.soltezo.connected.util.bluetooth.BluetoothDelegateInterface

class BicycleDialogClickListener(
    val target: Any,
    val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> (target as FragmentBicycleSettingBinding).toggle.isChecked = true
            1 -> (target as LostCardFragment).confirmRemoval(dialog, which)
            else -> {
                val delegate = target as BluetoothDelegate
                val bicycleWithTelemetry: BicycleWithTelemetry? =
                    delegate.viewModel.bicycleWithTelemetry.value
                // Without loaded telemetry nothing happens: no toast, no timeout and no scan.
                if (bicycleWithTelemetry != null) {
                    val bicycle: Bicycle? = bicycleWithTelemetry.bicycle
                    // The bicycle, which may be null, is stored on the delegate before the timeout
                    // and the scan are set up.
                    delegate.bicycle = bicycle
                    val context: Context = delegate.context
                    Toaster.showToast(context, context.getString(R.string.bluetooth_searching_for_bicycle, bicycle?.nickname))
                    // This callback is posted before scanning starts and runs 10 seconds (10000
                    // ms) later on the delegate's handler: the scan ends unless a module matched.
                    delegate.handler.postDelayed({ delegate.reset() }, 10000L)
                    // The state becomes SCAN_STARTED after the timeout is queued and just before
                    // the scanner is started.
                    delegate.state.value = BluetoothDelegateInterface.State.SCAN_STARTED
                    delegate.getScanner().startScan()
                }
            }
        }
    }
}
