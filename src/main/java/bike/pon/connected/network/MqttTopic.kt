/*
 * Maps each telemetry path under a bike's v2 topic to the class that its JSON payload decodes
 * into. MqttManager drops the first three levels of an incoming topic, joins the rest into a
 * slash-prefixed path and takes the first entry whose path equals it exactly. It then asks Moshi
 * for an adapter of that entry's telemetryType. Matching is plain string equality with no
 * wildcards, so each path must start with "/", have no trailing slash and be unique. A new
 * telemetry message type needs an entry here, or its messages are dropped by the caller.
 */
package bike.pon.connected.network

import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.ChargingTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockActualTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry
import bike.pon.connected.data.model.telemetry.FirmwareTelemetry
import bike.pon.connected.data.model.telemetry.LastOnlineTelemetry
import bike.pon.connected.data.model.telemetry.LocationTelemetry
import bike.pon.connected.data.model.telemetry.LockTelemetry
import bike.pon.connected.data.model.telemetry.ModuleChargeTelemetry
import bike.pon.connected.data.model.telemetry.OdometerTelemetry
import bike.pon.connected.data.model.telemetry.RangeTelemetry
import bike.pon.connected.data.model.telemetry.SignalStrengthTelemetry
import bike.pon.connected.data.model.telemetry.TamperAlertsActualTelemetry
import bike.pon.connected.data.model.telemetry.TamperAlertsDesiredTelemetry
import bike.pon.connected.data.model.telemetry.Telemetry
import bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import kotlin.reflect.KClass

enum class MqttTopic(
    val path: String,
    val telemetryType: KClass<out Telemetry>
) {
    ASSIST_LEVEL("/assistlevel", AssistLevelTelemetry::class),
    CHARGE("/battery/charge", ChargeTelemetry::class),
    /**
     * Sits under /battery/charging next to CHARGE and RANGE; because matching is exact, a message
     * on /battery/charging alone matches nothing.
     */
    CHARGING("/battery/charging/optimizedstate", ChargingTelemetry::class),
    /**
     * Actual and desired drive unit lock states arrive on separate topics and decode into separate
     * classes, as do the tamper alert pair below.
     */
    DRIVE_UNIT_LOCK_ACTUAL("/drive-unit/lock/state/actual", DriveUnitLockActualTelemetry::class),
    DRIVE_UNIT_LOCK_DESIRED(
        "/drive-unit/lock/state/desired",
        DriveUnitLockDesiredTelemetry::class
    ),
    FIRMWARE("/firmware/info", FirmwareTelemetry::class),
    LAST_ONLINE("/lastonline", LastOnlineTelemetry::class),
    LOCK("/lock/state", LockTelemetry::class),
    /**
     * The name and path differ here: "/moved" is the path that delivers LocationTelemetry, so
     * search by path when tracing messages.
     */
    LOCATION("/moved", LocationTelemetry::class),
    MODULE_CHARGE("/module/charge", ModuleChargeTelemetry::class),
    ODOMETER("/odometer", OdometerTelemetry::class),
    RANGE("/battery/range", RangeTelemetry::class),
    SIGNAL_STRENGTH("/signalstrength", SignalStrengthTelemetry::class),
    TAMPER_ALERTS_ACTUAL(
        "/tamper-alerts/state/actual",
        TamperAlertsActualTelemetry::class
    ),
    TAMPER_ALERTS_DESIRED(
        "/tamper-alerts/state/desired",
        TamperAlertsDesiredTelemetry::class
    ),
    THEFT("/theft/state", TheftTelemetry::class),
    THEFT_PROTECTION("/theft/detectionmode", TheftProtectionTelemetry::class);

    companion object {
    }
}
