/*
 * Carries the mode for RecogniseConnectFragment and rebuilds it from a Bundle, where the mode key
 * is optional.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.soltezo.connected.ui.shared.RecogniseConnectFragment.Mode
import java.io.Serializable

/**
 * Omitting mode gives PAIRING, matching the fallback in fromBundle.
 */
data class RecogniseConnectFragmentArgs(val mode: Mode = Mode.PAIRING) : NavArgs {

    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecogniseConnectFragmentArgs {
            // Uses this class's loader so the bundle can unpack the stored Mode.
            bundle.setClassLoader(RecogniseConnectFragmentArgs::class.java.classLoader)
            val __mode : Mode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(Mode::class.java) ||
                        Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                    // A present key with a null value throws instead of falling back: no mode key
                    // gives PAIRING, but mode mapped to null gives IllegalArgumentException.
                    __mode = bundle.get("mode") as Mode?
                    if (__mode == null) {
                        throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was " +
                                "passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Mode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __mode = Mode.PAIRING
            }
            return RecogniseConnectFragmentArgs(__mode)
        }
    }
}
