/*
 * One timestamped latitude/longitude sample linked to a trip by tripId, stored by Room and mapped
 * to JSON.
 */
package bike.pon.connected.data.model

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class TripPoint(
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val timestamp: Long,
        val tripId: String
)
