/*
 * A Bluetooth peripheral record, stored by Room and read from JSON; enabled defaults to true.
 */
package bike.pon.connected.data.model

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class BluetoothPeripheral(
    val id: String,
    val moduleId: String?,
    val macAddress: String?,
    var enabled: Boolean = true
)
