/*
 * Records a theft state with an id and last-update time, as a Room entity with a generated Moshi
 * adapter.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class TheftTelemetry(
  override val id: String,
  override val lastUpdatedOn: Long,
  val theftState: TheftState
) : Telemetry {
  enum class TheftState {
    LOST,
    NONE,
    STOLEN
  }
}
