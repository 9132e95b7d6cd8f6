/*
 * Holds one point of interest, kept as a Room entity and read from JSON by Moshi. Coordinates,
 * name, id and type are required, and the address and contact fields may be null.
 */
package bike.pon.connected.data.model

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class PointOfInterest(
    val addressLine1: String?,
    val city: String?,
    val dataProviderDisplayName: String?,
    val emailAddress: String?,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val id: String,
    val phoneNumber: String?,
    val postalCode: String?,
    val type: PointOfInterestType
)
