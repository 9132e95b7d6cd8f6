/*
 * Reads the roadside assistance screen's required insurer argument from a Bundle, failing with
 * IllegalArgumentException when it is absent or null.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Insurer
import java.io.Serializable

public data class RoadsideAssistanceFragmentArgs(
    val insurer: Insurer
) : NavArgs {
    public companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        public fun fromBundle(bundle: Bundle): RoadsideAssistanceFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel an Insurer stored by
            // FromBicycleToRoadsideAssistance using the app's classes.
            bundle.setClassLoader(RoadsideAssistanceFragmentArgs::class.java.classLoader)
            val __insurer : Insurer?
            if (bundle.containsKey("insurer")) {
                // This is the same type test used when writing the argument. An Insurer that is
                // neither Parcelable nor Serializable can never be read and throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Insurer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Insurer::class.java)) {
                    __insurer = bundle.get("insurer") as Insurer?
                } else {
                    throw UnsupportedOperationException(Insurer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__insurer == null) {
                    throw IllegalArgumentException("Argument \"insurer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"insurer\" is missing and does not have an android:defaultValue")
            }
            // This line is reached only with a non-null insurer, because every other branch
            // throws.
            return RoadsideAssistanceFragmentArgs(__insurer)
        }
    }
}
