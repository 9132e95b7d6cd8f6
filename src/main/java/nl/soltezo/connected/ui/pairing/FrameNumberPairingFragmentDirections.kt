package nl.soltezo.connected.ui.pairing

import android.os.Bundle

import androidx.navigation.NavDirections

import nl.soltezo.connected.R

class FrameNumberPairingFragmentDirections {
  data class FromBluetoothToActivationCode(
    val frameNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.from_bluetooth_to_activation_code

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name that the destination reads.
        result.putString("frameNumber", this.frameNumber)
        return result
      }
  }

  companion object
}
