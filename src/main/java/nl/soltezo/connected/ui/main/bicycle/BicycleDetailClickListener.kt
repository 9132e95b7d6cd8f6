/*
 * Handles a click on the Bluetooth bicycle detail screen in one of two ways chosen by phase: 0
 * pops the fragment's back stack, and any other value asks the fragment's Bluetooth delegate to
 * prompt enabling Bluetooth.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.view.View
import androidx.navigation.fragment.findNavController

class BicycleDetailClickListener(
    private val fragment: BicycleDetailBluetoothFragment,
    private val phase: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (phase) {
            FRAGMENT_CLICK -> {
                with(fragment) {
                    findNavController().popBackStack()
                }
            }

            else -> {
                with(fragment) {
                    bluetoothDelegate.promptEnableBluetooth()
                }
            }
        }
    }

    private companion object {
        private const val FRAGMENT_CLICK = 0
    }
}
