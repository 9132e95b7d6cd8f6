/*
 * User account record kept as a Room table keyed by id and converted to and from JSON by
 * UserJsonAdapter.
 */
package bike.pon.connected.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class User(
    val emailAddress: String,
    val firstName: String,
    @PrimaryKey val id: String,
    val lastName: String,
    val preferredDealerId: String?,
    val shareDataWithDealer: Boolean?,
    val theftNotificationSound: String
)
