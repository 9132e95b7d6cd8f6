package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

/**
 * Response payload holding a single string.
 *
 * @property content The string content of the response.
 * @constructor [StringResponseBody]
 */
@JsonClass(generateAdapter = true)
data class StringResponseBody(
    val content: String
)
