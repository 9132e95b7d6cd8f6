/*
 * Two lock states shared by both drive-unit lock telemetry records.
 */
package bike.pon.connected.data.model.telemetry

enum class DriveUnitLockState {
    LOCKED,
    UNLOCKED
}
