/*
 * Rebuilds the fragment's single required argument, a Notification, from a navigation Bundle and
 * rejects a missing or null value.
 */
package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Notification
import java.io.Serializable

data class BasicNotificationFragmentArgs(
    val notification: Notification
) : NavArgs {
    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasicNotificationFragmentArgs {
            // The bundle's class loader is set so that the stored Notification can be unmarshalled
            // with the app's classes.
            bundle.classLoader = BasicNotificationFragmentArgs::class.java.classLoader
            val notification : Notification?
            if (bundle.containsKey("notification")) {
                // Fails with UnsupportedOperationException when Notification is neither Parcelable
                // nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Notification::class.java) && !Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    throw UnsupportedOperationException(Notification::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                notification = bundle.get("notification") as Notification?
                if (notification == null) {
                    throw IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue")
            }
            return BasicNotificationFragmentArgs(notification)
        }
    }}
