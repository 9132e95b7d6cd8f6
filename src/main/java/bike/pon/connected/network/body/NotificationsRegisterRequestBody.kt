package bike.pon.connected.network.body

import android.os.Build
import com.squareup.moshi.JsonClass

/**
 * Represents the request body for registering for notifications.
 *
 * @property language The language.
 * @property token The notification token.
 * @property notificationVersion The version of the notification.
 * @property appVersion The version of the app.
 * @property appBuild The build of the app.
 * @property osVersion The operating system version.
 * @property deviceModel The manufacturer and model of the device.
 */
@JsonClass(generateAdapter = true)
data class NotificationsRegisterRequestBody(
    val language: String,
    val token: String,
    val notificationVersion: String,
    val appVersion: String,
    val appBuild: String,
    val osVersion: String = Build.VERSION.RELEASE ?: "",
    val deviceModel: String = Build.MANUFACTURER + " " + Build.MODEL,
)
