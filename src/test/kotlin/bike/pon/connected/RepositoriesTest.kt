/*
 * Runs the real repositories end to end under Robolectric. Each test starts Koin with the
 * persistence, network, util and repository modules, plus a permissive Manufacturer and a
 * Preferences, all pointed through a system property at a StandInBackend served by MockWebServer.
 * Repository calls go through call(), which pumps the main looper while they run; the tests then
 * check the backend's recorded state and rows read with raw SQL from AppDatabase. setUp and
 * tearDown start and stop Koin and the server around every test, so singletons and backend state
 * start fresh. ShadowFirebaseMessaging makes push-token calls complete at once.
 */
package bike.pon.connected

import android.app.Application
import android.os.Looper
import bike.pon.connected.backend.StandInBackend
import bike.pon.connected.data.db.AppDatabase
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.data.repository.NotificationRepository
import bike.pon.connected.data.repository.ServiceRepository
import bike.pon.connected.data.repository.WidgetRepository
import bike.pon.connected.di.networkModule
import bike.pon.connected.di.persistenceModule
import bike.pon.connected.di.repositoryModule
import bike.pon.connected.di.utilModule
import bike.pon.connected.error.CredentialsInvalidException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.UsernameUnknownException
import bike.pon.connected.network.TokenProvider
import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.Result
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** FirebaseApp is not initialised under Robolectric: the push token comes from here, on this machine. */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    /**
     * Tasks.forResult gives tasks that are already complete, so listeners on them run without any
     * Firebase or network work.
     */
    @Implementation fun getToken(): Task<String> = Tasks.forResult("fcm-token")
    @Implementation fun deleteToken(): Task<Void> = Tasks.forResult(null)

    companion object {
        @JvmStatic @Implementation
        fun getInstance(): FirebaseMessaging {
            // allocateInstance makes a FirebaseMessaging without running any of its constructors,
            // so no FirebaseApp is needed.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            val instance = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, FirebaseMessaging::class.java)
            // Robolectric finds an instance's shadow in this field, which the skipped constructor would set.
            FirebaseMessaging::class.java.getDeclaredField("__robo_data__").apply { isAccessible = true }.set(instance, ShadowFirebaseMessaging())
            return instance as FirebaseMessaging
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class RepositoriesTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend.
     */
    private val backend = StandInBackend()
    private lateinit var server: MockWebServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = backend.start()
        startApp(StandInBackend.baseUrl(server))
    }

    private fun startApp(baseUrl: String) {
        // Set before startKoin and cleared in tearDown so one test's URL does not reach the next;
        // noNetworkGivesNoInternetException calls this again with another URL.
        System.setProperty("bike.backend.url", baseUrl)
        startKoin {
            androidContext(app)
            modules(persistenceModule, networkModule, utilModule, repositoryModule("2.3.2", 391), module {
                // Accepts every id: minimum length 0, isValid always true and no check digit, so
                // pairing does not depend on the id's format.
                single<Manufacturer> { object : Manufacturer {
                    override val id = "GZ"
                    override fun getMinIdLength() = 0
                    override fun getMaxIdLength() = 527
                    override fun getValidationLength(validationType: Manufacturer.ValidationType) = 0
                    override fun isValid(id: String?, validationType: Manufacturer.ValidationType) = true
                    override fun getCheckDigit(id: String): Int? = null
                } }
                single { Preferences(app, get(), emptyList(), "2.3.2") }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin must be stopped before the next startKoin, which refuses to start a second global
        // context.
        stopKoin()
        server.shutdown()
        System.clearProperty("bike.backend.url")
    }

    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** Runs a repository call off the main thread while the main looper (Task listeners, postValue) keeps running. */
    private fun <T> call(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO while this thread idles the main looper every 5 ms, so
        // work posted to the main thread can finish; the loop gives up after 20 seconds.
        @Suppress("OPT_IN_USAGE") val result = GlobalScope.async(Dispatchers.IO) { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // getCompleted throws IllegalStateException if the deferred is still running after the
        // timeout, which fails the test, and it rethrows the block's own exception if the block
        // failed.
        @Suppress("OPT_IN_USAGE") return result.getCompleted()
    }

    /**
     * Binds args to the query's ? placeholders and returns the first column of the first row as
     * text, or null when no row matches; integer columns come back as text such as "0" or "1".
     */
    private fun column(sql: String, vararg args: Any?): String? =
        koin<AppDatabase>().openHelper.readableDatabase.query(sql, args).use { if (it.moveToFirst()) it.getString(0) else null }

    private fun login() = call { koin<AccountRepository>().login("rider@example.org", "secret-pass") }

    @Test
    fun loginStoresTokenUserBicyclesAndPushToken_wrongPasswordIsMapped() {
        val failed = call { koin<AccountRepository>().login("rider@example.org", "wrong") }
        // The cast fails the test with ClassCastException if this login succeeded.
        assertTrue((failed as Result.Failure).exception is CredentialsInvalidException)

        val user = (login() as Result.Success).data
        assertEquals("user-1", user.id)
        assertEquals("user-1", koin<TokenProvider>().token?.userId)
        assertEquals("Rita", column("SELECT firstName FROM User WHERE id = ?", "user-1"))
        assertEquals("Blue", column("SELECT nickname FROM Bicycle WHERE id = ?", "bike-1"))
        // The token from ShadowFirebaseMessaging.getToken reached the backend, keyed by user id.
        assertEquals("fcm-token", backend.fcmTokens["user-1"])
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRetried() {
        login()
        val before = koin<TokenProvider>().token!!
        backend.expireAccessTokens()

        assertTrue(call { koin<BicycleRepository>().blinkLights("bike-1") } is Result.Success)
        // Exactly one refresh request is recorded; the next two lines check that the stored access
        // token changed and that the command reached the backend.
        assertEquals(1, backend.calls.count { it == "POST v3/auth refresh_token" })
        assertTrue(koin<TokenProvider>().token!!.accessToken != before.accessToken)
        assertEquals("POST flash-lights bike-1", backend.commands.last())
    }

    @Test
    fun forbiddenLogsOut() {
        login()
        // The result is ignored: bike-3 keeps the nickname "Otto's", and the logout that follows
        // is awaited by polling the token for up to 10 seconds while the main looper runs.
        call { koin<BicycleRepository>().setNickname("bike-3", "Mine now") }
        val end = System.currentTimeMillis() + 10_000
        while (koin<TokenProvider>().token != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertNull(koin<TokenProvider>().token)
        assertEquals("Otto's", backend.bicycles["bike-3"]!!["bicycle"].let { (it as Map<*, *>)["nickname"] })
    }

    @Test
    fun registerAndPasswordReset() {
        val user = call { koin<AccountRepository>().register("Nina", "New", "nina@example.org", "pass-word") }
        assertEquals("nina@example.org", (user as Result.Success).data.emailAddress)
        assertEquals("Nina", column("SELECT firstName FROM User WHERE id = ?", user.data.id))

        val unknown = call { koin<AccountRepository>().requestPasswordReset("nobody@example.org") }
        assertTrue((unknown as Result.Failure).exception is UsernameUnknownException)
        assertTrue(call { koin<AccountRepository>().requestPasswordReset("rider@example.org") } is Result.Success)
        // Only the known address is recorded by the backend.
        assertEquals(listOf("rider@example.org"), backend.passwordResets)
    }

    @Test
    fun pairedBicycleIsListedWithTelemetry() {
        login()
        val paired = call { koin<BicycleRepository>().pair("200000000006", "FN000002") }
        assertEquals("bike-2", (paired as Result.Success).data.id)
        assertEquals("user-1", column("SELECT userId FROM Bicycle WHERE id = ?", "bike-2"))

        // Widget 7 is tied to bike-2, so the next call reads that bicycle with its telemetry; 55.0
        // is the charge the backend reports for it.
        koin<WidgetRepository>().setBicycleId(widgetId = 7, bicycleId = "bike-2")
        val listed = call { koin<WidgetRepository>().getBicycleWithTelemetry(7) }
        assertEquals(55.0, listed!!.chargeTelemetry!!.chargePercentage, 0.0)
    }

    @Test
    fun bicycleChangesReachBackendAndDatabase() {
        login()
        val bicycles = koin<BicycleRepository>()
        val stored = backend.bicycles["bike-1"]!!["bicycle"] as Map<*, *>
        call { bicycles.setNickname("bike-1", "Speedy") }
        call { bicycles.setInsurer("bike-1", Insurer.unigarant) }
        call { bicycles.setSetting("bike-1", Bicycle.Setting.NOTIFICATION_BATTERY_LOW, false) }
        assertTrue(call { bicycles.setTheftProtection(true, "bike-1") } is Result.Success)

        assertEquals(listOf("Speedy", "unigarant", false), listOf(stored["nickname"], stored["insurerId"], stored["notifyOnBatteryLow"]))
        assertEquals("Speedy", column("SELECT nickname FROM Bicycle WHERE id = ?", "bike-1"))
        assertEquals("unigarant", column("SELECT insurerId FROM Bicycle WHERE id = ?", "bike-1"))
        // The boolean false is stored as integer 0, which column() returns as "0".
        assertEquals("0", column("SELECT notifyOnBatteryLow FROM Bicycle WHERE id = ?", "bike-1"))
        val theft = (backend.bicycles["bike-1"]!!["telemetry"] as Map<*, *>)["theftProtectionTelemetry"] as Map<*, *>
        assertEquals(true, theft["switchedOn"])
    }

    @Test
    fun notificationsMarkedReadUnreadAndDeleted() {
        login()
        val notifications = koin<NotificationRepository>()
        // false marks n-1 as read and true keeps n-2 unread, both on the backend and in the
        // database.
        call { notifications.setUnreadStatus("n-1", false) }
        call { notifications.setUnreadStatus("n-2", true) }
        assertEquals(listOf(false, true), listOf(backend.notifications["n-1"]!!["unread"], backend.notifications["n-2"]!!["unread"]))
        assertEquals("0", column("SELECT unread FROM Notification WHERE id = ?", "n-1"))
        assertEquals("1", column("SELECT unread FROM Notification WHERE id = ?", "n-2"))

        assertTrue(call { notifications.deleteNotification("n-1") } is Result.Success)
        assertNull(backend.notifications["n-1"])
        // Deletion removes the notification on the backend and its row in the local database.
        assertNull(column("SELECT id FROM Notification WHERE id = ?", "n-1"))
    }

    @Test
    fun faqSearchAndPointsOfInterestByType() {
        val service = koin<ServiceRepository>()
        val found = call { service.searchFaq("battery") } as Result.Success<*>
        assertEquals(listOf("q-2"), (found.data as List<*>).map { (it as bike.pon.connected.data.model.Question).id })
        // A two-letter query makes searchFaq yield Unit instead of a Result.
        assertEquals(Unit, call { service.searchFaq("ba") })

        assertTrue(call { service.getPointsOfInterest() } is Result.Success)
        // Points of interest are stored with their type as text, such as PREMIUM_DEALER and
        // CHARGING_POINT.
        assertEquals("Premium Cycles", column("SELECT name FROM PointOfInterest WHERE type = ?", "PREMIUM_DEALER"))
        assertEquals("1", column("SELECT COUNT(*) FROM PointOfInterest WHERE type = ?", "CHARGING_POINT"))
    }

    @Test
    fun noNetworkGivesNoInternetException() {
        // Koin from setUp is stopped first so that startApp can start it again with an unreachable
        // base URL; the server is still shut down in tearDown.
        stopKoin()
        // The default host name does not resolve here (the test JVM's hosts file has loopback only).
        startApp("https://backend.example/api/")
        val result = call { koin<AccountRepository>().login("rider@example.org", "secret-pass") }
        assertTrue((result as Result.Failure).exception is NoInternetException)
    }
}
