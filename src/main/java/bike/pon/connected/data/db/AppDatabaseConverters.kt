/*
 * Converts between stored column values and Kotlin types for Room. Enums are stored as their
 * constant names, and a JSON array string becomes a list of doubles. Every function sits in the
 * companion object with @JvmStatic, so Room can call it without an instance.
 */
package bike.pon.connected.data.db

import androidx.room.TypeConverter
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.data.model.telemetry.DriveUnitLockState
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.JvmStatic

class AppDatabaseConverters {

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromInsurer(insurer: Insurer?): String? {
            // Stores the constant's name, so a null Insurer stays NULL.
            return insurer?.name
        }

        @JvmStatic
        @TypeConverter
        fun toInsurer(value: String?): Insurer? {
            // valueOf throws IllegalArgumentException when the stored text matches no Insurer
            // constant name.
            return if (value == null) null else Insurer.valueOf(value)
        }

        @JvmStatic
        @TypeConverter
        fun toPointOfInterestType(value: String): PointOfInterestType {
            // The parameter is non-null, so the column this reads from must never hold NULL.
            return PointOfInterestType.valueOf(value)
        }

        @JvmStatic
        @TypeConverter
        fun toDriveUnitLockFeatureState(value: String): Bicycle.DriveUnitLockFeatureState {
            return Bicycle.DriveUnitLockFeatureState.valueOf(value)
        }

        @JvmStatic
        @TypeConverter
        fun toDriveUnitLockState(value: String): DriveUnitLockState {
            return DriveUnitLockState.valueOf(value)
        }

        @JvmStatic
        @TypeConverter
        fun fromDriveUnitLockState(value: DriveUnitLockState): String {
            return value.name
        }

        @JvmStatic
        @TypeConverter
        fun toNotificationType(value: String): Notification.Type {
            return Notification.Type.valueOf(value)
        }

        @JvmStatic
        @TypeConverter
        fun toChannel(value: String): Notification.Channel {
            return Notification.Channel.valueOf(value)
        }

        @JvmStatic
        @TypeConverter
        fun toDoubleList(value: String): List<Double>? {
            // A new Moshi instance is built on each call. The text "[1.0,2.5]" parses to [1.0,
            // 2.5], and the JSON text null gives null. The boxed Double class is used because list
            // elements are objects.
            return Moshi.Builder()
                .build()
                .adapter<List<Double>>(Types.newParameterizedType(List::class.java, Double::class.javaObjectType))
                .fromJson(value)
        }
    }
}
