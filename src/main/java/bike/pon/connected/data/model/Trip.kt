/*
 * One ride's summary (speed, distance, duration, start and end times, theft flag), kept as a Room
 * entity and mapped to JSON by Moshi.
 */
package bike.pon.connected.data.model

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class Trip(
        val averageSpeedInKmPerHour: Double,
        val bikeId: String,
        val completedOn: Long,
        val distanceCycledInKm: Double,
        val durationInSeconds: Long,
        val id: String,
        val startedOn: Long,
        val theft: Boolean
)
