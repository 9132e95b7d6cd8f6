package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

/**
 * Represents information required to (de)activate theft protection.
 *
 * @property enabled Whether theft protection should be activated or not.
 * @constructor [TheftProtectionRequestBody]
 */
@JsonClass(generateAdapter = true)
data class TheftProtectionRequestBody(
    val enabled: Boolean,
)
