/*
 * Describes the phone for request bodies; model, os and osVersion default from android.os.Build
 * values and a fixed ANDROID tag.
 */
package bike.pon.connected.network.body

import android.os.Build

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    val appVersion: String,
    val betaVersion: Boolean,
    val model: String = "${Build.MANUFACTURER} ${Build.MODEL}",
    val os: String = "ANDROID",
    val osVersion: String = Build.VERSION.RELEASE,
)
