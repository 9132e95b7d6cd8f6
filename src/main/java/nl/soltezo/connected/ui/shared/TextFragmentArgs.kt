/*
 * Rebuilds the text screen's navigation arguments from a Bundle. A title id, a body id and an
 * analytics screen are all required, and it throws an exception as soon as one is absent or
 * unusable.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.util.Analytics
import java.io.Serializable

data class TextFragmentArgs(
    val title: Int,
    val body: Int,
    val screen: Analytics.Screen
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TextFragmentArgs {
            // Sets the app class loader so that a parcelled screen value can be unmarshalled into
            // its class.
            bundle.setClassLoader(TextFragmentArgs::class.java.classLoader)
            val __title : Int
            if (bundle.containsKey("title")) {
                // If the key holds a value that is not an Int, it reads as 0 instead of failing.
                __title = bundle.getInt("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __body : Int
            if (bundle.containsKey("body")) {
                __body = bundle.getInt("body")
            } else {
                throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
            }
            val __screen : Analytics.Screen?
            if (bundle.containsKey("screen")) {
                // The screen type must be Parcelable or Serializable (Java enums are Serializable)
                // to be read with bundle.get and cast; otherwise an UnsupportedOperationException
                // is thrown.
                if (Parcelable::class.java.isAssignableFrom(Analytics.Screen::class.java) ||
                    Serializable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
                    __screen = bundle.get("screen") as Analytics.Screen?
                } else {
                    throw UnsupportedOperationException(Analytics.Screen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is still rejected, because the property
                // is non-null.
                if (__screen == null) {
                    throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue")
            }
            return TextFragmentArgs(__title, __body, __screen)
        }
    }
}
