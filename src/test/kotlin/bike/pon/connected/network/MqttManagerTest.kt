/*
 * Exercises MqttManager end to end under Robolectric, with a shared TLS broker, a fresh Koin graph
 * per test, and the app's database and BicycleRepository working on one single-thread dispatcher.
 * signIn must run first in each test. It clears what the broker recorded, starts Koin, sets an
 * access token, stores the bicycles, builds the repository and manager, and waits for the broker
 * to see a CONNECT with that token as user name. Tests then publish, drop clients or change the
 * owner's lifecycle, and poll with awaitTrue. tearDown undoes the per-test state so the next
 * startKoin can run.
 */
package bike.pon.connected.network

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import bike.pon.connected.data.db.AppDatabase
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.Token
import bike.pon.connected.data.model.User
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.di.networkModule
import bike.pon.connected.di.persistenceModule
import bike.pon.connected.di.repositoryModule
import bike.pon.connected.di.utilModule
import bike.pon.connected.util.Manufacturer
import com.hivemq.client.mqtt.MqttClientState
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MqttManager with the real repository and database against the TLS broker on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class MqttManagerTest {
    /**
     * Starts RESUMED so the manager sees an active owner; setting DESTROYED is how the tests close
     * it.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }
    /**
     * The one thread behind both saveBicycles and dispatcher; it is shut down in tearDown.
     */
    private val io = Executors.newSingleThreadExecutor()
    // one thread for decoding and saving: messages are stored in arrival order
    private val dispatcher = io.asCoroutineDispatcher()
    private lateinit var tokens: TokenProvider
    private lateinit var repository: BicycleRepository
    private lateinit var manager: MqttManager

    private fun signIn(vararg bicycleIds: String) {
        // The broker lives for the whole class, so without clearing these lists, an earlier test's
        // "access-1" connect would satisfy the wait below at once.
        broker.connects.clear()
        broker.subscriptions.clear()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(persistenceModule, networkModule, utilModule, repositoryModule("2.3.2", 391),
                module { single<Manufacturer> { GZ } })
        }
        val koin = GlobalContext.get()
        tokens = koin.get()
        // Set before the manager exists, so its first CONNECT carries "access-1".
        tokens.token = token("access-1")
        saveBicycles(*bicycleIds)
        // Built by hand with dispatcher, so the repository's decoding and writes share the io
        // thread with saveBicycles.
        repository = koin.run { BicycleRepository(get(), get(), get(), get(), get(), get(), get(), dispatcher) }
        // as di's factory builds it for MainActivity
        manager = MqttManager(owner, tokens, repository, CoroutineScope(dispatcher), dispatcher, GZ)
        awaitTrue { "access-1" in broker.connects }
    }

    /**
     * Blocks on get() until the rows are written, so the bicycles are stored before the repository
     * and manager are built.
     */
    private fun saveBicycles(vararg ids: String) = io.submit {
        GlobalContext.get().get<AppDatabase>().run {
            userDao().saveUser(User("a@b.nl", "Ann", "u1", "Smit", null, true, "bell"))
            // Replaces user u1's bicycles: a later call with only "b1" removes "v2b".
            bicycleDao().replaceAll("u1", ids.map(::bicycle))
        }
    }.get()

    @After
    fun tearDown() {
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // Fetched from Koin, so it must close before stopKoin drops the graph.
        GlobalContext.get().get<AppDatabase>().close()
        stopKoin()
        io.shutdown()
    }

    @Test
    fun subscribesToEachBicycleAndStoresTheLatestTelemetry() {
        signIn("b1", "v2b")
        awaitTrue { broker.subscriptions.containsAll(listOf("bikes/b1/v2/#", "bikes/v2b/v2/#")) }
        val shown = mutableListOf<List<BicycleWithTelemetry>>()
        repository.bicyclesWithTelemetry.observeForever { shown += it }
        // single throws unless "v2b" appears exactly once in the latest emitted list.
        fun shownV2b() = shown.lastOrNull()?.single { it.bicycle.id == "v2b" }
        fun charge() = shownV2b()?.chargeTelemetry

        broker.publish("bikes/v2b/v2/battery/charge", """{"id":"v2b","lastUpdatedOn":20,"chargePercentage":80.0}""")
        awaitTrue { charge() != null }
        assertEquals(ChargeTelemetry("v2b", 20, 80.0), charge())
        // an older charge, then a range message after it: once the range is stored, the charge was handled
        broker.publish("bikes/v2b/v2/battery/charge", """{"id":"v2b","lastUpdatedOn":10,"chargePercentage":50.0}""")
        // On the single io thread the charge at 10 is handled before this range, so once the range
        // shows, the unchanged 20/80 charge means the older one was not stored.
        broker.publish("bikes/v2b/v2/battery/range", """{"id":"v2b","lastUpdatedOn":30,"rangeInKm":42.0}""")
        awaitTrue { shownV2b()?.rangeTelemetry != null }
        assertEquals(ChargeTelemetry("v2b", 20, 80.0), charge())

        // a bicycle leaves the account: its subscription goes, the other one is made afresh (a second
        // emission of the list while that runs may record b1 twice)
        saveBicycles("b1")
        // Compared as a set, so a twice-recorded b1 does not fail it.
        awaitTrue { manager.subscriptions.map { it.toString() }.toSet() == setOf("bikes/b1/v2/#") }
    }

    @Test
    fun reconnectsAfterADropAndWithANewToken() {
        signIn("b1")
        broker.dropClients()
        // a new token is acted on once the client is connected again (MqttStateObserver leaves other states alone)
        awaitTrue { broker.connects.count { it == "access-1" } == 2 && manager.client.state == MqttClientState.CONNECTED }
        tokens.token = token("access-2")
        awaitTrue { "access-2" in broker.connects }
        // closing the activity disconnects its client for good
        owner.registry.currentState = Lifecycle.State.DESTROYED
        awaitTrue { manager.client.state == MqttClientState.DISCONNECTED }
    }

    @Test
    fun staysDisconnectedWhenClosedWhileAReconnectIsDue() {
        signIn("b1")
        broker.dropClients()
        // the client refuses disconnect() until the reconnect, 5 s on, has connected it
        awaitTrue { manager.client.state == MqttClientState.DISCONNECTED_RECONNECT }
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // A size of 2 shows the due reconnect still happened before the client ended DISCONNECTED.
        awaitTrue { broker.connects.size == 2 && manager.client.state == MqttClientState.DISCONNECTED }
    }

    /**
     * Fails with "timed out" after 40 s. Each pass idles the main looper so LiveData observers and
     * lifecycle callbacks run, then sleeps 20 ms.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun token(access: String) = Token(access, "bearer", 3600, "refresh", "u1")

    private fun bicycle(id: String) = Bicycle(null, true, "city", "black", Bicycle.DriveUnitLockFeatureState.AUTOMATIC,
        "F$id", true, id, null, "M", "m$id", null, false, true, "p1", false, Bicycle.TheftProtectionLevel.GEOFENCE,
        0L, 0.0, true, "ebike", "u1")

    companion object {
        private lateinit var broker: TlsMqttBroker

        // Accepts every id: isValid is always true, there is no check digit, and the length bounds
        // are 0 and 527.
        private val GZ = object : Manufacturer {
            override val id = "GZ"
            override fun getMinIdLength() = 0
            override fun getMaxIdLength() = 527
            override fun getValidationLength(validationType: Manufacturer.ValidationType) = 0
            override fun isValid(id: String?, validationType: Manufacturer.ValidationType) = true
            override fun getCheckDigit(id: String): Int? = null
        }

        @BeforeClass
        @JvmStatic
        fun startBroker() {
            // Started once per class. useForThisJvm sets the mqtt.host, mqtt.port and trust store
            // properties before any test's Koin graph is built.
            broker = TlsMqttBroker().start().useForThisJvm()
        }

        @AfterClass
        @JvmStatic
        fun stopBroker() = broker.stop()
    }
}
