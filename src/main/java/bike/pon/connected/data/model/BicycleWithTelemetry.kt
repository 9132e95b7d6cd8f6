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
 * The bike's own columns are embedded, and every other field is nullable, so a bike that has no
 * reading of a given kind still loads with that field null. Readers must handle each one being
 * absent.
 */
@JsonClass(generateAdapter = true)
data class BicycleWithTelemetry(
    @Embedded
    val bicycle: Bicycle,

    @Relation
    val bluetoothPeripheral: BluetoothPeripheral?,

    @Relation
    val assistLevelTelemetry: AssistLevelTelemetry?,

    @Relation
    val chargeTelemetry: ChargeTelemetry?,

    @Relation
    val chargingTelemetry: ChargingTelemetry?,

    @Relation
    val distance: Distance?,

    @Relation
    val driveUnitLockActualTelemetry: DriveUnitLockActualTelemetry?,

    @Relation
    val driveUnitLockDesiredTelemetry: DriveUnitLockDesiredTelemetry?,

    @Relation
    val firmwareTelemetry: FirmwareTelemetry?,

    @Relation
    val locationTelemetry: LocationTelemetry?,

    @Relation
    val lockTelemetry: LockTelemetry?,

    @Relation
    val moduleChargeTelemetry: ModuleChargeTelemetry?,

    @Relation
    val odometerTelemetry: OdometerTelemetry?,

    @Relation
    val rangeTelemetry: RangeTelemetry?,

    @Relation
    val signalStrengthTelemetry: SignalStrengthTelemetry?,

    @Relation
    val tamperAlertsActualTelemetry: TamperAlertsActualTelemetry?,

    @Relation
    val tamperAlertsDesiredTelemetry: TamperAlertsDesiredTelemetry?,

    @Relation
    val theftTelemetry: TheftTelemetry?,

    @Relation
    val theftProtectionTelemetry: TheftProtectionTelemetry?
) {
    /**
     * Built again on every read and null whenever there is no location telemetry. LatLng clamps
     * latitude to -90..90 and wraps longitude into -180..180, so a stored longitude of 190 comes
     * back as -170.
     */
    val position: LatLng?
        get() = locationTelemetry?.let { LatLng(it.latitude, it.longitude) }
}
