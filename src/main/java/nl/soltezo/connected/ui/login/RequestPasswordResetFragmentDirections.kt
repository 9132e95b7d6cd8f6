/*
 * Builds the navigation action from the reset request screen to its success screen, carrying the
 * email address. The companion factory returns an action whose arguments bundle holds the address
 * under "emailAddress", the key RequestPasswordResetSuccessFragmentArgs.fromBundle reads back.
 * Equality and hash code depend only on the address.
 */
package nl.soltezo.connected.ui.login

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

class RequestPasswordResetFragmentDirections private constructor() {
  companion object {
    fun fromRequestPasswordResetToRequestPasswordResetSuccess(emailAddress: String):
        NavDirections = FromRequestPasswordResetToRequestPasswordResetSuccess(emailAddress)
  }

  class FromRequestPasswordResetToRequestPasswordResetSuccess(
    val emailAddress: String) : NavDirections {
    override fun getActionId(): Int = R.id.from_RequestPasswordReset_to_RequestPasswordResetSuccess

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("emailAddress", this.emailAddress)
      return result
    }

    override fun hashCode(): Int {
      return emailAddress.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Only the exact same class compares equal, so a subclass instance with the same address
      // does not.
      if (javaClass != other?.javaClass) return false

      other as FromRequestPasswordResetToRequestPasswordResetSuccess

      if (emailAddress != other.emailAddress) return false

      return true
    }

    override fun toString(): String {
      return "FromRequestPasswordResetToRequestPasswordResetSuccess(emailAddress=$emailAddress)"
    }
  }
}
