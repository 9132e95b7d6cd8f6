package nl.soltezo.connected.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.backend.StandInBackend
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.network.TlsMqttBroker
import bike.pon.connected.util.Preferences
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.more.AboutFragment
import nl.soltezo.connected.ui.main.more.AccountFragment
import nl.soltezo.connected.ui.main.more.DeleteAccountFragment
import nl.soltezo.connected.ui.main.more.FAQFragment
import nl.soltezo.connected.ui.main.more.IssueFragment
import nl.soltezo.connected.ui.main.more.MoreFragment
import nl.soltezo.connected.ui.main.more.SettingsFragment
import nl.soltezo.connected.ui.main.more.SupportFragment
import nl.soltezo.connected.ui.splash.SplashActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The more tab and its screens through MainActivity, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class MoreTest {
    companion object {
        private lateinit var server: MockWebServer
        private lateinit var broker: TlsMqttBroker

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = StandInBackend().start()
            System.setProperty("bike.backend.url", StandInBackend.baseUrl(server))
            System.setProperty("bike.images.url", StandInBackend.baseUrl(server))
            broker = TlsMqttBroker().start().useForThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            server.shutdown()
            broker.stop()
            System.clearProperty("bike.backend.url")
            System.clearProperty("bike.images.url")
        }
    }

    private val backend = StandInBackend()
    private lateinit var main: ActivityController<MainActivity>
    private val app get() = RuntimeEnvironment.getApplication()
    private val host get() = main.get().supportFragmentManager.findFragmentById(R.id.fragment_main_container) as NavHostFragment
    private val nav: NavController get() = host.navController

    @Before
    fun setUp() {
        server.dispatcher = backend
    }

    @After
    fun tearDown() = stopKoin()

    /** Signs in, opens MainActivity and picks "more" in the bottom bar. */
    private fun openMore(): MoreFragment {
        call { get<AccountRepository>(AccountRepository::class.java).login("rider@example.org", "secret-pass") }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().bottomNavigation.selectedItemId = R.id.moreFragment
        return screen()
    }

    /** The shown fragment (or dialog) of the given class, once its view is made. */
    private inline fun <reified T : Fragment> screen(): T =
        awaitValue { host.childFragmentManager.fragments.lastOrNull { it is T && it.view != null } as T? }

    private fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE") val result = GlobalScope.async(Dispatchers.IO) { block() }
        await { result.isCompleted }
        @Suppress("OPT_IN_USAGE") return result.getCompleted()
    }

    private fun await(condition: () -> Boolean) {
        awaitValue { condition().takeIf { it } }
    }

    private fun <T> awaitValue(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun View.view(id: Int): View = findViewById(id)!!
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Row [position] of a list, laid out so it can be tapped. */
    private fun RecyclerView.row(position: Int): View = awaitValue {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
        findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun moreListsItsEntriesAndOpensThem() {
        val more = openMore()
        val rows = listOf(R.id.quit to R.id.accountFragment, R.id.faq to R.id.faqFragment, R.id.privacy to R.id.aboutFragment,
            R.id.support to R.id.supportFragment, R.id.settings to R.id.settingsFragment)
        assertEquals(listOf(R.string.More_Quit_caption, R.string.More_FAQ_caption, R.string.More_Privacy_caption,
            R.string.More_Support_caption, R.string.More_Settings_caption).map(app::getString),
            rows.map { more.requireView().view(it.first).text(R.id.text) })
        rows.forEach { (row, destination) ->
            more.requireView().view(row).performClick()
            await { nav.currentDestination?.id == destination }
            nav.popBackStack()
            await { nav.currentDestination?.id == R.id.moreFragment }
        }
    }
}
