/*
 * Firmware branch and version record, stored by Room and read from JSON by a generated Moshi
 * adapter.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class FirmwareTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val branch: String,
    val version: String,
) : Telemetry
