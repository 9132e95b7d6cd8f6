/*
 * Charging state record kept by Room and read from JSON through a generated Moshi adapter.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class ChargingTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val batteryState: BatteryState
) : Telemetry {
    /**
     * Moshi matches these constants by their names.
     */
    enum class BatteryState {
        CHARGING,
        NOT_CHARGING,
        OPTIMIZING
    }
}
