package bike.pon.connected.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import bike.pon.connected.data.dao.BicycleDao
import bike.pon.connected.data.dao.BluetoothPeripheralDao
import bike.pon.connected.data.dao.NotificationDao
import bike.pon.connected.data.dao.ServiceDao
import bike.pon.connected.data.dao.TripDao
import bike.pon.connected.data.dao.UserDao
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.Service
import bike.pon.connected.data.model.Trip
import bike.pon.connected.data.model.User
import bike.pon.connected.data.model.telemetry.Telemetry

/**
 * Raising version needs a Migration for each step from older versions. The steps 1→2 through 3→4
 * are in AppDatabaseKt. With exportSchema false, no schema file is written to check them against.
 */
@Database(entities = [
    Bicycle::class,
    BluetoothPeripheral::class,
    Notification::class,
    Service::class,
    Telemetry::class,
    Trip::class,
    User::class
], version = 4, exportSchema = false)
@TypeConverters(AppDatabaseConverters::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun getBicycleDao(): BicycleDao
    abstract fun getBluetoothPeripheralDao(): BluetoothPeripheralDao
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getServiceDao(): ServiceDao
    abstract fun getTripDao(): TripDao
    abstract fun getUserDao(): UserDao
}
