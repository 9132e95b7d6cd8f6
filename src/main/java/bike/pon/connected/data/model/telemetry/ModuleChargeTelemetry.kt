/*
 * A Room row and Moshi JSON model that holds a charge percentage, keyed by id, with its update
 * time.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class ModuleChargeTelemetry(
    @PrimaryKey override val id: String,
    override val lastUpdatedOn: Long,
    val chargePercentage: Double
) : Telemetry
