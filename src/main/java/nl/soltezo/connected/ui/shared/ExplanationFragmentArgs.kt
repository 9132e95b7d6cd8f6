/*
 * Holds the two required arguments of ExplanationFragment and rebuilds them from a Bundle.
 * fromBundle reads each key in turn and stops at the first problem: a missing key or a null value
 * raises IllegalArgumentException, and a type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException, so a returned instance always has both values.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.util.Analytics
import java.io.Serializable

data class ExplanationFragmentArgs(
    val explanation: Explanation,
    val screen: Analytics.Screen
) : NavArgs {

    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExplanationFragmentArgs {
            // Uses this class's loader so the bundle can unpack the Explanation and Screen objects
            // stored in it.
            bundle.setClassLoader(ExplanationFragmentArgs::class.java.classLoader)
            val __explanation : Explanation?
            if (bundle.containsKey("explanation")) {
                // The check is on the declared type, not on the stored value, so it gives the same
                // answer on every call.
                if (Parcelable::class.java.isAssignableFrom(Explanation::class.java) ||
                        Serializable::class.java.isAssignableFrom(Explanation::class.java)) {
                    // A value of some other type under this key makes the cast throw
                    // ClassCastException.
                    __explanation = bundle.get("explanation") as Explanation?
                    if (__explanation == null) {
                        throw IllegalArgumentException("Argument \"explanation\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Explanation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"explanation\" is missing and does " +
                    "not have an android:defaultValue")
            }
            // Same checks as for explanation; explanation is checked first, so when both keys are
            // missing the error names explanation.
            val __screen : Analytics.Screen?
            if (bundle.containsKey("screen")) {
                if (Parcelable::class.java.isAssignableFrom(Analytics.Screen::class.java) ||
                        Serializable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
                    __screen = bundle.get("screen") as Analytics.Screen?
                    if (__screen == null) {
                        throw IllegalArgumentException("Argument \"screen\" is marked as non-null but " +
                                "was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Analytics.Screen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screen\" is missing and does not " +
                    "have an android:defaultValue")
            }
            return ExplanationFragmentArgs(__explanation, __screen)
        }
    }
}
