/*
 * Plain title-and-body message mapped to JSON by a generated Moshi adapter; its string form lists
 * both fields.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusMessage(
    val title: String,
    val body: String
) {
  override fun toString(): String {
    return buildString {
      append("StatusMessage(").append("title=").append(title).append(", ").append("body=")
          .append(body).append(')')
    }
  }
}
