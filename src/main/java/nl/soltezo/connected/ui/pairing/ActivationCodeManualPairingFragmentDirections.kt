/*
 * Describes the single navigation action from manual entry to the result screen. It packs
 * frameNumber and activationCode into a Bundle under those exact key names.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle

import androidx.navigation.NavDirections

import nl.soltezo.connected.R

/**
 * The private constructor leaves the companion factory as the only way to get the action.
 */
class ActivationCodeManualPairingFragmentDirections private constructor() {
  data class FromManualActivationCodeToResult(
    val frameNumber: String,
    val activationCode: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.fromManualActivationCodeToResult

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("frameNumber", this.frameNumber)
        result.putString("activationCode", this.activationCode)
        return result
    }
  }

  companion object {
    /**
     * Returns the action as NavDirections, which navigateSafely receives in the manual entry
     * fragment.
     */
    fun fromManualActivationCodeToResult(frameNumber: String,
        activationCode: String): NavDirections = FromManualActivationCodeToResult(frameNumber,
        activationCode)
  }
}
