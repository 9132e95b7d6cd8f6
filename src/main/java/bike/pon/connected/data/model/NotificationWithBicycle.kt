/*
 * Pairs a stored notification with the bicycle its bicycleId points to, loaded by Room through the
 * relation on the bicycle's id, and turns the pair into a localized detail text. The bicycle may
 * be missing, and the text then uses a fallback name.
 */
package bike.pon.connected.data.model

import android.content.res.Resources
import androidx.room.Embedded
import androidx.room.Relation
import bike.pon.connected.R
import java.text.DateFormat
import java.util.Locale

data class NotificationWithBicycle(
    @Embedded
    val notification: Notification,

    @Relation(parentColumn = "bicycleId", entityColumn = "id")
    val bicycle: Bicycle?
) {

    /**
     * Chooses a string resource by notification type. Only DETECTED includes the creation date,
     * INTRO ignores the bicycle, and any type without its own branch gets the unknown-data string.
     */
    fun detailBody(resources: Resources): String {
        // When there is no related bicycle, the unknown-data string is used as the name.
        val bicycleName = bicycle?.nickname ?: resources.getString(R.string.bicycle_data_unknown)
        // Formats the date with a medium date style and a short time style in the device's default
        // locale. It is computed for every type, although only DETECTED uses it.
        val dateCreated = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT,
            Locale.getDefault()
        ).format(notification.createdOn)
        return when (notification.type) {
            Notification.Type.LOST -> resources.getString(
                R.string.notification_detail_stolen,
                bicycleName
            )
            Notification.Type.DETECTED -> resources.getString(
                R.string.notification_detail_detected,
                bicycleName,
                dateCreated
            )
            Notification.Type.RECOVERED -> resources.getString(
                R.string.notification_detail_recovered,
                bicycleName
            )
            Notification.Type.INTRO ->
                resources.getString(R.string.notification_intro_body_extended)
            Notification.Type.NEW_FEATURE_DRIVE_UNIT_LOCK -> resources.getString(
                R.string.notification_detail_new_feature_drive_unit_lock,
                bicycleName
            )
            Notification.Type.NEW_FEATURE_TAMPER_ALERTS -> resources.getString(
                R.string.notification_detail_new_feature_tamper_alerts,
                bicycleName
            )
            else -> resources.getString(R.string.bicycle_data_unknown)
        }
    }
}
