/*
 * Holds the two navigation actions that leave the activation code screen, each tied to its own
 * action id. The result action packs frameNumber and activationCode into a Bundle. The manual
 * entry action packs only frameNumber. The Bundle keys match the names read by the target screens'
 * Args classes.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle

import androidx.navigation.NavDirections

import nl.soltezo.connected.R

class ActivationCodePairingFragmentDirections private constructor() {
  data class FromActivationCodeToResult(
    val frameNumber: String,
    val activationCode: String
  ) : NavDirections {
    /**
     * Resolves the navigation action id for the route from the activation code screen to the
     * result screen.
     */
    override fun getActionId(): Int = R.id.fromActivationCodeToResult

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("frameNumber", this.frameNumber)
        result.putString("activationCode", this.activationCode)
        return result
    }
  }

  data class FromActivationCodeToManualActivationCode(
    val frameNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.fromActivationCodeToManualActivationCode

    /**
     * Only frameNumber is put in this Bundle, matching ActivationCodeManualPairingFragmentArgs,
     * which requires just that key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("frameNumber", this.frameNumber)
        return result
    }
  }

  companion object {
    /**
     * Builds the action to the result screen with the frame number and activation code.
     */
    fun fromActivationCodeToResult(frameNumber: String, activationCode: String): NavDirections =
        FromActivationCodeToResult(frameNumber, activationCode)

    /**
     * Used by onManualEntryClick to open manual entry for the same frame number.
     */
    fun fromActivationCodeToManualActivationCode(frameNumber: String): NavDirections =
        FromActivationCodeToManualActivationCode(frameNumber)
  }
}
