/*
 * Groups a bicycle row with its Bluetooth peripheral and each kind of telemetry into one read
 * model that Room fills and Moshi can turn into JSON. The bicycle's columns are embedded directly,
 * and each other field is loaded by Room as a separate entity whose "id" column equals the
 * bicycle's "id". Because each related field is a single nullable object rather than a list, a
 * missing row leaves that field null instead of failing the load. Callers get the map position
 * from the location telemetry through a derived property, so they never need to read raw
 * coordinates.
 */
package bike.pon.connected.data.model

import androidx.room.Embedded
import androidx.room.Relation

import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.ChargingTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockActualTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry
import bike.pon.connected.data.model.telemetry.FirmwareTelemetry
import bike.pon.connected.data.model.telemetry.LocationTelemetry
import bike.pon.connected.data.model.telemetry.LockTelemetry
import bike.pon.connected.data.model.telemetry.ModuleChargeTelemetry
import bike.pon.connected.data.model.telemetry.OdometerTelemetry
import bike.pon.connected.data.model.telemetry.RangeTelemetry
import bike.pon.connected.data.model.telemetry.SignalStrengthTelemetry
import bike.pon.connected.data.model.telemetry.TamperAlertsActualTelemetry
import bike.pon.connected.data.model.telemetry.TamperAlertsDesiredTelemetry
import bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter for this class, so the same constructor shape serves both as
 * the Room query result and as the JSON model. Every relation's parentColumn "id" refers to a
 * column of the embedded Bicycle, so renaming that column breaks all of the relations at once.
 */
@JsonClass(generateAdapter = true)
data class BicycleWithTelemetry(
    @Embedded
    val bicycle: Bicycle,

    @Relation(parentColumn = "id", entityColumn = "id")
    val bluetoothPeripheral: BluetoothPeripheral?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val assistLevelTelemetry: AssistLevelTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val chargeTelemetry: ChargeTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val chargingTelemetry: ChargingTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val distance: Distance?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val driveUnitLockActualTelemetry: DriveUnitLockActualTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val driveUnitLockDesiredTelemetry: DriveUnitLockDesiredTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val firmwareTelemetry: FirmwareTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val locationTelemetry: LocationTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val lockTelemetry: LockTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val moduleChargeTelemetry: ModuleChargeTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val odometerTelemetry: OdometerTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val rangeTelemetry: RangeTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val signalStrengthTelemetry: SignalStrengthTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val tamperAlertsActualTelemetry: TamperAlertsActualTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val tamperAlertsDesiredTelemetry: TamperAlertsDesiredTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val theftTelemetry: TheftTelemetry?,

    @Relation(parentColumn = "id", entityColumn = "id")
    val theftProtectionTelemetry: TheftProtectionTelemetry?
) {
    // Computed on each access rather than stored, so it always follows the current
    // locationTelemetry. For example, latitude 52.1 and longitude 4.3 give LatLng(52.1, 4.3), and
    // a bicycle with no location row gives null.
    val position: LatLng?
        get() = locationTelemetry?.let { LatLng(it.latitude, it.longitude) }
}
