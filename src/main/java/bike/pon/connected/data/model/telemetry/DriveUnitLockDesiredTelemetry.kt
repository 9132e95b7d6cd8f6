/*
 * Mirrors DriveUnitLockActualTelemetry's fields but is a separate Room entity, so it gets its own
 * table.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class DriveUnitLockDesiredTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val lockState: DriveUnitLockState
) : Telemetry
