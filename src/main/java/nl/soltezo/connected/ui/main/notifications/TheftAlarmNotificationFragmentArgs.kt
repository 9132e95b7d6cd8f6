/*
 * Reads the fragment's single required navigation argument, a Notification, back out of a Bundle.
 * The bundle must hold a non-null Notification under the key "notification". A missing key or a
 * null value throws IllegalArgumentException.
 */
package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Notification
import java.io.Serializable

data class TheftAlarmNotificationFragmentArgs(
  val notification: Notification
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TheftAlarmNotificationFragmentArgs {
      // The class loader is set first so the stored Notification can be unmarshalled with this
      // app's classes.
      bundle.setClassLoader(TheftAlarmNotificationFragmentArgs::class.java.classLoader)
      val __notification : Notification?
      if (bundle.containsKey("notification")) {
        // Throws when Notification is neither Parcelable nor Serializable, since a Bundle can only
        // store it as one of these.
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java) ||
            Serializable::class.java.isAssignableFrom(Notification::class.java)) {
          __notification = bundle.get("notification") as Notification?
        } else {
          throw UnsupportedOperationException(Notification::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__notification == null) {
          throw IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue")
      }
      return TheftAlarmNotificationFragmentArgs(__notification)
    }
  }
}
