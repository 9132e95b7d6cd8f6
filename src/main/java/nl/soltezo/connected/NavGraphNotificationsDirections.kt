/*
 * Navigation actions from the notifications screen to either the theft alarm or the basic
 * notification destination. Each carries an optional Notification under the argument key
 * "notification". Each action pairs a fixed action id with a Bundle built fresh on every
 * getArguments call, and the destination must read the same key.
 */
package nl.soltezo.connected

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Notification
import java.io.Serializable

/**
 * The private constructor means this outer class is never instantiated; only its nested action
 * classes are.
 */
class NavGraphNotificationsDirections private constructor() {
  /**
   * As a data class, two actions holding equal notifications compare equal; the notification
   * defaults to null.
   */
  public data class FromNotificationsToTheftAlarm(
    private val notification: Notification? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_notifications_to_theftAlarm

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The Bundle method is chosen from Notification's class at runtime: Parcelable wins over
        // Serializable, and a null notification is stored as a null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putParcelable("notification", notification as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putSerializable("notification", notification as Serializable?)
        } else {
          // Reached only when Notification implements neither interface, and then every navigation
          // using this action fails.
          throw UnsupportedOperationException(Notification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Builds its arguments exactly like the theft alarm action and differs only in its action id.
   */
  public data class FromNotificationsToBasicNotification(
    private val notification: Notification? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_notifications_to_basicNotification

    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putParcelable("notification", notification as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putSerializable("notification", notification as Serializable?)
        } else {
          throw UnsupportedOperationException(Notification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object
}
