package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

/**
 * Represents the request body for setting a nickname.
 *
 * @property nickname The nickname to set.
 */
@JsonClass(generateAdapter = true)
data class NicknameRequestBody(
    val nickname: String
)
