package nl.soltezo.connected

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.backend.StandInBackend
import bike.pon.connected.data.db.AppDatabase
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.network.TlsMqttBroker
import com.google.android.gms.maps.StandInMapsModule
import java.io.File
import kotlin.system.exitProcess
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way the launcher does, with Robolectric as the host (README: "Start the app").
 * Not a test: `mvn -o test-compile exec:exec@start` runs [main].
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StandInBackend().start()
        System.setProperty("bike.backend.url", StandInBackend.baseUrl(server))
        System.setProperty("bike.images.url", StandInBackend.baseUrl(server))
        println("Backend stand-in: ${StandInBackend.baseUrl(server)}")
        // the telemetry broker: a local TLS broker, trusted by this JVM only (README: "Live telemetry")
        val broker = TlsMqttBroker().start().useForThisJvm()
        // started before Robolectric, so that every TLS context of the run trusts it; the sandbox
        // (which loads its own copies of these classes) reaches it through the system properties
        System.getProperties()["start.broker"] = broker
        println("MQTT broker: 127.0.0.1:${broker.port}")
        // `-Dstart.signIn=email:password` (README): signed in, the launcher's splash opens the home tab
        System.setProperty("start.signIn", args.firstOrNull().orEmpty())
        val result = JUnitCore.runClasses(Launcher::class.java)
        result.failures.forEach { println(it.trace) }
        server.shutdown()
        broker.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // a tall phone screen, so that the home tab's cards fit in one screenshot
    @Config(shadows = [ShadowFirebaseMessaging::class], qualifiers = "w360dp-h1000dp")
    class Launcher {
        companion object {
            // Play services' maps module, which a phone has before the app starts (ConnectApp's MapsInitializer)
            @BeforeClass @JvmStatic
            fun installMaps() = StandInMapsModule.install()
        }

        @Test
        fun launch() {
            // Robolectric has made ConnectApp from the manifest; the launcher asks for MAIN/LAUNCHER.
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")
            // Android installs the manifest's providers as the app starts; Robolectric doesn't. The startup
            // provider starts ProcessLifecycleOwner: each return to the foreground refreshes the account.
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            val signedIn = System.getProperty("start.signIn").orEmpty().split(':', limit = 2).takeIf { it.size == 2 }?.let { (email, password) ->
                println("Signed in: " + call { get<AccountRepository>(AccountRepository::class.java).login(email, password) })
            } != null
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var shown: Activity? = null
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                println("Started ${type.simpleName}")
                shown = activity
                intent = next(activity)
            }
            val activity = shown!!
            if (signedIn) {
                // MainActivity's MqttManager connects to the broker and subscribes; the bike publishes its telemetry
                val broker = System.getProperties()["start.broker"]!!
                val subscriptions = broker.javaClass.getMethod("getSubscriptions").invoke(broker) as List<*>
                val publish = broker.javaClass.getMethod("publish", String::class.java, String::class.java)
                waitFor { "bikes/bike-1/v2/#" in subscriptions }
                println("MQTT: connected, subscribed to $subscriptions")
                listOf("battery/charge" to """{"id":"bike-1","lastUpdatedOn":1,"chargePercentage":80.0}""",
                    "battery/range" to """{"id":"bike-1","lastUpdatedOn":1,"rangeInKm":42.0}""",
                    "odometer" to """{"id":"bike-1","lastUpdatedOn":1,"km":1234.5}""",
                    "theft/detectionmode" to """{"id":"bike-1","lastUpdatedOn":1,"switchedOn":false}""",
                    "theft/state" to """{"id":"bike-1","lastUpdatedOn":1,"theftState":"NONE"}""")
                    .forEach { (topic, payload) -> publish.invoke(broker, "bikes/bike-1/v2/$topic", payload) }
                val stored = get<AppDatabase>(AppDatabase::class.java).bicycleDao().getBicycleWithTelemetryById("bike-1")
                stored.observeForever {}
                waitFor { stored.value?.theftTelemetry != null }
                println("MQTT: telemetry stored for bike-1")
            }
            val screen = ((activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.firstNotNullOfOrNull { it as? NavHostFragment })
                ?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName
            println("Showing: ${activity.javaClass.simpleName}" + (screen?.let { " / $it" } ?: ""))

            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start-${activity.javaClass.simpleName}.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
        }

        /** Waits up to 20 s for [condition], keeping the main looper running. */
        private fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        /** The activity that [activity] starts next, waiting up to 10 s for asynchronous work (the credential lookup). */
        private fun next(activity: Activity): Intent? {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                if (activity.isFinishing) return null
                Thread.sleep(20)
            }
            return null
        }
    }
}
