/*
 * Battery charge telemetry row kept in Room and JSON, with the level stored as a Double.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class ChargeTelemetry(
    @PrimaryKey override val id: String,
    override val lastUpdatedOn: Long,
    val chargePercentage: Double
) : Telemetry
