/*
 * Builds the navigation actions for leaving the Bluetooth pairing screen. The private constructor
 * leaves the companion factories as the only entry points. The activation code action carries the
 * frame number as a Bundle argument, and the frame number introduction action carries no
 * arguments.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

class BluetoothPairingFragmentDirections private constructor() {
  private data class FromBluetoothToActivationCode(
    val frameNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_bluetooth_to_activation_code

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination must read the argument under this exact key "frameNumber".
        // FrameNumberPairingFragment also relies on it, because it uses this same action.
        result.putString("frameNumber", this.frameNumber)
        return result
    }
  }

  public companion object {
    public fun fromBluetoothToActivationCode(frameNumber: String): NavDirections =
        FromBluetoothToActivationCode(frameNumber)

    public fun fromBluetoothToFrameNumberIntroduction(): NavDirections =
        ActionOnlyNavDirections(R.id.from_bluetooth_to_frame_number_introduction)
  }
}
