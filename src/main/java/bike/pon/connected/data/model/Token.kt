/*
 * Token payload whose properties map to snake_case JSON keys through @Json, e.g. accessToken to
 * "access_token"; a generated adapter does the conversion.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "user_id") val userId: String
) {
  /**
   * Builds "Token(accessToken=..., ..., userId=...)", listing all five fields in declaration
   * order.
   */
  override fun toString(): String {
    return buildString {
      append("Token(").append("accessToken=").append(accessToken).append(", ").append("tokenType=")
          .append(tokenType).append(", ").append("expiresIn=").append(expiresIn).append(", ")
          .append("refreshToken=").append(refreshToken).append(", ").append("userId=")
          .append(userId).append(')')
    }
  }
}
