package nl.soltezo.connected

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import bike.pon.connected.backend.StandInBackend
import bike.pon.connected.data.model.telemetry.Telemetry
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.network.TlsMqttBroker
import com.google.android.gms.maps.StandInMapsModule
import com.google.android.gms.maps.StandInMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import nl.soltezo.connected.ui.main.MainActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** What the app-level tests share: the stand-in backend and the TLS broker, a signed-in MainActivity. */
abstract class AppTest {
    companion object {
        lateinit var server: MockWebServer
        lateinit var broker: TlsMqttBroker

        // ConnectApp builds the API client as it starts: the stand-in runs before the app is made,
        // and each test gets a fresh one behind the same address.
        @BeforeClass @JvmStatic
        fun startBackend() {
            server = StandInBackend().start()
            System.setProperty("bike.backend.url", StandInBackend.baseUrl(server))
            System.setProperty("bike.images.url", StandInBackend.baseUrl(server))
            // MainActivity's MqttManager talks to a local TLS broker, trusted by this JVM only
            broker = TlsMqttBroker().start().useForThisJvm()
            // Play services' maps module, which a phone has before the app starts (ConnectApp's MapsInitializer)
            StandInMapsModule.install()
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            server.shutdown()
            broker.stop()
            System.clearProperty("bike.backend.url")
            System.clearProperty("bike.images.url")
        }
    }

    protected val backend = StandInBackend()
    protected lateinit var main: ActivityController<MainActivity>
    protected val app get() = RuntimeEnvironment.getApplication()
    /** MainActivity's navigation host (the bottom bar's tabs). */
    protected val host get() = main.get().supportFragmentManager.findFragmentById(R.id.fragment_main_container) as NavHostFragment

    @Suppress("UNCHECKED_CAST")
    protected fun bicycle(id: String) = backend.bicycles.getValue(id)["bicycle"] as MutableMap<String, Any?>

    @Before
    fun useTheBackend() { server.dispatcher = backend }

    @After
    fun stopTheApp() = stopKoin()

    /** Signs in, then opens MainActivity (with the splash's bicycle id). */
    protected fun openMain(bicycleId: String? = null) {
        signIn()
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("nl.soltezo.connected.util.widget.EXTRA_BICYCLE_ID", bicycleId)).setup()
    }
}

/** Signs in as the splash screen does. */
fun signIn() = call { get<AccountRepository>(AccountRepository::class.java).login("rider@example.org", "secret-pass") }

/** What MqttManager does with a broker message: the telemetry goes to the repository. */
fun publish(vararg telemetry: Telemetry) =
    telemetry.forEach { call { get<BicycleRepository>(BicycleRepository::class.java).upsertIfLatest(it) } }

/** Runs a suspending call off the main thread while the main looper keeps running. */
fun <T> call(block: suspend () -> T): T {
    @Suppress("OPT_IN_USAGE") val result = GlobalScope.async(Dispatchers.IO) { block() }
    await { result.isCompleted }
    @Suppress("OPT_IN_USAGE") return result.getCompleted()
}

fun await(condition: () -> Boolean) {
    awaitValue { condition().takeIf { it } }
}

/** Idles the main looper until [value] gives one, for up to 20 s. */
fun <T> awaitValue(value: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** The title of the latest toast, once there is one. */
fun toast() = awaitValue { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_title)?.text?.toString() }

/** The maps module stand-in's map in [mapView], once the MapView has it: what the app drew on it. */
fun drawn(mapView: View) = awaitValue { (mapView as ViewGroup).getChildAt(0) as? StandInMap }
