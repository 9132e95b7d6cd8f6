/*
 * Assist-level telemetry row kept in Room and JSON, holding one of five named levels.
 */
package bike.pon.connected.data.model.telemetry

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class AssistLevelTelemetry(
    @PrimaryKey override val id: String,
    override val lastUpdatedOn: Long,
    val name: AssistLevel,
) : Telemetry {

    enum class AssistLevel {
        OFF,
        ECO,
        TOUR,
        SPORT,
        TURBO;

        companion object {
            /**
             * Maps an ordinal to the constant's name, so 3 gives "SPORT"; any value outside 0..4
             * throws NoSuchElementException.
             */
            fun fromInt(value: Int) = values().first { it.ordinal == value }.name
        }
    }

}
