/*
 * Telemetry record with just an id and a last-updated time, mapped by Room and Moshi.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class LastOnlineTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long
) : Telemetry
