/*
 * Acts for one BluetoothDelegate on two inputs: the result of a multi-permission request and each
 * module the scanner reports. When every permission is granted and Bluetooth is on, it shows a
 * confirm dialog unless a connection already exists. When a scanned module matches the delegate's
 * bicycle, it becomes the view model's peripheral.
 */
package app.ui.bluetooth

import android.bluetooth.BluetoothAdapter
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.util.bluetooth.BicycleScanner
import bike.pon.connected.util.bluetooth.BluetoothHandler
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.bicycle.BicycleDialogClickListener
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.bluetooth.BluetoothDelegate

class BluetoothDelegateObserver(private val delegate: BluetoothDelegate) :
    ActivityResultCallback<Map<String, Boolean>>, Observer<BicycleScanner.PartialModule?> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Proceeds only when every requested permission was granted. An empty result map also
        // passes, since all over no values is true, while any denial ends the call silently.
        if (result.values.all { it }) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // A null state means there is no default adapter. Any state other than STATE_ON,
            // including turning on or off, is reported as not enabled.
            when (bluetoothAdapter?.state) {
                BluetoothAdapter.STATE_ON -> {
                    // Skips the dialog while the view model reports CONNECTED, so no new scan is
                    // offered over a live connection.
                    if (delegate.viewModel.bluetoothStateMediator.value == BluetoothHandler.BluetoothState.CONNECTED) {
                        return
                    }
                    // The negative button has no listener, so cancel only dismisses. Confirm hands
                    // control to BicycleDialogClickListener with the delegate.
                    AlertDialog.Builder(delegate.context)
                        .setTitle(R.string.scan_new_bicycle)
                        .setMessage(R.string.dialog_message_connect_throwaway_bicycle)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, BicycleDialogClickListener(delegate, 2))
                        .show()
                }
                null -> Toaster.showToast(
                    delegate.context,
                    delegate.context.getString(R.string.error_bluetooth_no_adapter)
                )
                else -> Toaster.showToast(
                    delegate.context,
                    delegate.context.getString(R.string.error_bluetooth_not_enabled)
                )
            }
        }
    }

    override fun onChanged(scannedModule: BicycleScanner.PartialModule?) {
        // The whole call is ignored when the delegate has no bicycle.
        delegate.bicycle?.let { bicycle ->
            val moduleId = bicycle.moduleId
            // Matches only when both IDs are non-null and equal. A null scan result or a bicycle
            // without a module ID does nothing.
            if (moduleId != null && scannedModule != null && moduleId == scannedModule.moduleId) {
                Toaster.showToast(delegate.context, delegate.context.getString(R.string.message_connecting_to, delegate.getDeviceName()))
                // The peripheral pairs the bicycle's id and module ID with the scanned MAC
                // address, is marked enabled, and is stored before the delegate is reset.
                delegate.viewModel.setBluetoothPeripheral(BluetoothPeripheral(bicycle.id, moduleId, scannedModule.moduleMacAddress, enabled = true))
                delegate.reset()
            }
        }
    }

}
