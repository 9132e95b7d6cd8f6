/*
 * Turns Firebase push messages into system notifications and keeps the push token in sync with the
 * account. For each message, the flat string data map is re-encoded as JSON and decoded into a
 * Notification. A message that decodes starts a background refresh of stored notifications, then
 * posts a notification with a title, body, sound and, for most ids, a deep link into the account
 * navigation graph, and then refreshes the home-screen widgets. A new token starts a background
 * call to the account repository, which is told about a failure. The injected scope runs both
 * background jobs, and a per-instance counter supplies the ids of posted notifications.
 */
package nl.soltezo.connected.util

import android.app.PendingIntent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.NotificationRepository
import bike.pon.connected.util.Result
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.MainActivity
import nl.soltezo.connected.util.widget.BicycleLargeWidgetProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MessagingService : FirebaseMessagingService(), KoinComponent {
    /**
     * Injected lazily through Koin, so the jobs launched here keep running after onMessageReceived
     * or onNewToken returns.
     */
    private val scope: CoroutineScope by inject()
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val notificationRepository: NotificationRepository by inject()
    private val accountRepository: AccountRepository by inject()
    private val resourceType = "raw"
    private val defaultResourceName = "default"
    /**
     * Each posted notification takes the next value (1, 2, 3, …), so a new one never replaces an
     * earlier one; the count starts over with every new instance of the service.
     */
    private val notificationCounter = AtomicInteger(0)

    private val notificationAdapter: JsonAdapter<Notification> =
        Moshi.Builder().build().adapter(Notification::class.java)
    /**
     * Serializes the data map back to JSON so notificationAdapter can decode it, e.g.
     * {"title":"Hi"} is read as a JSON object whose keys must match Notification's properties.
     */
    private val dataAdapter: JsonAdapter<Map<String, String>> =
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java
            )
        )

    /**
     * Parses the data payload into a [Notification], refreshes the stored notifications
     * and shows it as a system notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.data.let {
            // Any exception while encoding or decoding is logged when it has a message, and the
            // result becomes null.
            try {
                dataAdapter.toJson(it).let { json -> notificationAdapter.fromJson(json) }
            } catch (ex: Exception) {
                ex.localizedMessage?.let { message -> Timber.e(message) }
                null
            }
        }

        // A message that cannot be decoded is dropped: there is no refresh, no system notification
        // and no widget update.
        if (notification == null) {
            return
        } else {
            // Fire-and-forget on the Default dispatcher; the system notification below is posted
            // without waiting for this refresh.
            scope.launch(dispatcher) {
                notificationRepository.getNotifications()
            }
        }

        // Looks up the raw resource named "default" in this package; without one (id 0) the
        // system's notification sound plays.
        val defaultSound: Uri? = NotificationHelper.getSoundUri(
            resources.getIdentifier(defaultResourceName, resourceType, packageName).takeIf { it != 0 },
            packageName
        )

        // If the payload has no body or title, the text comes from the string resources the
        // Notification selects.
        val body = notification.body ?: resources.getString(notification.getBodyResource())
        val title = notification.title ?: resources.getString(notification.getTitleResource())
        // The channel's name is the channel id, so on API 26+ a channel with that id must exist
        // for the notification to show.
        val notificationBuilder = NotificationCompat.Builder(this, notification.channel.name)
            .setAutoCancel(true)
            .setCategory(notification.getCategory())
            .setSmallIcon(R.drawable.app_icon_connect_empty_notification)
            .setContentText(body)
            .setContentTitle(title)
            .setSound(defaultSound)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    notification.body ?: resources.getString(notification.getBodyResource())
                )
            )
        // Notifications with the id "UNUSED" get no content intent, so tapping them opens nothing.
        if (notification.id != "UNUSED") {
            // Two notifications with the same id share one PendingIntent, and FLAG_UPDATE_CURRENT
            // gives it the latest one's arguments.
            notificationBuilder.setContentIntent(
                NavDeepLinkBuilder(this)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.xml.account_navigation)
                    .setDestination(notification.getNavigationActionId())
                    .setArguments(notification.toBundle())
                    // Navigation 2.3's createPendingIntent leaves out FLAG_IMMUTABLE, which Android
                    // 12+ requires; the notification id keeps one pending intent per notification.
                    .createTaskStackBuilder()
                    .getPendingIntent(notification.id.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }

        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        notificationManagerCompat.notify(notificationCounter.incrementAndGet(), notificationBuilder.build())

        // Runs after every notification that is shown.
        BicycleLargeWidgetProvider.refreshAllWidgets(this)
    }

    /**
     * Only the event is logged; the token string itself is neither logged nor passed on.
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed Firebase token")
        scope.launch(dispatcher) {
            val result = accountRepository.setFirebaseToken()
            if (result is Result.Failure) {
                accountRepository.onPushTokenUpdateFailed()
            }
        }
    }

}
