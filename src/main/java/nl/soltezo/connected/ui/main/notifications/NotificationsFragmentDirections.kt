/*
 * Navigation directions for the two destinations reachable from the notifications screen. Each
 * data class pairs a fixed action id with a notification and puts it into a Bundle under the key
 * "notification". The outer class cannot be created.
 */
package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Notification
import java.io.Serializable
import nl.soltezo.connected.R

class NotificationsFragmentDirections private constructor() {
    data class FromNotificationsToTheftAlarm(
        val notification: Notification
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_notifications_to_theftAlarm

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // This is checked at runtime. Parcelable is preferred over Serializable, so a type
                // implementing both is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
                    result.putParcelable("notification", this.notification as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    result.putSerializable("notification", this.notification as Serializable)
                } else {
                    // If Notification implements neither interface, every call to getArguments
                    // throws instead of returning a bundle.
                    throw UnsupportedOperationException(
                            Notification::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * This has the same argument packing as the theft alarm direction, and only the action id
     * differs.
     */
    data class FromNotificationsToBasicNotification(
        val notification: Notification
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_notifications_to_basicNotification

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
                    result.putParcelable("notification", this.notification as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    result.putSerializable("notification", this.notification as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            Notification::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object
}
