/*
 * Models a bicycle record that is read from JSON through a generated Moshi adapter, stored as a
 * Room entity keyed by id, and passed between Android components as a Parcelable. Nested enums map
 * each drive-unit lock state, theft protection level, detail property and toggle setting to string
 * resource ids for display, and Property also to an analytics screen. Setting.footer reads
 * isSpeedPedelec from a Bicycle, so that footer depends on the bicycle's category.
 */
package bike.pon.connected.data.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import bike.pon.connected.R
import bike.pon.connected.util.Analytics
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
@Entity
data class Bicycle(
    val activationCode: String?,
    val automaticChargingEnabled: Boolean,
    val category: String,
    val colour: String,
    val driveUnitLockFeatureState: DriveUnitLockFeatureState,
    val frameNumber: String,
    val hasLock: Boolean,
    @PrimaryKey val id: String,
    val insurerId: Insurer?,
    val model: String,
    val moduleId: String?,
    val nickname: String?,
    val notifyOnBatteryFull: Boolean,
    val notifyOnBatteryLow: Boolean,
    val productionProfileId: String,
    val telemetryOverBleSupported: Boolean,
    val theftProtectionLevel: TheftProtectionLevel,
    val tripCounterResetOn: Long,
    val tripCounterResetPoint: Double,
    val tripTrackingEnabled: Boolean,
    val type: String,
    val userId: String
) : Parcelable {

    /**
     * True when category equals "pedelec" or "speed" ignoring case; for example "Speed" gives
     * true, while "ebike" gives false.
     */
    val isSpeedPedelec: Boolean get() =
        category.equals("pedelec", true) || category.equals("speed", true)

    /**
     * Each when over these enums lists every constant with no else branch, so adding a constant
     * fails compilation until every getter maps it.
     */
    enum class DriveUnitLockFeatureState {
        AUTOMATIC,
        DISABLED,
        NOT_AVAILABLE,
        NOT_SUPPORTED;

        // Label resource id for this state shown as a selectable option.
        val displayName: Int
            get() = when (this) {
                AUTOMATIC -> R.string.general_drive_unit_lock_option_automatic
                DISABLED -> R.string.general_drive_unit_lock_option_disabled
                NOT_AVAILABLE -> R.string.general_drive_unit_lock_option_not_available
                NOT_SUPPORTED -> R.string.general_drive_unit_lock_option_not_supported
            }

        // Resource id for the text explaining how unlocking works in this state, separate from the
        // option label in displayName.
        val footerDisplayName: Int
            get() = when (this) {
                AUTOMATIC -> R.string.general_drive_unit_lock_unlock_with_automatic
                DISABLED -> R.string.general_drive_unit_lock_unlock_with_disabled
                NOT_AVAILABLE -> R.string.general_drive_unit_lock_unlock_with_not_available
                NOT_SUPPORTED -> R.string.general_drive_unit_lock_unlock_with_not_supported
            }
    }

    enum class TheftProtectionLevel {
        GEOFENCE,
        MOTION_SENSOR,
        NONE;

        /**
         * Option label resource id; MOTION_SENSOR uses the on_salto string.
         */
        val displayName: Int get() = when (this) {
            GEOFENCE -> R.string.general_theft_protection_option_on_leaving
            MOTION_SENSOR -> R.string.general_theft_protection_option_on_salto
            NONE -> R.string.general_theft_protection_option_disabled
        }

        /**
         * Returns the translatable footer text for this theft protection level.
         *
         * @return A translatable footer message.
         */
        val footer: Int get() = when (this) {
            GEOFENCE -> R.string.bicycles_detail_theft_protection_footer_on_leaving
            MOTION_SENSOR -> R.string.bicycles_detail_theft_protection_footer_on_salto
            NONE -> R.string.bicycles_detail_theft_protection_footer_disabled
        }
    }

    enum class Property {
        DRIVE_UNIT_LOCK,
        FIRMWARE,
        THEFT_PROTECTION;

        /**
         * Analytics screen for this property's detail page; title below gives the matching
         * settings label.
         */
        val screen: Analytics.Screen get() = when (this) {
            DRIVE_UNIT_LOCK -> Analytics.Screen.BICYCLE_DETAIL_DRIVE_UNIT_LOCK
            FIRMWARE -> Analytics.Screen.BICYCLE_DETAIL_FIRMWARE
            THEFT_PROTECTION -> Analytics.Screen.BICYCLE_DETAIL_THEFT_PROTECTION
        }

        val title: Int
            get() = when (this) {
                DRIVE_UNIT_LOCK -> R.string.bicycle_settings_drive_unit
                FIRMWARE -> R.string.bicycle_settings_firmware
                THEFT_PROTECTION -> R.string.bicycle_settings_theft_protection
            }
    }

    enum class Setting {
        MODULE_BATTERY_MANAGEMENT,
        NOTIFICATION_BATTERY_FULL,
        NOTIFICATION_BATTERY_LOW,
        TRIP_TRACKING;

        /**
         * Returns a footer string resource id, or null when the setting has none. For
         * MODULE_BATTERY_MANAGEMENT, a null bicycle gets the ebike footer just like a non-speed
         * one, because bicycle?.isSpeedPedelec == true is false for null.
         */
        fun footer(bicycle: Bicycle?): Int? {
            return when (this) {
                MODULE_BATTERY_MANAGEMENT -> if (bicycle?.isSpeedPedelec == true) R.string.bicycle_automatic_charge_setting_footer_pedelec else R.string.bicycle_automatic_charge_setting_footer_ebike
                NOTIFICATION_BATTERY_FULL -> R.string.bicycle_notification_setting_footer_battery_full
                NOTIFICATION_BATTERY_LOW -> R.string.bicycle_notification_setting_footer_battery_low
                // Trip tracking has no footer, so callers must handle a null result.
                TRIP_TRACKING -> null
            }
        }

        val title: Int
            get() = when (this) {
                MODULE_BATTERY_MANAGEMENT -> R.string.general_module_battery_management_setting_title
                NOTIFICATION_BATTERY_FULL -> R.string.bicycle_notification_setting_title_battery_full
                NOTIFICATION_BATTERY_LOW -> R.string.bicycle_notification_setting_title_battery_low
                // The trip tracking title reuses the trip statistics badge string.
                TRIP_TRACKING -> R.string.general_module_tripstatistics_badge
            }
    }
}
