/*
 * Drive-unit lock state with an id and update time, kept by Room and parsed by Moshi.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class DriveUnitLockActualTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val lockState: DriveUnitLockState
) : Telemetry
