/*
 * Builds, checks and opens the SQLite schema behind AppDatabase, and hands out its DAOs.
 * createOpenHelper wires a RoomOpenHelper delegate into the platform open helper, so creating,
 * opening, migrating and validating the file all pass through that delegate. createAllTables lays
 * out 25 tables, most of them tied to Bicycle by foreign key. onOpen turns on foreign-key
 * enforcement, and onValidateSchema compares each live table with the layout it expects. The
 * TABLES list drives the invalidation tracker and clearAllTables, and dropAllTables drops in the
 * same order. Each DAO getter builds its implementation lazily, once per database instance, around
 * this object.
 */
package bike.pon.connected.data.db;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import bike.pon.connected.data.dao.BicycleDao;
import bike.pon.connected.data.dao.BicycleDao_Impl;
import bike.pon.connected.data.dao.BluetoothPeripheralDao;
import bike.pon.connected.data.dao.BluetoothPeripheralDao_Impl;
import bike.pon.connected.data.dao.NotificationDao;
import bike.pon.connected.data.dao.NotificationDao_Impl;
import bike.pon.connected.data.dao.ServiceDao;
import bike.pon.connected.data.dao.ServiceDao_Impl;
import bike.pon.connected.data.dao.TripDao;
import bike.pon.connected.data.dao.TripDao_Impl;
import bike.pon.connected.data.dao.UserDao;
import bike.pon.connected.data.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase whose lifecycle hooks are the delegate methods inside createOpenHelper.
 * mCallbacks and mDatabase, which those hooks use, are inherited state and are not declared here.
 * The only state this class adds is the six cached DAO fields and the static TABLES array.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for the lazily built BicycleDao, null until bicycleDao() first runs. It is volatile so
  // that a thread seeing it non-null in the getter's unlocked check also sees the object fully
  // constructed.
  public volatile BicycleDao _bicycleDao;

  // Cache for bluetoothPeripheralDao(), filled under the same double-checked lock as the other DAO
  // fields.
  public volatile BluetoothPeripheralDao _bluetoothPeripheralDao;

  // Cache for notificationDao(); it is written at most once per database instance by its getter.
  public volatile NotificationDao _notificationDao;

  // Cache for serviceDao(), null until the first call and then reused.
  public volatile ServiceDao _serviceDao;

  // Cache for tripDao(), filled lazily like the other DAO fields.
  public volatile TripDao _tripDao;

  // Cache for userDao(), filled lazily like the other DAO fields.
  public volatile UserDao _userDao;

  // The 25 tables, in the order of the create step.
  private static final String[] TABLES = {"Bicycle","AssistLevelTelemetry","ChargeTelemetry","ChargingTelemetry","Distance","DriveUnitLockActualTelemetry","DriveUnitLockDesiredTelemetry","FirmwareTelemetry","LastOnlineTelemetry","LocationTelemetry","LockTelemetry","BluetoothPeripheral","ModuleChargeTelemetry","Notification","OdometerTelemetry","PointOfInterest","RangeTelemetry","SignalStrengthTelemetry","TamperAlertsActualTelemetry","TamperAlertsDesiredTelemetry","TheftProtectionTelemetry","TheftTelemetry","Trip","TripPoint","User"};

  // The RoomDatabase base class calls this while it is initialised from the configuration. The
  // returned helper owns the real connection, and every create, open, upgrade and validation step
  // for the file reaches the delegate below through the RoomOpenHelper callback built here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version that the platform helper compares with the version stored in the
    // file. When they differ, RoomOpenHelper looks for migrations in the configuration. If none
    // fit and destructive fallback is allowed, it drops and recreates the schema through
    // dropAllTables and createAllTables. The two strings passed after the delegate are the schema
    // hashes it checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Lays down the whole schema on an empty file. Every statement uses IF NOT EXISTS, so
      // running it over tables that already exist skips them instead of failing. A foreign key may
      // name a table created later, as Bicycle does with User, which is created last. SQLite
      // resolves references when rows are written, not when a table is declared.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Bicycle rows belong to a User through userId. With enforcement on, ON DELETE CASCADE
        // means removing a User removes its bicycles, and in turn every row keyed to those
        // bicycles. activationCode, insurerId, moduleId and nickname are the only columns here
        // without NOT NULL. onValidateSchema must expect exactly these flags, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Bicycle` (`activationCode` TEXT, `automaticChargingEnabled` INTEGER NOT NULL, `category` TEXT NOT NULL, `colour` TEXT NOT NULL, `driveUnitLockFeatureState` TEXT NOT NULL, `frameNumber` TEXT NOT NULL, `hasLock` INTEGER NOT NULL, `id` TEXT NOT NULL, `insurerId` TEXT, `model` TEXT NOT NULL, `moduleId` TEXT, `nickname` TEXT, `notifyOnBatteryFull` INTEGER NOT NULL, `notifyOnBatteryLow` INTEGER NOT NULL, `productionProfileId` TEXT NOT NULL, `telemetryOverBleSupported` INTEGER NOT NULL, `theftProtectionLevel` TEXT NOT NULL, `tripCounterResetOn` INTEGER NOT NULL, `tripCounterResetPoint` REAL NOT NULL, `tripTrackingEnabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on the foreign-key column, so finding a user's bicycles, or cascading a
        // User delete, need not scan the whole table. onValidateSchema expects exactly this index
        // name and column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Bicycle_userId` ON `Bicycle` (`userId`)");
        // The same id column is both the primary key and the foreign key to Bicycle.id. Each
        // bicycle therefore has at most one row here, and once enforcement is on, an insert for an
        // unknown bicycle id fails. Most tables below repeat this shape with their own value
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AssistLevelTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChargeTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `chargePercentage` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChargingTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `batteryState` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Distance also keys on the bicycle id, so a bicycle keeps a single row of average,
        // maximum, minimum and values. Like every name here, `values` is back-quoted, which also
        // keeps it from clashing with the SQL keyword VALUES.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Distance` (`id` TEXT NOT NULL, `average` REAL NOT NULL, `maximum` REAL NOT NULL, `minimum` REAL NOT NULL, `period` TEXT NOT NULL, `resolution` TEXT NOT NULL, `values` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DriveUnitLockActualTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `lockState` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DriveUnitLockDesiredTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `lockState` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FirmwareTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `branch` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds only the bicycle id and lastUpdatedOn, so the row's presence and its timestamp are
        // its whole content.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LastOnlineTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Location values are three REAL NOT NULL columns, so a row cannot be stored without all
        // of accuracyRadius, latitude and longitude.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocationTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `accuracyRadius` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `lockState` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed on the bicycle id like the telemetry tables, so there is one peripheral record per
        // bicycle. moduleId and macAddress may be null; enabled may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BluetoothPeripheral` (`id` TEXT NOT NULL, `moduleId` TEXT, `macAddress` TEXT, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ModuleChargeTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `chargePercentage` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Has two foreign keys: deleting either the referenced Bicycle or the User removes the
        // notification. bicycleId is nullable, and SQLite does not check a foreign key whose
        // column is NULL. A notification with no bicycle is therefore tied only to its user.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`bicycleId` TEXT, `body` TEXT, `channel` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `extendedBody` TEXT, `id` TEXT NOT NULL, `link1Title` TEXT, `link1Target` TEXT, `link1Type` TEXT, `title` TEXT, `type` TEXT NOT NULL, `unread` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`bicycleId`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Composite index with bicycleId first. It serves lookups on bicycleId alone or on both
        // columns. onValidateSchema expects the columns in this order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_bicycleId_userId` ON `Notification` (`bicycleId`, `userId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OdometerTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `km` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Stands alone with no foreign key, so deleting users or bicycles never touches it. The
        // primary key id sits in the middle of the column list, which SQLite allows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PointOfInterest` (`addressLine1` TEXT, `city` TEXT, `dataProviderDisplayName` TEXT, `emailAddress` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `id` TEXT NOT NULL, `phoneNumber` TEXT, `postalCode` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RangeTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `rangeInKm` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SignalStrengthTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `signalStrength` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TamperAlertsActualTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TamperAlertsDesiredTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TheftProtectionTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `switchedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TheftTelemetry` (`id` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `theftState` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Trips reference their bicycle through bikeId rather than through id, so one bicycle can
        // own many trips, and the cascade removes them together with their bicycle.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`averageSpeedInKmPerHour` REAL NOT NULL, `bikeId` TEXT NOT NULL, `completedOn` INTEGER NOT NULL, `distanceCycledInKm` REAL NOT NULL, `durationInSeconds` INTEGER NOT NULL, `id` TEXT NOT NULL, `startedOn` INTEGER NOT NULL, `theft` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`bikeId`) REFERENCES `Bicycle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on bikeId backs per-bicycle trip queries and the cascade from Bicycle. It has to
        // match index_Trip_bikeId in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Trip_bikeId` ON `Trip` (`bikeId`)");
        // Third level of the cascade chain. Deleting a User removes its Bicycles, those remove
        // their Trips, and those remove their TripPoints. All of this depends on foreign_keys
        // being on for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TripPoint` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `tripId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`tripId`) REFERENCES `Trip`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TripPoint_tripId` ON `TripPoint` (`tripId`)");
        // Root table with no foreign keys. shareDataWithDealer is the one INTEGER column in the
        // schema declared without NOT NULL, so it can hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`emailAddress` TEXT NOT NULL, `firstName` TEXT NOT NULL, `id` TEXT NOT NULL, `lastName` TEXT NOT NULL, `preferredDealerId` TEXT, `shareDataWithDealer` INTEGER, `theftNotificationSound` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Single-row table that Room uses to record which schema built the file. It is not in
        // TABLES, so clearAllTables and dropAllTables leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row however often this runs. The
        // stored hash must be the same string passed as the first hash to RoomOpenHelper. On open,
        // RoomOpenHelper compares the two and refuses to open with an error when they differ and
        // the schema cannot be confirmed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '005b6527fa88f7dbe1a4884f69f620ac')");
      }

      // Drops all 25 tables in TABLES order, then tells each registered callback about the
      // destructive migration. RoomOpenHelper uses this when the version changes with no migration
      // path and destructive fallback is allowed, and then calls createAllTables, so stored data
      // is lost on that path. IF EXISTS lets it run on a file missing some tables.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Bicycle`");
        db.execSQL("DROP TABLE IF EXISTS `AssistLevelTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `ChargeTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `ChargingTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `Distance`");
        db.execSQL("DROP TABLE IF EXISTS `DriveUnitLockActualTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `DriveUnitLockDesiredTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `FirmwareTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `LastOnlineTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `LocationTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `LockTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `BluetoothPeripheral`");
        db.execSQL("DROP TABLE IF EXISTS `ModuleChargeTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        db.execSQL("DROP TABLE IF EXISTS `OdometerTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `PointOfInterest`");
        db.execSQL("DROP TABLE IF EXISTS `RangeTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `SignalStrengthTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `TamperAlertsActualTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `TamperAlertsDesiredTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `TheftProtectionTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `TheftTelemetry`");
        db.execSQL("DROP TABLE IF EXISTS `Trip`");
        db.execSQL("DROP TABLE IF EXISTS `TripPoint`");
        db.execSQL("DROP TABLE IF EXISTS `User`");
        // mCallbacks is null when no callbacks were registered. Otherwise they run in list order,
        // after every table is gone, so they see an empty schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a brand-new file, after createAllTables. It only forwards to the registered
      // callbacks, which can therefore rely on every table existing.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time a connection is opened, and the order matters. mDatabase is stored first so
      // the base class can use this connection. Foreign keys are enabled before any callback can
      // write. Only then are the registered callbacks told that the database is open.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite turns foreign-key enforcement off by default on every connection. Without this
        // line the REFERENCES and CASCADE clauses would be ignored, and deleting a User would
        // leave its bicycles, trips and telemetry behind.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Set up the invalidation tracker's log table and triggers only once.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Empty hook: RoomOpenHelper calls it after running migrations, and this schema needs no
      // extra step at that point.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this before migrations run. It reads every trigger name from
      // sqlite_master, then drops only those whose name starts with room_fts_content_sync_.
      // Triggers with any other name are left in place. If there are no triggers at all, the list
      // stays empty and nothing is dropped.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drop any leftover FTS content sync triggers.
        final ArrayList<String> _triggers = new ArrayList<String>();
        // Names are gathered into a list, and the cursor is closed in finally before any DROP
        // runs. The schema is therefore not altered while the query over it is still being read,
        // and the cursor is released even if reading throws.
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // startsWith is case-sensitive and matches only at the start of the name, so a trigger
          // that merely contains this text elsewhere is kept.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            // IF EXISTS lets a trigger that disappeared between the query and this statement be
            // skipped without an error.
            db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      // Builds the expected description of each of the 25 tables and compares it with what
      // TableInfo.read finds in the file, in TABLES order. The first mismatch returns a failed
      // result naming the table, the model class and both layouts; later tables are not checked.
      // Only when every table matches does it pass. RoomOpenHelper runs it after migrations and
      // when it cannot confirm the schema by hash.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity of 22 equals the column count. Each Column gives the name, the SQLite type,
        // whether NOT NULL is required, the position in the primary key (0 when not part of it)
        // and no default. For example, activationCode is TEXT with notNull false, matching its
        // missing NOT NULL in createAllTables. Any difference there fails validation.
        final HashMap<String, TableInfo.Column> _columnsBicycle = new HashMap<String, TableInfo.Column>(22);
        _columnsBicycle.put("activationCode", new TableInfo.Column("activationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("automaticChargingEnabled", new TableInfo.Column("automaticChargingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("colour", new TableInfo.Column("colour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("driveUnitLockFeatureState", new TableInfo.Column("driveUnitLockFeatureState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("frameNumber", new TableInfo.Column("frameNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("hasLock", new TableInfo.Column("hasLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only primary-key column, at position 1. A composite key would number its
        // columns 1, 2 and so on.
        _columnsBicycle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("insurerId", new TableInfo.Column("insurerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("notifyOnBatteryFull", new TableInfo.Column("notifyOnBatteryFull", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("notifyOnBatteryLow", new TableInfo.Column("notifyOnBatteryLow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("productionProfileId", new TableInfo.Column("productionProfileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("telemetryOverBleSupported", new TableInfo.Column("telemetryOverBleSupported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("theftProtectionLevel", new TableInfo.Column("theftProtectionLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("tripCounterResetOn", new TableInfo.Column("tripCounterResetOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("tripCounterResetPoint", new TableInfo.Column("tripCounterResetPoint", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("tripTrackingEnabled", new TableInfo.Column("tripTrackingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBicycle.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBicycle = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. This one therefore mirrors REFERENCES User(id)
        // ON UPDATE NO ACTION ON DELETE CASCADE on userId.
        _foreignKeysBicycle.add(new TableInfo.ForeignKey("User", "CASCADE", "NO ACTION",Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBicycle = new HashSet<TableInfo.Index>(1);
        // The index name, the unique flag (false), the column and the ASC order must all match
        // index_Bicycle_userId as created. Renaming the index in only one of the two places breaks
        // validation.
        _indicesBicycle.add(new TableInfo.Index("index_Bicycle_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoBicycle = new TableInfo("Bicycle", _columnsBicycle, _foreignKeysBicycle, _indicesBicycle);
        // TableInfo.read queries the live file. For a table that does not exist it finds no
        // columns, which cannot equal the expected 22.
        final TableInfo _existingBicycle = TableInfo.read(db, "Bicycle");
        if (! _infoBicycle.equals(_existingBicycle)) {
          // The message joins both descriptions' string forms, so the log shows which column, key
          // or index differs. The class name in parentheses is only text.
          return new RoomOpenHelper.ValidationResult(false, "Bicycle(bike.pon.connected.data.model.Bicycle).\n"
                  + " Expected:\n" + _infoBicycle + "\n"
                  + " Found:\n" + _existingBicycle);
        }
        // Three columns. The single foreign key uses id on both sides, matching the create
        // statement, where id is the primary key and the reference to Bicycle.id at once.
        final HashMap<String, TableInfo.Column> _columnsAssistLevelTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsAssistLevelTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssistLevelTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssistLevelTelemetry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistLevelTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAssistLevelTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAssistLevelTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistLevelTelemetry = new TableInfo("AssistLevelTelemetry", _columnsAssistLevelTelemetry, _foreignKeysAssistLevelTelemetry, _indicesAssistLevelTelemetry);
        final TableInfo _existingAssistLevelTelemetry = TableInfo.read(db, "AssistLevelTelemetry");
        if (! _infoAssistLevelTelemetry.equals(_existingAssistLevelTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "AssistLevelTelemetry(bike.pon.connected.data.model.telemetry.AssistLevelTelemetry).\n"
                  + " Expected:\n" + _infoAssistLevelTelemetry + "\n"
                  + " Found:\n" + _existingAssistLevelTelemetry);
        }
        // chargePercentage is expected as REAL NOT NULL; a file where it was declared INTEGER
        // would not match, even if its stored values fit.
        final HashMap<String, TableInfo.Column> _columnsChargeTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsChargeTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargeTelemetry.put("chargePercentage", new TableInfo.Column("chargePercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargeTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChargeTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChargeTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargeTelemetry = new TableInfo("ChargeTelemetry", _columnsChargeTelemetry, _foreignKeysChargeTelemetry, _indicesChargeTelemetry);
        final TableInfo _existingChargeTelemetry = TableInfo.read(db, "ChargeTelemetry");
        if (! _infoChargeTelemetry.equals(_existingChargeTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "ChargeTelemetry(bike.pon.connected.data.model.telemetry.ChargeTelemetry).\n"
                  + " Expected:\n" + _infoChargeTelemetry + "\n"
                  + " Found:\n" + _existingChargeTelemetry);
        }
        // Same three-column shape as ChargeTelemetry, except that its value column, batteryState,
        // is required TEXT.
        final HashMap<String, TableInfo.Column> _columnsChargingTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsChargingTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargingTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargingTelemetry.put("batteryState", new TableInfo.Column("batteryState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargingTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChargingTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChargingTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargingTelemetry = new TableInfo("ChargingTelemetry", _columnsChargingTelemetry, _foreignKeysChargingTelemetry, _indicesChargingTelemetry);
        final TableInfo _existingChargingTelemetry = TableInfo.read(db, "ChargingTelemetry");
        if (! _infoChargingTelemetry.equals(_existingChargingTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "ChargingTelemetry(bike.pon.connected.data.model.telemetry.ChargingTelemetry).\n"
                  + " Expected:\n" + _infoChargingTelemetry + "\n"
                  + " Found:\n" + _existingChargingTelemetry);
        }
        // Seven columns with capacity 7. The map is keyed by column name, so the order of the puts
        // does not have to follow the create statement for equality to hold.
        final HashMap<String, TableInfo.Column> _columnsDistance = new HashMap<String, TableInfo.Column>(7);
        _columnsDistance.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("average", new TableInfo.Column("average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("maximum", new TableInfo.Column("maximum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("minimum", new TableInfo.Column("minimum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("resolution", new TableInfo.Column("resolution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistance = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDistance.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDistance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistance = new TableInfo("Distance", _columnsDistance, _foreignKeysDistance, _indicesDistance);
        final TableInfo _existingDistance = TableInfo.read(db, "Distance");
        if (! _infoDistance.equals(_existingDistance)) {
          return new RoomOpenHelper.ValidationResult(false, "Distance(bike.pon.connected.data.model.Distance).\n"
                  + " Expected:\n" + _infoDistance + "\n"
                  + " Found:\n" + _existingDistance);
        }
        // Same expected layout as DriveUnitLockDesiredTelemetry below. The two are separate
        // tables, so each bicycle can hold one row in each.
        final HashMap<String, TableInfo.Column> _columnsDriveUnitLockActualTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsDriveUnitLockActualTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveUnitLockActualTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveUnitLockActualTelemetry.put("lockState", new TableInfo.Column("lockState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriveUnitLockActualTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDriveUnitLockActualTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDriveUnitLockActualTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriveUnitLockActualTelemetry = new TableInfo("DriveUnitLockActualTelemetry", _columnsDriveUnitLockActualTelemetry, _foreignKeysDriveUnitLockActualTelemetry, _indicesDriveUnitLockActualTelemetry);
        final TableInfo _existingDriveUnitLockActualTelemetry = TableInfo.read(db, "DriveUnitLockActualTelemetry");
        if (! _infoDriveUnitLockActualTelemetry.equals(_existingDriveUnitLockActualTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "DriveUnitLockActualTelemetry(bike.pon.connected.data.model.telemetry.DriveUnitLockActualTelemetry).\n"
                  + " Expected:\n" + _infoDriveUnitLockActualTelemetry + "\n"
                  + " Found:\n" + _existingDriveUnitLockActualTelemetry);
        }
        // Validated on its own against the same column set as the Actual table. A change to one
        // table's create statement needs a matching change only in that table's block.
        final HashMap<String, TableInfo.Column> _columnsDriveUnitLockDesiredTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsDriveUnitLockDesiredTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveUnitLockDesiredTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveUnitLockDesiredTelemetry.put("lockState", new TableInfo.Column("lockState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriveUnitLockDesiredTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDriveUnitLockDesiredTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDriveUnitLockDesiredTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriveUnitLockDesiredTelemetry = new TableInfo("DriveUnitLockDesiredTelemetry", _columnsDriveUnitLockDesiredTelemetry, _foreignKeysDriveUnitLockDesiredTelemetry, _indicesDriveUnitLockDesiredTelemetry);
        final TableInfo _existingDriveUnitLockDesiredTelemetry = TableInfo.read(db, "DriveUnitLockDesiredTelemetry");
        if (! _infoDriveUnitLockDesiredTelemetry.equals(_existingDriveUnitLockDesiredTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "DriveUnitLockDesiredTelemetry(bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry).\n"
                  + " Expected:\n" + _infoDriveUnitLockDesiredTelemetry + "\n"
                  + " Found:\n" + _existingDriveUnitLockDesiredTelemetry);
        }
        // Four columns; branch and version are both required TEXT besides the shared id and
        // lastUpdatedOn.
        final HashMap<String, TableInfo.Column> _columnsFirmwareTelemetry = new HashMap<String, TableInfo.Column>(4);
        _columnsFirmwareTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareTelemetry.put("branch", new TableInfo.Column("branch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareTelemetry.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirmwareTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFirmwareTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFirmwareTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFirmwareTelemetry = new TableInfo("FirmwareTelemetry", _columnsFirmwareTelemetry, _foreignKeysFirmwareTelemetry, _indicesFirmwareTelemetry);
        final TableInfo _existingFirmwareTelemetry = TableInfo.read(db, "FirmwareTelemetry");
        if (! _infoFirmwareTelemetry.equals(_existingFirmwareTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "FirmwareTelemetry(bike.pon.connected.data.model.telemetry.FirmwareTelemetry).\n"
                  + " Expected:\n" + _infoFirmwareTelemetry + "\n"
                  + " Found:\n" + _existingFirmwareTelemetry);
        }
        // Only two columns are expected. Any extra column in the file, even a nullable one, makes
        // the column maps unequal and fails validation.
        final HashMap<String, TableInfo.Column> _columnsLastOnlineTelemetry = new HashMap<String, TableInfo.Column>(2);
        _columnsLastOnlineTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastOnlineTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastOnlineTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLastOnlineTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLastOnlineTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastOnlineTelemetry = new TableInfo("LastOnlineTelemetry", _columnsLastOnlineTelemetry, _foreignKeysLastOnlineTelemetry, _indicesLastOnlineTelemetry);
        final TableInfo _existingLastOnlineTelemetry = TableInfo.read(db, "LastOnlineTelemetry");
        if (! _infoLastOnlineTelemetry.equals(_existingLastOnlineTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "LastOnlineTelemetry(bike.pon.connected.data.model.telemetry.LastOnlineTelemetry).\n"
                  + " Expected:\n" + _infoLastOnlineTelemetry + "\n"
                  + " Found:\n" + _existingLastOnlineTelemetry);
        }
        // Five columns, three of them REAL NOT NULL beyond id and lastUpdatedOn.
        final HashMap<String, TableInfo.Column> _columnsLocationTelemetry = new HashMap<String, TableInfo.Column>(5);
        _columnsLocationTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTelemetry.put("accuracyRadius", new TableInfo.Column("accuracyRadius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTelemetry.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTelemetry.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLocationTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLocationTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationTelemetry = new TableInfo("LocationTelemetry", _columnsLocationTelemetry, _foreignKeysLocationTelemetry, _indicesLocationTelemetry);
        final TableInfo _existingLocationTelemetry = TableInfo.read(db, "LocationTelemetry");
        if (! _infoLocationTelemetry.equals(_existingLocationTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationTelemetry(bike.pon.connected.data.model.telemetry.LocationTelemetry).\n"
                  + " Expected:\n" + _infoLocationTelemetry + "\n"
                  + " Found:\n" + _existingLocationTelemetry);
        }
        // lockState appears again here, as in the drive-unit lock tables, but each table is
        // compared only with its own expected map.
        final HashMap<String, TableInfo.Column> _columnsLockTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsLockTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockTelemetry.put("lockState", new TableInfo.Column("lockState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLockTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLockTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockTelemetry = new TableInfo("LockTelemetry", _columnsLockTelemetry, _foreignKeysLockTelemetry, _indicesLockTelemetry);
        final TableInfo _existingLockTelemetry = TableInfo.read(db, "LockTelemetry");
        if (! _infoLockTelemetry.equals(_existingLockTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "LockTelemetry(bike.pon.connected.data.model.telemetry.LockTelemetry).\n"
                  + " Expected:\n" + _infoLockTelemetry + "\n"
                  + " Found:\n" + _existingLockTelemetry);
        }
        // The two nullable columns carry notNull false. Making either one NOT NULL in
        // createAllTables without changing this flag would fail validation.
        final HashMap<String, TableInfo.Column> _columnsBluetoothPeripheral = new HashMap<String, TableInfo.Column>(4);
        _columnsBluetoothPeripheral.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothPeripheral.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothPeripheral.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBluetoothPeripheral.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBluetoothPeripheral = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBluetoothPeripheral.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBluetoothPeripheral = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBluetoothPeripheral = new TableInfo("BluetoothPeripheral", _columnsBluetoothPeripheral, _foreignKeysBluetoothPeripheral, _indicesBluetoothPeripheral);
        final TableInfo _existingBluetoothPeripheral = TableInfo.read(db, "BluetoothPeripheral");
        if (! _infoBluetoothPeripheral.equals(_existingBluetoothPeripheral)) {
          return new RoomOpenHelper.ValidationResult(false, "BluetoothPeripheral(bike.pon.connected.data.model.BluetoothPeripheral).\n"
                  + " Expected:\n" + _infoBluetoothPeripheral + "\n"
                  + " Found:\n" + _existingBluetoothPeripheral);
        }
        // Same expected columns as ChargeTelemetry, but a separate table, so the two rows per
        // bicycle are stored and updated independently.
        final HashMap<String, TableInfo.Column> _columnsModuleChargeTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsModuleChargeTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChargeTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChargeTelemetry.put("chargePercentage", new TableInfo.Column("chargePercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModuleChargeTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysModuleChargeTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesModuleChargeTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModuleChargeTelemetry = new TableInfo("ModuleChargeTelemetry", _columnsModuleChargeTelemetry, _foreignKeysModuleChargeTelemetry, _indicesModuleChargeTelemetry);
        final TableInfo _existingModuleChargeTelemetry = TableInfo.read(db, "ModuleChargeTelemetry");
        if (! _infoModuleChargeTelemetry.equals(_existingModuleChargeTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "ModuleChargeTelemetry(bike.pon.connected.data.model.telemetry.ModuleChargeTelemetry).\n"
                  + " Expected:\n" + _infoModuleChargeTelemetry + "\n"
                  + " Found:\n" + _existingModuleChargeTelemetry);
        }
        // Thirteen columns, seven of them nullable TEXT: bicycleId, body, extendedBody, the three
        // link1 fields and title.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(13);
        _columnsNotification.put("bicycleId", new TableInfo.Column("bicycleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("extendedBody", new TableInfo.Column("extendedBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("link1Title", new TableInfo.Column("link1Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("link1Target", new TableInfo.Column("link1Target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("link1Type", new TableInfo.Column("link1Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys in one set. Because it is a set, their order does not matter, but each
        // must match its clause in the create statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysNotification.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("bicycleId"), Arrays.asList("id")));
        _foreignKeysNotification.add(new TableInfo.ForeignKey("User", "CASCADE", "NO ACTION",Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(1);
        // Columns and sort orders are parallel lists, bicycleId then userId, each ASC, so swapping
        // the column order would not match the index as created.
        _indicesNotification.add(new TableInfo.Index("index_Notification_bicycleId_userId", false, Arrays.asList("bicycleId", "userId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(bike.pon.connected.data.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // km is REAL NOT NULL alongside the shared id and lastUpdatedOn.
        final HashMap<String, TableInfo.Column> _columnsOdometerTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsOdometerTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOdometerTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOdometerTelemetry.put("km", new TableInfo.Column("km", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOdometerTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOdometerTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOdometerTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOdometerTelemetry = new TableInfo("OdometerTelemetry", _columnsOdometerTelemetry, _foreignKeysOdometerTelemetry, _indicesOdometerTelemetry);
        final TableInfo _existingOdometerTelemetry = TableInfo.read(db, "OdometerTelemetry");
        if (! _infoOdometerTelemetry.equals(_existingOdometerTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "OdometerTelemetry(bike.pon.connected.data.model.telemetry.OdometerTelemetry).\n"
                  + " Expected:\n" + _infoOdometerTelemetry + "\n"
                  + " Found:\n" + _existingOdometerTelemetry);
        }
        // Eleven columns. The foreign-key and index sets below stay empty because PointOfInterest
        // is expected to have neither.
        final HashMap<String, TableInfo.Column> _columnsPointOfInterest = new HashMap<String, TableInfo.Column>(11);
        _columnsPointOfInterest.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("dataProviderDisplayName", new TableInfo.Column("dataProviderDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointOfInterest.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointOfInterest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointOfInterest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointOfInterest = new TableInfo("PointOfInterest", _columnsPointOfInterest, _foreignKeysPointOfInterest, _indicesPointOfInterest);
        final TableInfo _existingPointOfInterest = TableInfo.read(db, "PointOfInterest");
        if (! _infoPointOfInterest.equals(_existingPointOfInterest)) {
          return new RoomOpenHelper.ValidationResult(false, "PointOfInterest(bike.pon.connected.data.model.PointOfInterest).\n"
                  + " Expected:\n" + _infoPointOfInterest + "\n"
                  + " Found:\n" + _existingPointOfInterest);
        }
        // rangeInKm is the only value column, required and REAL.
        final HashMap<String, TableInfo.Column> _columnsRangeTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsRangeTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeTelemetry.put("rangeInKm", new TableInfo.Column("rangeInKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRangeTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRangeTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRangeTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRangeTelemetry = new TableInfo("RangeTelemetry", _columnsRangeTelemetry, _foreignKeysRangeTelemetry, _indicesRangeTelemetry);
        final TableInfo _existingRangeTelemetry = TableInfo.read(db, "RangeTelemetry");
        if (! _infoRangeTelemetry.equals(_existingRangeTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "RangeTelemetry(bike.pon.connected.data.model.telemetry.RangeTelemetry).\n"
                  + " Expected:\n" + _infoRangeTelemetry + "\n"
                  + " Found:\n" + _existingRangeTelemetry);
        }
        // signalStrength is expected as INTEGER, unlike the REAL values in the charge and range
        // tables.
        final HashMap<String, TableInfo.Column> _columnsSignalStrengthTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsSignalStrengthTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignalStrengthTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignalStrengthTelemetry.put("signalStrength", new TableInfo.Column("signalStrength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignalStrengthTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSignalStrengthTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSignalStrengthTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignalStrengthTelemetry = new TableInfo("SignalStrengthTelemetry", _columnsSignalStrengthTelemetry, _foreignKeysSignalStrengthTelemetry, _indicesSignalStrengthTelemetry);
        final TableInfo _existingSignalStrengthTelemetry = TableInfo.read(db, "SignalStrengthTelemetry");
        if (! _infoSignalStrengthTelemetry.equals(_existingSignalStrengthTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "SignalStrengthTelemetry(bike.pon.connected.data.model.telemetry.SignalStrengthTelemetry).\n"
                  + " Expected:\n" + _infoSignalStrengthTelemetry + "\n"
                  + " Found:\n" + _existingSignalStrengthTelemetry);
        }
        // enabled is a required INTEGER; this table and TamperAlertsDesiredTelemetry share one
        // layout but are validated separately.
        final HashMap<String, TableInfo.Column> _columnsTamperAlertsActualTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsTamperAlertsActualTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTamperAlertsActualTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTamperAlertsActualTelemetry.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTamperAlertsActualTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTamperAlertsActualTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTamperAlertsActualTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTamperAlertsActualTelemetry = new TableInfo("TamperAlertsActualTelemetry", _columnsTamperAlertsActualTelemetry, _foreignKeysTamperAlertsActualTelemetry, _indicesTamperAlertsActualTelemetry);
        final TableInfo _existingTamperAlertsActualTelemetry = TableInfo.read(db, "TamperAlertsActualTelemetry");
        if (! _infoTamperAlertsActualTelemetry.equals(_existingTamperAlertsActualTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "TamperAlertsActualTelemetry(bike.pon.connected.data.model.telemetry.TamperAlertsActualTelemetry).\n"
                  + " Expected:\n" + _infoTamperAlertsActualTelemetry + "\n"
                  + " Found:\n" + _existingTamperAlertsActualTelemetry);
        }
        // Same expected columns and foreign key as TamperAlertsActualTelemetry, compared against
        // its own table.
        final HashMap<String, TableInfo.Column> _columnsTamperAlertsDesiredTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsTamperAlertsDesiredTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTamperAlertsDesiredTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTamperAlertsDesiredTelemetry.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTamperAlertsDesiredTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTamperAlertsDesiredTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTamperAlertsDesiredTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTamperAlertsDesiredTelemetry = new TableInfo("TamperAlertsDesiredTelemetry", _columnsTamperAlertsDesiredTelemetry, _foreignKeysTamperAlertsDesiredTelemetry, _indicesTamperAlertsDesiredTelemetry);
        final TableInfo _existingTamperAlertsDesiredTelemetry = TableInfo.read(db, "TamperAlertsDesiredTelemetry");
        if (! _infoTamperAlertsDesiredTelemetry.equals(_existingTamperAlertsDesiredTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "TamperAlertsDesiredTelemetry(bike.pon.connected.data.model.telemetry.TamperAlertsDesiredTelemetry).\n"
                  + " Expected:\n" + _infoTamperAlertsDesiredTelemetry + "\n"
                  + " Found:\n" + _existingTamperAlertsDesiredTelemetry);
        }
        // switchedOn is a required INTEGER column besides id and lastUpdatedOn.
        final HashMap<String, TableInfo.Column> _columnsTheftProtectionTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsTheftProtectionTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheftProtectionTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheftProtectionTelemetry.put("switchedOn", new TableInfo.Column("switchedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheftProtectionTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTheftProtectionTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTheftProtectionTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheftProtectionTelemetry = new TableInfo("TheftProtectionTelemetry", _columnsTheftProtectionTelemetry, _foreignKeysTheftProtectionTelemetry, _indicesTheftProtectionTelemetry);
        final TableInfo _existingTheftProtectionTelemetry = TableInfo.read(db, "TheftProtectionTelemetry");
        if (! _infoTheftProtectionTelemetry.equals(_existingTheftProtectionTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "TheftProtectionTelemetry(bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry).\n"
                  + " Expected:\n" + _infoTheftProtectionTelemetry + "\n"
                  + " Found:\n" + _existingTheftProtectionTelemetry);
        }
        // theftState is required TEXT; the foreign key again uses id on both sides.
        final HashMap<String, TableInfo.Column> _columnsTheftTelemetry = new HashMap<String, TableInfo.Column>(3);
        _columnsTheftTelemetry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheftTelemetry.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheftTelemetry.put("theftState", new TableInfo.Column("theftState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheftTelemetry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTheftTelemetry.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTheftTelemetry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheftTelemetry = new TableInfo("TheftTelemetry", _columnsTheftTelemetry, _foreignKeysTheftTelemetry, _indicesTheftTelemetry);
        final TableInfo _existingTheftTelemetry = TableInfo.read(db, "TheftTelemetry");
        if (! _infoTheftTelemetry.equals(_existingTheftTelemetry)) {
          return new RoomOpenHelper.ValidationResult(false, "TheftTelemetry(bike.pon.connected.data.model.telemetry.TheftTelemetry).\n"
                  + " Expected:\n" + _infoTheftTelemetry + "\n"
                  + " Found:\n" + _existingTheftTelemetry);
        }
        // id is the primary key at position 1, while bikeId carries the foreign key and the only
        // index, index_Trip_bikeId.
        final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(8);
        _columnsTrip.put("averageSpeedInKmPerHour", new TableInfo.Column("averageSpeedInKmPerHour", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("bikeId", new TableInfo.Column("bikeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("completedOn", new TableInfo.Column("completedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("distanceCycledInKm", new TableInfo.Column("distanceCycledInKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("startedOn", new TableInfo.Column("startedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("theft", new TableInfo.Column("theft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTrip.add(new TableInfo.ForeignKey("Bicycle", "CASCADE", "NO ACTION",Arrays.asList("bikeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(1);
        _indicesTrip.add(new TableInfo.Index("index_Trip_bikeId", false, Arrays.asList("bikeId"), Arrays.asList("ASC")));
        final TableInfo _infoTrip = new TableInfo("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final TableInfo _existingTrip = TableInfo.read(db, "Trip");
        if (! _infoTrip.equals(_existingTrip)) {
          return new RoomOpenHelper.ValidationResult(false, "Trip(bike.pon.connected.data.model.Trip).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        // TripPoint is the one table whose foreign key targets Trip rather than Bicycle or User,
        // through tripId, which also has its own index.
        final HashMap<String, TableInfo.Column> _columnsTripPoint = new HashMap<String, TableInfo.Column>(5);
        _columnsTripPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPoint.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripPoint = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripPoint.add(new TableInfo.ForeignKey("Trip", "CASCADE", "NO ACTION",Arrays.asList("tripId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripPoint = new HashSet<TableInfo.Index>(1);
        _indicesTripPoint.add(new TableInfo.Index("index_TripPoint_tripId", false, Arrays.asList("tripId"), Arrays.asList("ASC")));
        final TableInfo _infoTripPoint = new TableInfo("TripPoint", _columnsTripPoint, _foreignKeysTripPoint, _indicesTripPoint);
        final TableInfo _existingTripPoint = TableInfo.read(db, "TripPoint");
        if (! _infoTripPoint.equals(_existingTripPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "TripPoint(bike.pon.connected.data.model.TripPoint).\n"
                  + " Expected:\n" + _infoTripPoint + "\n"
                  + " Found:\n" + _existingTripPoint);
        }
        // Root table with no foreign keys or indices. Its expected shareDataWithDealer column is
        // the only INTEGER column declared nullable.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("preferredDealerId", new TableInfo.Column("preferredDealerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("shareDataWithDealer", new TableInfo.Column("shareDataWithDealer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("theftNotificationSound", new TableInfo.Column("theftNotificationSound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(bike.pon.connected.data.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Reached only when all 25 comparisons matched, so the result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "005b6527fa88f7dbe1a4884f69f620ac", "ba438165e541ec0c85dae570f07f4368");
    // The platform helper receives only the context, the file name and the RoomOpenHelper
    // callback. A null name from the configuration gives an in-memory database.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(_context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The factory from the configuration supplies the concrete helper. The connection opens only
    // when a database is first requested from it, which is when the delegate methods above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers are notified by table name, and TABLES tells the tracker which tables to watch. The
  // empty maps mean there are no shadow tables and no views whose names would map onto other
  // tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  // Empties every table in one transaction; foreign keys are checked only at its end.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // because deleting from every table and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Constraint checks wait until the commit, when all 25 tables are empty. The TABLES order of
      // the deletes therefore cannot trip a foreign-key check partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // A DELETE without WHERE for each name, back-quoted as in createAllTables. room_master_table
      // is not in the list, so its stored hash survives.
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Without this call, endTransaction would roll every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back if any delete threw. The checkpoint and VACUUM below still run in
      // either case because they sit in finally.
      super.endTransaction();
      // A full WAL checkpoint writes committed pages back into the main file; in a database not in
      // WAL mode it has no effect. The cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call sits inside an outer transaction
      // the file is not compacted; otherwise VACUUM rebuilds it to give back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations are declared, so the map passed in is ignored. Upgrades depend on
  // migrations supplied through the configuration or on the destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Empty set: no AutoMigrationSpec class has to be provided when the database is built.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the six DAO interfaces to the type converters it requires. Every list is empty,
  // so none of them needs a converter supplied at build time.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BicycleDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BluetoothPeripheralDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ServiceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TripDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked lazy getter. The unlocked read returns the cached DAO on the common path, and
  // only the first callers take the lock. There the null check is repeated, so two racing threads
  // still build a single BicycleDao_Impl, which receives this database and is kept for its
  // lifetime.
  @Override
  public BicycleDao bicycleDao() {
    if (_bicycleDao != null) {
      return _bicycleDao;
    } else {
      // Locks on the database object itself, which the other five getters also use, so building
      // one DAO briefly blocks first calls to the others.
      synchronized(this) {
        if(_bicycleDao == null) {
          _bicycleDao = new BicycleDao_Impl(this);
        }
        return _bicycleDao;
      }
    }
  }

  // Same pattern as bicycleDao: the first call builds BluetoothPeripheralDao_Impl under the lock,
  // and later calls return the cached field without locking.
  @Override
  public BluetoothPeripheralDao bluetoothPeripheralDao() {
    if (_bluetoothPeripheralDao != null) {
      return _bluetoothPeripheralDao;
    } else {
      synchronized(this) {
        if(_bluetoothPeripheralDao == null) {
          _bluetoothPeripheralDao = new BluetoothPeripheralDao_Impl(this);
        }
        return _bluetoothPeripheralDao;
      }
    }
  }

  // Lazy getter for the notification DAO. The repeated null check inside the lock stops a second
  // instance being built by a racing caller.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Returns the cached ServiceDao_Impl, building it on the first call under the shared lock on
  // this database.
  @Override
  public ServiceDao serviceDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  // Lazy getter for trips. Every caller of one database instance receives the same TripDao_Impl
  // object.
  @Override
  public TripDao tripDao() {
    if (_tripDao != null) {
      return _tripDao;
    } else {
      synchronized(this) {
        if(_tripDao == null) {
          _tripDao = new TripDao_Impl(this);
        }
        return _tripDao;
      }
    }
  }

  // Last of the DAO getters, built the same way. The UserDao_Impl is created with this database
  // and cached in the volatile field.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
