/*
 * Room and Moshi telemetry record whose only extra value is the lock state.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class LockTelemetry(
    override val id: String,
    override val lastUpdatedOn: Long,
    val lockState: LockState
) : Telemetry {
    /**
     * Moshi maps these by constant name, so JSON strings must match exactly, for example
     * "READY_TO_LOCK".
     */
    enum class LockState {
        LOCKED,
        UNLOCKED,
        READY_TO_LOCK
    }
}
