/*
 * Room entity with id, lastUpdatedOn and enabled, read and written as JSON by
 * TamperAlertsDesiredTelemetryJsonAdapter.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class TamperAlertsDesiredTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val enabled: Boolean
) : Telemetry
