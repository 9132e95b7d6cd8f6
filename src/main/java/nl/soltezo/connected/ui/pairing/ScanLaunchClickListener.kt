/*
 * Starts a scan through the given launcher when a view is clicked, choosing the validation type
 * from the fixed mode passed at construction.
 */
package nl.soltezo.connected.ui.pairing

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import bike.pon.connected.util.Manufacturer

class ScanLaunchClickListener(
    val scanContractLauncher: ActivityResultLauncher<Manufacturer.ValidationType>,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 scans an activation code, any other mode a frame number
        if (mode == 0) {
            scanContractLauncher.launch(Manufacturer.ValidationType.ACTIVATION_CODE)
        } else {
            scanContractLauncher.launch(Manufacturer.ValidationType.FRAME_NUMBER)
        }
    }
}
