/*
 * Carries the one required frameNumber argument of the manual entry screen. fromBundle rebuilds it
 * from the fragment's arguments Bundle, which is what navArgs relies on.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle

import androidx.navigation.NavArgs

data class ActivationCodeManualPairingFragmentArgs(
    val frameNumber: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivationCodeManualPairingFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = ActivationCodeManualPairingFragmentArgs::class.java.classLoader
            val __frameNumber : String?
            if (bundle.containsKey("frameNumber")) {
                __frameNumber = bundle.getString("frameNumber")
                if (__frameNumber == null) {
                    throw IllegalArgumentException("Argument \"frameNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"frameNumber\" is missing and does not have an android:defaultValue")
            }
            return ActivationCodeManualPairingFragmentArgs(__frameNumber)
        }
    }
}
