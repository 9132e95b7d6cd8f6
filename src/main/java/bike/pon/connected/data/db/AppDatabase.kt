/*
 * Declares the Room database schema at version 4, with one table per entity class listed in
 * @Database. It exposes one abstract DAO accessor per data area, and Room supplies the
 * implementation for each accessor. Column types that SQLite cannot hold directly go through
 * AppDatabaseConverters. The migrations in AppDatabaseKt step the schema from version 1 up to this
 * version 4.
 */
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
import bike.pon.connected.data.model.Distance
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.Trip
import bike.pon.connected.data.model.TripPoint
import bike.pon.connected.data.model.User
import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.ChargingTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockActualTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry
import bike.pon.connected.data.model.telemetry.FirmwareTelemetry
import bike.pon.connected.data.model.telemetry.LastOnlineTelemetry
import bike.pon.connected.data.model.telemetry.LocationTelemetry
import bike.pon.connected.data.model.telemetry.LockTelemetry
import bike.pon.connected.data.model.telemetry.ModuleChargeTelemetry
import bike.pon.connected.data.model.telemetry.OdometerTelemetry
import bike.pon.connected.data.model.telemetry.RangeTelemetry
import bike.pon.connected.data.model.telemetry.SignalStrengthTelemetry
import bike.pon.connected.data.model.telemetry.TamperAlertsActualTelemetry
import bike.pon.connected.data.model.telemetry.TamperAlertsDesiredTelemetry
import bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry

/**
 * Version 4 equals the target of migration3To4, the last step in AppDatabaseKt. exportSchema =
 * false means no schema file is written at build time.
 */
@Database(entities = [
    Bicycle::class,
    BluetoothPeripheral::class,
    Distance::class,
    Notification::class,
    PointOfInterest::class,
    AssistLevelTelemetry::class,
    ChargeTelemetry::class,
    ChargingTelemetry::class,
    DriveUnitLockActualTelemetry::class,
    DriveUnitLockDesiredTelemetry::class,
    FirmwareTelemetry::class,
    LastOnlineTelemetry::class,
    LocationTelemetry::class,
    LockTelemetry::class,
    ModuleChargeTelemetry::class,
    OdometerTelemetry::class,
    RangeTelemetry::class,
    SignalStrengthTelemetry::class,
    TamperAlertsActualTelemetry::class,
    TamperAlertsDesiredTelemetry::class,
    TheftProtectionTelemetry::class,
    TheftTelemetry::class,
    Trip::class,
    TripPoint::class,
    User::class
], version = 4, exportSchema = false)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(AppDatabaseConverters::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun bicycleDao(): BicycleDao
    abstract fun bluetoothPeripheralDao(): BluetoothPeripheralDao
    abstract fun notificationDao(): NotificationDao
    abstract fun serviceDao(): ServiceDao
    abstract fun tripDao(): TripDao
    /**
     * The UserDao returned here is the interface that UserDao_Impl implements.
     */
    abstract fun userDao(): UserDao
}
