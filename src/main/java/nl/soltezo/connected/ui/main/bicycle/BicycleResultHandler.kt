/*
 * Gathers three callbacks for the bicycle screen: a permission result, a peripheral-list observer
 * and a fragment-result listener whose action depends on mode. When peripherals with a MAC address
 * arrive, it requests Bluetooth permissions. Once every requested permission is granted, it asks
 * the Bluetooth view model to connect.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.util.OsVersion
import bike.pon.connected.util.callPhoneFromResource

class BicycleResultHandler(
    val fragment: BicycleFragment,
    val mode: Int
) : FragmentResultListener, Observer<List<BluetoothPeripheral>?>, ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // all is true for an empty map, so a result with no entries also triggers a connect.
        if (result.values.all { it }) {
            fragment.bluetoothViewModel.connectPeripherals()
        }
    }

    override fun onChanged(peripherals: List<BluetoothPeripheral>?) {
        if (peripherals.isNullOrEmpty()) return
        // The request is skipped when no peripheral has a MAC address.
        if (peripherals.none { it.macAddress != null }) return
        // API 31 and later request the Bluetooth connect and scan permissions, and earlier
        // versions request fine location instead.
        if (OsVersion.isSdk31OrLater()) {
            fragment.permissionLauncher.launch(arrayOf(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN))
        } else {
            fragment.permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            0 -> {
                fragment.viewModel.toggleTheftProtection()
            }
            else -> {
                // A missing value, a value that is not an Insurer, or Insurer.none all give null,
                // and then no call is placed.
                val dialogResult =
                    (result.getSerializable("insurer") as? Insurer).takeUnless { it === Insurer.none }
                if (dialogResult != null) {
                    fragment.callPhoneFromResource(dialogResult.roadsideAssistancePhoneNumber)
                }
            }
        }
    }
}
