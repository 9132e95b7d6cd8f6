package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

/**
 * Represents information required to register a user.
 *
 * @property firstName First name of the user.
 * @property lastName Last name of the user.
 * @property emailAddress Email address of the user.
 * @property password Password of the user.
 * @constructor [RegisterRequestBody]
 */
@JsonClass(generateAdapter = true)
data class RegisterRequestBody(
    val firstName: String,
    val lastName: String,
    val emailAddress: String,
    val password: String
)
