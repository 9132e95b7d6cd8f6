/*
 * Builds the parts the notification setup needs: a channel group from a Notification.Group, audio
 * attributes for notification sounds, and a sound URI. A group's enum name becomes the channel
 * group id, and its groupName string resource becomes the label.
 */
package nl.soltezo.connected.util

import android.app.NotificationChannelGroup
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import bike.pon.connected.data.model.Notification
import nl.soltezo.connected.ConnectApp

class NotificationHelper {
    companion object {

        /**
         * Needs API 26+; the label is null while ConnectApp.appResources is null.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun getChannelGroup(group: Notification.Group): NotificationChannelGroup =
            NotificationChannelGroup(group.name, ConnectApp.appResources?.getString(group.groupName))

        fun createAudioAttributes(): AudioAttributes {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            return audioAttributes
        }

        fun getSoundUri(resourceId: Int?, packageName: String): Uri {
            val soundUri = if (resourceId != null) {
                Uri.parse("android.resource://$packageName/$resourceId")
            } else {
                null
            }
            return soundUri
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

    }
}
