/*
 * Opens AppDatabase under the file name "database" with the three migrations. It writes through
 * the DAOs on a single-thread executor and reads the LiveData queries on the test thread by idling
 * the main looper until a value arrives. The tests cover telemetry upserts that keep only the
 * newest value, notification read flags and deletion, trips with their points, a user value
 * update, and opening a version-1 file. close() closes the database and stops the executor after
 * each test.
 */
package bike.pon.connected.data

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import bike.pon.connected.data.db.AppDatabase
import bike.pon.connected.data.db.migration1To2
import bike.pon.connected.data.db.migration2To3
import bike.pon.connected.data.db.migration3To4
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.model.Distance
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.Trip
import bike.pon.connected.data.model.TripPoint
import bike.pon.connected.data.model.User
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.LocationTelemetry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The database as di/Modules.kt builds it; Room refuses writes on the main (test) thread, so they run on [io]. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One thread, so writes run in the order they are submitted and never on the main thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * A var because versionOneDatabaseMigratesToFour closes it and opens the file again.
     */
    private var db = open()

    private fun open() = Room.databaseBuilder(context, AppDatabase::class.java, "database")
        .addMigrations(migration1To2, migration2To3, migration3To4).build()

    /**
     * Blocks until the block finishes; an exception thrown inside it comes back from get() wrapped
     * in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = executor.submit(Callable { block() }).get()

    /**
     * Room delivers LiveData query results on the main thread, so the looper is idled until the
     * first value arrives or 5 seconds pass; with no value, first() throws NoSuchElementException.
     * Only the first emitted value is returned.
     */
    private fun <T> LiveData<T>.await(): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values.add(it) }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        return values.first()
    }

    /**
     * Id u1 is the userId of the bicycle and of the notifications below.
     */
    private val user = User("a@b.nl", "Ann", "u1", "Smit", null, true, "bell")
    private val bicycle = Bicycle(null, true, "speed", "red", Bicycle.DriveUnitLockFeatureState.AUTOMATIC, "F1", true, "b1",
        Insurer.enra, "M1", "mod", "Nick", false, true, "p1", true, Bicycle.TheftProtectionLevel.GEOFENCE, 5L, 1.5, true, "e-bike", "u1")
    private fun notification(id: String) =
        Notification("b1", "body", Notification.Channel.BATTERY, 10L, null, id, null, null, null, "t", Notification.Type.OTHER, true, "u1")

    /**
     * Saves the user first, then stores b1 through replaceAll for u1.
     */
    private fun storeUserAndBicycle() = io {
        db.userDao().saveUser(user)
        db.bicycleDao().replaceAll("u1", listOf(bicycle))
    }

    @After
    fun close() {
        db.close()
        executor.shutdown()
    }

    @Test
    fun bicycleWithTelemetryIsReadBackWholeAndOlderTelemetryIsIgnored() {
        storeUserAndBicycle()
        val distance = Distance("b1", 2.0, 3.0, 1.0, Distance.Interval.DAY, Distance.Interval.WEEK, listOf(1.5, 2.0))
        io {
            val dao = db.bicycleDao()
            dao.upsertIfLatest(ChargeTelemetry("b1", 100L, 50.0))
            dao.upsertIfLatest(ChargeTelemetry("b1", 50L, 10.0)) // older: ignored
            dao.upsertIfLatest(LocationTelemetry("b1", 100L, 3.0, 52.1, 5.1))
            dao.upsertIfLatest(LocationTelemetry("b1", 200L, 3.0, 0.0, 0.0)) // 0,0: never stored
            dao.upsertDistance(distance)
            db.bluetoothPeripheralDao().upsert(BluetoothPeripheral("b1", "mod", "AA:BB", true))
            db.bluetoothPeripheralDao().upsert(BluetoothPeripheral("b1", "mod", "AA:BB", false))
        }
        // The location reading from time 100 comes back, although the 0,0 one is newer (200
        // against 100), and the second peripheral upsert for b1 has replaced the first.
        val read = db.bicycleDao().getBicyclesWithTelemetry("u1").await().single()
        assertEquals(bicycle, read.bicycle)
        assertEquals(ChargeTelemetry("b1", 100L, 50.0), read.chargeTelemetry)
        assertEquals(LocationTelemetry("b1", 100L, 3.0, 52.1, 5.1), read.locationTelemetry)
        assertEquals(distance, read.distance)
        assertEquals(BluetoothPeripheral("b1", "mod", "AA:BB", false), read.bluetoothPeripheral)

        io { db.bicycleDao().upsertIfLatest(ChargeTelemetry("b1", 200L, 70.0)) }
        // A newer timestamp, 200 against 100, does replace the stored charge.
        assertEquals(70.0, db.bicycleDao().getChargeTelemetry("b1").await()!!.chargePercentage, 0.0)
    }

    @Test
    fun notificationReadFlagAndDelete() {
        storeUserAndBicycle()
        val dao = db.notificationDao()
        io { dao.replaceAll("u1", listOf(notification("n1"), notification("n2"))) }
        assertEquals(2, dao.getUnreadCount("u1").await())

        // Passing isRead = false lowers the unread count from 2 to 1, and the row reads back with
        // unread = false.
        io { dao.updateRead(notificationId = "n1", isRead = false) }
        assertEquals(1, dao.getUnreadCount("u1").await())

        // deleteForUser is given a notification id here; only n1 is left.
        io { dao.deleteForUser("n2") }
        val left = dao.getNotificationsWithBicycle("u1").await().single()
        assertEquals(notification("n1").copy(unread = false), left.notification)
        assertEquals(bicycle, left.bicycle)
    }

    @Test
    fun tripsWithPointsAndCascadingDelete() {
        storeUserAndBicycle()
        val dao = db.tripDao()
        val trip = Trip(12.5, "b1", 2000L, 4.2, 600L, "t1", 1400L, false)
        io {
            dao.upsertTrips(listOf(trip))
            // p2 (time 20) is inserted before p1 (time 10), yet getPoints returns p1 first.
            dao.replacePoints("t1", listOf(TripPoint("p2", 1.0, 2.0, 20L, "t1"), TripPoint("p1", 1.0, 2.0, 10L, "t1")))
        }
        assertEquals(listOf(trip), dao.getAllTrips().await())
        assertEquals(listOf("p1", "p2"), dao.getPoints("t1").await().map { it.id })

        // Deleting the trip also removes its points, as the empty list below shows.
        io { dao.deleteByTripId("t1") }
        assertNull(dao.get("t1").await())
        assertEquals(emptyList<TripPoint>(), dao.getPoints("t1").await())
    }

    @Test
    fun preferredDealerIsStored() {
        io {
            db.userDao().saveUser(user)
            db.userDao().updateUserValue("u1", "dealer-7")
        }
        assertEquals("dealer-7", db.userDao().getUser("u1").await()!!.preferredDealerId)
    }

    @Test
    fun versionOneDatabaseMigratesToFour() {
        // A version-1 file: today's schema without what migrations 1->2..3->4 add.
        io { db.openHelper.writableDatabase }
        db.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("database").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE Distance")
            it.execSQL("DROP TABLE BluetoothPeripheral")
            // The rebuilt Notification table has 10 columns while notification() takes 13 values;
            // the three missing ones are what the later migrations add back.
            it.execSQL("DROP TABLE Notification")
            it.execSQL("CREATE TABLE `Notification` (`bicycleId` TEXT, `body` TEXT, `channel` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `extendedBody` TEXT, `id` TEXT NOT NULL, `title` TEXT, `type` TEXT NOT NULL, `unread` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`bicycleId`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            it.execSQL("CREATE INDEX `index_Notification_bicycleId_userId` ON `Notification` (`bicycleId`, `userId`)")
            it.execSQL("INSERT INTO User VALUES ('a@b.nl', 'Ann', 'u1', 'Smit', NULL, 1, 'bell')")
            // bicycleId is NULL, so the row needs no Bicycle; the user inserted above satisfies
            // the userId foreign key.
            it.execSQL("INSERT INTO Notification VALUES (NULL, 'body', 'BATTERY', 10, NULL, 'n1', 't', 'OTHER', 1, 'u1')")
            // Version 1 in the file header makes the next open run migration1To2, migration2To3
            // and migration3To4 in turn.
            it.version = 1
        }
        // Room runs the three migrations, then validates all 25 tables (it throws on a mismatch).
        db = open()
        val read = db.notificationDao().getNotificationsWithBicycle("u1").await().single()
        // After migration the added columns read back as null, and the row otherwise equals
        // notification("n1") without its bicycle.
        assertEquals(notification("n1").copy(bicycleId = null), read.notification)
        assertEquals(4, db.openHelper.readableDatabase.version)
    }
}
