package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

/**
 * Represents information required to request a password reset for a user.
 *
 * @property emailAddress The email address of the user to request a password reset for.
 * @constructor [RequestPasswordResetRequestBody]
 */
@JsonClass(generateAdapter = true)
data class RequestPasswordResetRequestBody(
    val emailAddress: String
)
