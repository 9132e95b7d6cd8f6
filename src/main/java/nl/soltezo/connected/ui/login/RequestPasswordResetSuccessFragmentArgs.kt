/*
 * Holds the success screen's single navigation argument. fromBundle requires the "emailAddress"
 * key with a non-null string, throwing IllegalArgumentException for a missing key or a null value.
 */
package nl.soltezo.connected.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequestPasswordResetSuccessFragmentArgs(
  val emailAddress: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RequestPasswordResetSuccessFragmentArgs {
      // Set before any read so values unparcel with this class's loader.
      bundle.classLoader = RequestPasswordResetSuccessFragmentArgs::class.java.classLoader
      val __emailAddress : String?
      if (bundle.containsKey("emailAddress")) {
        __emailAddress = bundle.getString("emailAddress")
        if (__emailAddress == null) {
          throw IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue")
      }
      return RequestPasswordResetSuccessFragmentArgs(__emailAddress)
    }
  }
}
