/*
 * Describes one notification for a user, optionally tied to a bicycle, as one value that Room
 * stores as a row keyed by id, Moshi reads and writes as JSON, and Android passes between
 * components as a Parcelable. The notification's type picks its localized title and body resources
 * and a category string. The Channel and Group enums map to display-name resources. unread starts
 * as true when it is not given.
 */
package bike.pon.connected.data.model

import androidx.annotation.StringRes
import androidx.room.Entity
import bike.pon.connected.R
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
@JsonClass(generateAdapter = true)
@Entity(primaryKeys = ["id"])
data class Notification(
    val bicycleId: String?,
    val body: String?,
    val channel: Channel,
    val createdOn: Long,
    val extendedBody: String?,
    val id: String,
    val link1Title: String?,
    val link1Target: String?,
    val link1Type: Link.LinkType?,
    val title: String?,
    val type: Type,
    val unread: Boolean = true,
    val userId: String
) : Parcelable {
    /**
     * Only six of these nine values have their own title and body strings. BATTERY_CHARGE_LOW,
     * BATTERY_CHARGE_FULL and OTHER fall to R.string.unknown in both resource lookups below.
     */
    enum class Type {
        BATTERY_CHARGE_LOW, BATTERY_CHARGE_FULL, DETECTED, INTRO, LOST, NEW_FEATURE_DRIVE_UNIT_LOCK, NEW_FEATURE_TAMPER_ALERTS, OTHER, RECOVERED
    }

    enum class Channel {
        ACCOUNT, BATTERY, BICYCLE_NEW_FEATURES, GENERAL, MAINTENANCE, THEFT_PROTECTION;

        @StringRes
        fun getDisplayName(): Int {
            return when (this) {
                ACCOUNT -> R.string.notificationChannel_account
                BATTERY -> R.string.notificationChannel_battery
                BICYCLE_NEW_FEATURES -> R.string.notificationChannel_bicycleNewFeatures
                GENERAL -> R.string.notificationChannel_general
                MAINTENANCE -> R.string.notification_category_title_maintenance
                THEFT_PROTECTION -> R.string.notificationChannel_theftProtection
            }
        }
    }

    /**
     * groupName holds a string resource id, not text, so it must be resolved through a Context
     * before it is shown.
     */
    enum class Group(val groupName: Int) {
        BICYCLE(R.string.notificationChannel_group_bicycle),
        GENERAL(R.string.notificationChannel_group_general)
    }

    @StringRes
    fun getBodyResource() : Int = when (type) {
        Type.DETECTED -> R.string.notification_type_status_detected_body
        Type.RECOVERED -> R.string.notification_type_status_recovered_body
        Type.LOST -> R.string.notification_type_status_lost_body
        Type.INTRO -> R.string.notification_type_status_intro_body
        Type.NEW_FEATURE_DRIVE_UNIT_LOCK -> R.string.notification_type_new_feature_drive_unit_lock_body
        Type.NEW_FEATURE_TAMPER_ALERTS -> R.string.notification_type_new_feature_tamper_alerts_body
        else -> R.string.unknown
    }

    /**
     * Only DETECTED is reported as "alarm"; every other type is "status".
     */
    fun getCategory() : String = when (type) {
        Type.DETECTED -> "alarm"
        else -> "status"
    }

    @StringRes
    fun getTitleResource() : Int = when (type) {
        Type.DETECTED -> R.string.notification_type_status_detected_title
        Type.RECOVERED -> R.string.notification_type_status_recovered_title
        Type.LOST -> R.string.notification_type_status_lost_title
        Type.INTRO -> R.string.notification_type_status_intro_title
        Type.NEW_FEATURE_DRIVE_UNIT_LOCK -> R.string.notification_type_new_feature_drive_unit_lock_title
        Type.NEW_FEATURE_TAMPER_ALERTS -> R.string.notification_type_new_feature_tamper_alerts_title
        else -> R.string.unknown
    }
}
