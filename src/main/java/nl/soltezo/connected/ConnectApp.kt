/*
 * Sets up process-wide state when the application starts. It requests the latest Maps renderer,
 * starts Koin with the app's modules, and registers notification groups and channels on Android
 * 8.0 and later. It then attaches a process lifecycle observer and records the device language as
 * a Firebase Analytics user property. Koin must be started before the injected lifecycle observer
 * is first read, because the lazy inject resolves it from the Koin context on first access. The
 * companion object exposes the application Resources to code that has no Context, filled in at the
 * start of onCreate.
 */
package nl.soltezo.connected

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.ProductFlavor
import bike.pon.connected.di.deviceModule
import bike.pon.connected.di.networkModule
import bike.pon.connected.di.persistenceModule
import bike.pon.connected.di.repositoryModule
import bike.pon.connected.di.sharedViewModelModule
import bike.pon.connected.di.utilModule
import bike.pon.connected.util.AppLifecycleObserver
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import nl.soltezo.connected.di.gazelleUtilModule
import nl.soltezo.connected.di.viewModelModule
import nl.soltezo.connected.util.NotificationHelper
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

// Implementation of the Application class
class ConnectApp: Application(), OnMapsSdkInitializedCallback {

    // The App Lifecycle observer
    private val lifecycleObserver by inject<AppLifecycleObserver>()

    override fun onCreate() {
        super.onCreate()
        // Stored first so the channel setup below can read display names and descriptions through
        // appResources, which is null until this assignment.
        appResources = resources

        // Request the latest Google Maps renderer
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)

        // Initialize Koin dependency injection
        startKoin {
            // Only Koin messages at ERROR level or above reach the Android log.
            androidLogger(Level.ERROR)
            androidContext(this@ConnectApp)
            // repositoryModule is a function that builds its module from the two literal
            // arguments, while the other entries are ready-made modules.
            modules(
                listOf(
                    networkModule, deviceModule,
                    viewModelModule,
                    repositoryModule("2.3.2", 391),
                    persistenceModule,
                    gazelleUtilModule, utilModule,
                    sharedViewModelModule
                )
            )
        }

        // Create required notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Groups are registered before the channels below, so the group ids the channels name
            // already exist when the channels are created.
            val channelGroups = listOf<NotificationChannelGroup>(
                NotificationHelper.getChannelGroup(Notification.Group.BICYCLE),
                NotificationHelper.getChannelGroup(Notification.Group.GENERAL)
            )

            // Theft alerts are the only channel with high importance, so they can show as heads-up
            // notifications. They are also the only one that bypasses Do Not Disturb and uses a
            // red light. Like every channel here, its id is the enum constant's name, which code
            // posting to it must use too.
            val theftChannel = NotificationChannel(
                Notification.Channel.THEFT_PROTECTION.name,
                appResources?.getString(Notification.Channel.THEFT_PROTECTION.getDisplayName()),
                NotificationManager.IMPORTANCE_HIGH
            )
            theftChannel.setGroup(Notification.Group.BICYCLE.name)
            theftChannel.enableVibration(true)
            theftChannel.lightColor = Color.RED
            theftChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            theftChannel.description = appResources?.getString(R.string.notificationChannel_theftProtection_description)
            theftChannel.setShowBadge(true)
            theftChannel.setBypassDnd(true)
            theftChannel.enableLights(true)
            // Every channel gets the same raw sound and audio attributes. After a channel exists
            // on a device, Android ignores later changes to its sound, importance, lights or
            // vibration made here.
            theftChannel.setSound(
                NotificationHelper.getSoundUri(R.raw.infinity_alert, packageName),
                NotificationHelper.createAudioAttributes()
            )

