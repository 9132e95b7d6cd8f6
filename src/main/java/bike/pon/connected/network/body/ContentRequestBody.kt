/*
 * Wraps any payload as a single content field for request bodies.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentRequestBody<T>(val content: T)
