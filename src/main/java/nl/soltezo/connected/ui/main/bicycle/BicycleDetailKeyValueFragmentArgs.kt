/*
 * Rebuilds the navigation arguments of the key-value bicycle detail screen from a Bundle, reading
 * "property" first and then "bicycle". Both are required and must be non-null. A missing key, a
 * stored null, or a declared type that is neither Parcelable nor Serializable stops the build with
 * an exception. The two values end up in an immutable NavArgs data class.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Bicycle
import java.io.Serializable

data class BicycleDetailKeyValueFragmentArgs(
    val property: Bicycle.Property,
    val bicycle: Bicycle
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BicycleDetailKeyValueFragmentArgs {
            // The Bundle needs the app's class loader so that get can unmarshal the app's own
            // Parcelable classes.
            bundle.setClassLoader(BicycleDetailKeyValueFragmentArgs::class.java.classLoader)
            val __property : Bicycle.Property?
            if (bundle.containsKey("property")) {
                // The check runs on the declared class, not on the stored value, so it passes or
                // fails the same way for every bundle. Enums pass through the Serializable branch,
                // since every enum class is Serializable.
                if (Parcelable::class.java.isAssignableFrom(Bicycle.Property::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bicycle.Property::class.java)) {
                    // The cast targets the nullable type, so a stored null reaches the explicit
                    // check below, while a value of another type throws ClassCastException.
                    __property = bundle.get("property") as Bicycle.Property?
                    if (__property == null) {
                        throw IllegalArgumentException("Argument \"property\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Bicycle.Property::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"property\" is missing and does not have an android:defaultValue")
            }
            val __bicycle : Bicycle?
            if (bundle.containsKey("bicycle")) {
                if (Parcelable::class.java.isAssignableFrom(Bicycle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bicycle::class.java)) {
                    __bicycle = bundle.get("bicycle") as Bicycle?
                    if (__bicycle == null) {
                        throw IllegalArgumentException("Argument \"bicycle\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Bicycle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bicycle\" is missing and does not have an android:defaultValue")
            }
            // Property is validated before bicycle, so a bundle missing both reports "property".
            return BicycleDetailKeyValueFragmentArgs(__property, __bicycle)
        }
    }
}
