package nl.soltezo.connected

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.backend.StandInBackend
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.OdometerTelemetry
import bike.pon.connected.data.model.telemetry.RangeTelemetry
import bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.BicycleRepository
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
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
        // `-Dstart.signIn=email:password` (README): signed in, the launcher's splash opens the home tab
        System.setProperty("start.signIn", args.firstOrNull().orEmpty())
        val result = JUnitCore.runClasses(Launcher::class.java)
        result.failures.forEach { println(it.trace) }
        server.shutdown()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // a tall phone screen, so that the home tab's cards fit in one screenshot
    @Config(shadows = [ShadowFirebaseMessaging::class], qualifiers = "w360dp-h1000dp")
    class Launcher {
        @Test
        fun launch() {
            // Robolectric has made ConnectApp from the manifest; the launcher asks for MAIN/LAUNCHER.
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")
            System.getProperty("start.signIn").orEmpty().split(':', limit = 2).takeIf { it.size == 2 }?.let { (email, password) ->
                println("Signed in: " + await { get<AccountRepository>(AccountRepository::class.java).login(email, password) })
                // the telemetry the broker would send for the stand-in's bicycles (MqttManager stores it so)
                listOf(ChargeTelemetry("bike-1", 1, 80.0), RangeTelemetry("bike-1", 1, 42.0), OdometerTelemetry("bike-1", 1, 1234.5),
                    TheftProtectionTelemetry("bike-1", 1, false), TheftTelemetry("bike-1", 1, TheftTelemetry.TheftState.NONE))
                    .forEach { await { get<BicycleRepository>(BicycleRepository::class.java).upsertIfLatest(it) } }
            }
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

        /** Runs a suspending call off the main thread while the main looper keeps running. */
        private fun <T> await(block: suspend () -> T): T {
            @Suppress("OPT_IN_USAGE") val result = GlobalScope.async(Dispatchers.IO) { block() }
            while (!result.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            @Suppress("OPT_IN_USAGE") return result.getCompleted()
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
