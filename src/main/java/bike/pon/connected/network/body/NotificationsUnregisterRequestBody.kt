package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

/**
 * Represents the request body for unregistering from notifications.
 *
 * @property token The notification token to unregister.
 */
@JsonClass(generateAdapter = true)
data class NotificationsUnregisterRequestBody(
    val token: String,
)
