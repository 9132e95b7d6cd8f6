/*
 * Room entity with id, lastUpdatedOn and a switchedOn flag, converted to JSON through Moshi by
 * TheftProtectionTelemetryJsonAdapter.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class TheftProtectionTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val switchedOn: Boolean
) : Telemetry
