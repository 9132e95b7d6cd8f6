/*
 * Reads the required bicycleId navigation argument for the insurer pairing screen from a Bundle,
 * rejecting a missing key or a null value.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle

import androidx.navigation.NavArgs

data class InsurerPairingFragmentArgs(
  val bicycleId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InsurerPairingFragmentArgs {
      // Sets the class loader so the bundle can unparcel its contents with this app's classes.
      bundle.setClassLoader(InsurerPairingFragmentArgs::class.java.classLoader)
      val __bicycleId : String?
      if (bundle.containsKey("bicycleId")) {
        __bicycleId = bundle.getString("bicycleId")
        if (__bicycleId == null) {
          throw IllegalArgumentException("Argument \"bicycleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bicycleId\" is missing and does not have an android:defaultValue")
      }
      return InsurerPairingFragmentArgs(__bicycleId)
    }
  }
}
