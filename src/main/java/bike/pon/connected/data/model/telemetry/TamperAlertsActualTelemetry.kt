/*
 * Room entity holding an id, a lastUpdatedOn value and an enabled flag, converted to JSON by
 * TamperAlertsActualTelemetryJsonAdapter.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class TamperAlertsActualTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val enabled: Boolean
) : Telemetry