            // Battery notifications keep lights on, but unlike the other four channels they show
            // no launcher badge.
            val batteryChannel = NotificationChannel(
                Notification.Channel.BATTERY.name,
                appResources?.getString(Notification.Channel.BATTERY.getDisplayName()),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            batteryChannel.setGroup(Notification.Group.BICYCLE.name)
            batteryChannel.enableVibration(true)
            batteryChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            batteryChannel.description = appResources?.getString(R.string.notificationChannel_battery_description)
            batteryChannel.setShowBadge(false)
            batteryChannel.setBypassDnd(false)
            batteryChannel.enableLights(true)
            batteryChannel.setSound(
                NotificationHelper.getSoundUri(R.raw.infinity_alert, packageName),
                NotificationHelper.createAudioAttributes()
            )

            // New features, general and account channels share identical settings apart from group
            // and strings: default importance, vibration, no lights, badge shown, no Do Not
            // Disturb bypass.
            val newFeaturesChannel = NotificationChannel(
                Notification.Channel.BICYCLE_NEW_FEATURES.name,
                appResources?.getString(Notification.Channel.BICYCLE_NEW_FEATURES.getDisplayName()),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            newFeaturesChannel.setGroup(Notification.Group.BICYCLE.name)
            newFeaturesChannel.enableVibration(true)
            newFeaturesChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            newFeaturesChannel.description = appResources?.getString(R.string.notificationChannel_bicycleNewFeatures_description)
            newFeaturesChannel.setShowBadge(true)
            newFeaturesChannel.setBypassDnd(false)
            newFeaturesChannel.enableLights(false)
            newFeaturesChannel.setSound(
                NotificationHelper.getSoundUri(R.raw.infinity_alert, packageName),
                NotificationHelper.createAudioAttributes()
            )

            val generalChannel = NotificationChannel(
                Notification.Channel.GENERAL.name,
                appResources?.getString(Notification.Channel.GENERAL.getDisplayName()),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // This and the account channel go in the general group; the first three channels go in
            // the bicycle group.
            generalChannel.setGroup(Notification.Group.GENERAL.name)
            generalChannel.enableVibration(true)
            generalChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            generalChannel.description = appResources?.getString(R.string.notificationChannel_general_description)
            generalChannel.setShowBadge(true)
            generalChannel.setBypassDnd(false)
            generalChannel.enableLights(false)
            generalChannel.setSound(
                NotificationHelper.getSoundUri(R.raw.infinity_alert, packageName),
                NotificationHelper.createAudioAttributes()
            )

            val accountChannel = NotificationChannel(
                Notification.Channel.ACCOUNT.name,
                appResources?.getString(Notification.Channel.ACCOUNT.getDisplayName()),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            accountChannel.setGroup(Notification.Group.GENERAL.name)
            accountChannel.enableVibration(true)
            accountChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            accountChannel.description = appResources?.getString(R.string.notificationChannel_account_description)
            accountChannel.setShowBadge(true)
            accountChannel.setBypassDnd(false)
            accountChannel.enableLights(false)
            accountChannel.setSound(
                NotificationHelper.getSoundUri(R.raw.infinity_alert, packageName),
                NotificationHelper.createAudioAttributes()
            )

            val channels = listOf<NotificationChannel>(
                theftChannel, batteryChannel, newFeaturesChannel, generalChannel, accountChannel
            )

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // These calls run on every start. For ids that already exist, Android updates only
            // fields such as name and description, keeping the user's own channel settings.
            notificationManager.createNotificationChannelGroups(channelGroups)
            notificationManager.createNotificationChannels(channels)
        }

        Timber.d("Timber logging disabled")
        // Create observer to determine app's lifecycle state
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // Obtain FirebaseAnalytics instance
        val firebaseAnalytics = FirebaseAnalytics.getInstance(baseContext)
        // Locale.language is a lowercase language code, for example "nl" for a Dutch locale,
        // stored under the key "language".
        val language = Locale.getDefault().language
        firebaseAnalytics.setUserProperty("LANGUAGE".lowercase(), language)
    }

    /**
     * productFlavor is resolved when the companion is first used. valueOf("PROD") throws
     * IllegalArgumentException if ProductFlavor has no such constant.
     */
    companion object {
        /**
         * Public and mutable; reads made before onCreate assigns it see null.
         */
        var appResources: Resources? = null

        // Identify the current product flavor
        val productFlavor = ProductFlavor.valueOf("prod".uppercase())
    }

    /**
     * Runs once the initialization requested in onCreate completes and only logs whether the
     * LATEST or LEGACY renderer is in use, because the latest one is not available on every
     * device.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer)
    {
        Timber.d("The ${renderer.name} version of the maps renderer is used.")
    }
}
