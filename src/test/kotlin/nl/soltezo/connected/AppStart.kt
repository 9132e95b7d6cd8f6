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
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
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
        println("Backend stand-in: ${StandInBackend.baseUrl(server)}")
        val result = JUnitCore.runClasses(Launcher::class.java)
        result.failures.forEach { println(it.trace) }
        server.shutdown()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowFirebaseMessaging::class])
    class Launcher {
        @Test
        fun launch() {
            // Robolectric has made ConnectApp from the manifest; the launcher asks for MAIN/LAUNCHER.
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")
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
