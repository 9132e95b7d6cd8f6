/*
 * Room and Moshi telemetry record for a position, its accuracy radius and the shared id and
 * timestamp.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class LocationTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val accuracyRadius: Double,
    val latitude: Double,
    val longitude: Double
) : Telemetry {
    /**
     * Builds a new LatLng on each call, which clamps latitude to ±90 and wraps longitude, so 190
     * becomes -170.
     */
    fun getCoordinate() = LatLng(latitude, longitude)
}
