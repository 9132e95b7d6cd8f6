/*
 * Issue report payload: device info, message, optional frame and phone numbers.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssueRequestBody(
    val device: Device,
    val frameNumber: String?,
    val message: String,
    val phoneNumber: String?,
)
