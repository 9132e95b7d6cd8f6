package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

/**
 * Represents the response body for a pairing request.
 *
 * @property id The identifier returned by the pairing request.
 */
@JsonClass(generateAdapter = true)
data class PairResponseBody(
    val id: String,
)
