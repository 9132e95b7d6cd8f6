/*
 * Stores bicycles, their telemetry and their distance statistics in a Room database and reads them
 * back, mostly as LiveData that re-queries whenever its tables change. Adapters and reusable
 * statements are built once in init and kept in fields; write methods bind their arguments and run
 * inside a transaction that commits only if nothing throws, and most of them first refuse the main
 * thread. Telemetry rows are stored under the bicycle's id, so the combined readers first collect
 * the bicycle ids from one cursor pass, fill one map per related table through the bulk load
 * helpers, then join by id in a second pass. Telemetry updates only apply when the incoming
 * lastUpdatedOn is not older than the stored one. Several enum values are stored as their constant
 * names, and the Distance values list is stored as JSON text.
 */
package bike.pon.connected.data.dao

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import app.helpers.AppHelpers
import bike.pon.connected.data.db.AppDatabaseConverters
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.model.Distance
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.ChargingTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockActualTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockState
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
import bike.pon.connected.data.model.telemetry.Telemetry
import bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.concurrent.Callable

public class BicycleDao_Impl(
  database: RoomDatabase
) : BicycleDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; it also
   * supplies the transactions and the invalidation tracker that re-runs the LiveData readers.
   */
  public val __db: RoomDatabase

  /**
   * Inserts a complete Bicycle row with INSERT OR IGNORE, so a row that clashes with a stored key
   * is skipped rather than overwritten; insertBicycle uses it.
   */
  public val __insertionAdapterOfBicycle: EntityInsertionAdapter<Bicycle>

  /**
   * Inserts an AssistLevelTelemetry row, ignoring clashes; changes to an existing row go through
   * __preparedStmtOfUpdateAssistLevel, which checks the timestamp.
   */
  public val __insertionAdapterOfAssistLevelTelemetry: EntityInsertionAdapter<AssistLevelTelemetry>

  /**
   * Inserts a ChargeTelemetry row with INSERT OR IGNORE; the matching guarded update is
   * __preparedStmtOfUpdateCharge.
   */
  public val __insertionAdapterOfChargeTelemetry: EntityInsertionAdapter<ChargeTelemetry>

  /**
   * Inserts a ChargingTelemetry row with INSERT OR IGNORE; updates to it go through
   * __preparedStmtOfUpdateCharging.
   */
  public val __insertionAdapterOfChargingTelemetry: EntityInsertionAdapter<ChargingTelemetry>

  /**
   * Inserts the actual drive unit lock state for a bicycle, skipping the row if its key is already
   * stored.
   */
  public val __insertionAdapterOfDriveUnitLockActualTelemetry:
      EntityInsertionAdapter<DriveUnitLockActualTelemetry>

  /**
   * Inserts the desired drive unit lock state; it has the same shape as the actual one but writes
   * to its own table.
   */
  public val __insertionAdapterOfDriveUnitLockDesiredTelemetry:
      EntityInsertionAdapter<DriveUnitLockDesiredTelemetry>

  /**
   * Inserts FirmwareTelemetry with INSERT OR IGNORE; later branch and version changes go through
   * __preparedStmtOfUpdateFirmware.
   */
  public val __insertionAdapterOfFirmwareTelemetry: EntityInsertionAdapter<FirmwareTelemetry>

  /**
   * Inserts a LastOnlineTelemetry row, which holds only the key and the timestamp.
   */
  public val __insertionAdapterOfLastOnlineTelemetry: EntityInsertionAdapter<LastOnlineTelemetry>

  /**
   * Inserts LocationTelemetry with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateLocation.
   */
  public val __insertionAdapterOfLocationTelemetry: EntityInsertionAdapter<LocationTelemetry>

  /**
   * Inserts LockTelemetry with INSERT OR IGNORE; its guarded update is __preparedStmtOfUpdateLock.
   */
  public val __insertionAdapterOfLockTelemetry: EntityInsertionAdapter<LockTelemetry>

  /**
   * Inserts ModuleChargeTelemetry with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateModuleCharge.
   */
  public val __insertionAdapterOfModuleChargeTelemetry: EntityInsertionAdapter<ModuleChargeTelemetry>

  /**
   * Inserts OdometerTelemetry with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateOdometer.
   */
  public val __insertionAdapterOfOdometerTelemetry: EntityInsertionAdapter<OdometerTelemetry>

  /**
   * Inserts RangeTelemetry with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateRange.
   */
  public val __insertionAdapterOfRangeTelemetry: EntityInsertionAdapter<RangeTelemetry>

  /**
   * Inserts SignalStrengthTelemetry with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateSignalStrength.
   */
  public val __insertionAdapterOfSignalStrengthTelemetry:
      EntityInsertionAdapter<SignalStrengthTelemetry>

  /**
   * Inserts the actual tamper-alert flag with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateTamperAlertsActual.
   */
  public val __insertionAdapterOfTamperAlertsActualTelemetry:
      EntityInsertionAdapter<TamperAlertsActualTelemetry>

  /**
   * Inserts the desired tamper-alert flag with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateTamperAlertsDesired.
   */
  public val __insertionAdapterOfTamperAlertsDesiredTelemetry:
      EntityInsertionAdapter<TamperAlertsDesiredTelemetry>

  /**
   * Inserts TheftProtectionTelemetry with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateTheftProtection.
   */
  public val __insertionAdapterOfTheftProtectionTelemetry:
      EntityInsertionAdapter<TheftProtectionTelemetry>

  /**
   * Inserts TheftTelemetry with INSERT OR IGNORE; its guarded update is
   * __preparedStmtOfUpdateTheft.
   */
  public val __insertionAdapterOfTheftTelemetry: EntityInsertionAdapter<TheftTelemetry>

  /**
   * Writes Distance rows with INSERT OR REPLACE, unlike the other inserters, so writing the same
   * key twice leaves only the second row; upsertDistance uses it.
   */
  public val __insertionAdapterOfDistance: EntityInsertionAdapter<Distance>

  /**
   * Rewrites every column of the Bicycle row whose id matches the entity; used by updateBicycle.
   */
  public val __updateAdapterOfBicycle: EntityDeletionOrUpdateAdapter<Bicycle>

  /**
   * Shared statement that deletes every row of the Bicycle table; it has no parameters.
   */
  public val __preparedStmtOfDeleteAllBicycles: SharedSQLiteStatement

  /**
   * Shared statement that deletes one Bicycle by id; deleteById acquires and releases it.
   */
  public val __preparedStmtOfDeleteBicycle: SharedSQLiteStatement

  /**
   * Shared statement that changes only insurerId for one bicycle; updateInsurer binds the
   * converted insurer, then the id.
   */
  public val __preparedStmtOfUpdateInsurer: SharedSQLiteStatement

  /**
   * Shared statement that changes only tripTrackingEnabled; setTripTracking binds the flag as 1 or
   * 0.
   */
  public val __preparedStmtOfUpdateTripTracking: SharedSQLiteStatement

  /**
   * Shared statement that changes only the nickname; updateNickname can bind NULL to clear it.
   */
  public val __preparedStmtOfUpdateNickname: SharedSQLiteStatement

  /**
   * Shared statement that sets both trip counter columns in one UPDATE; updateTripCounter binds
   * the point, then the time, then the id.
   */
  public val __preparedStmtOfUpdateTripCounter: SharedSQLiteStatement

  /**
   * Shared statement that sets automaticChargingEnabled for one bicycle.
   */
  public val __preparedStmtOfUpdateAutomaticCharging: SharedSQLiteStatement

  /**
   * Shared statement that sets notifyOnBatteryFull for one bicycle.
   */
  public val __preparedStmtOfUpdateNotifyBatteryFull: SharedSQLiteStatement

  /**
   * Shared statement that sets notifyOnBatteryLow for one bicycle.
   */
  public val __preparedStmtOfUpdateNotifyBatteryLow: SharedSQLiteStatement

  /**
   * Guarded assist-level update: it only changes the row if the stored lastUpdatedOn is not newer
   * than the incoming one.
   */
  public val __preparedStmtOfUpdateAssistLevel: SharedSQLiteStatement

  /**
   * Guarded update of chargePercentage and lastUpdatedOn in ChargeTelemetry.
   */
  public val __preparedStmtOfUpdateCharge: SharedSQLiteStatement

  /**
   * Guarded update of batteryState and lastUpdatedOn in ChargingTelemetry.
   */
  public val __preparedStmtOfUpdateCharging: SharedSQLiteStatement

  /**
   * Guarded update of the actual drive unit lock state.
   */
  public val __preparedStmtOfUpdateDriveUnitLockActual: SharedSQLiteStatement

  /**
   * Guarded update of the desired drive unit lock state.
   */
  public val __preparedStmtOfUpdateDriveUnitLockDesired: SharedSQLiteStatement

  /**
   * Guarded update of firmware branch and version; it takes five arguments, one more than most of
   * the others.
   */
  public val __preparedStmtOfUpdateFirmware: SharedSQLiteStatement

  /**
   * Guarded update that only moves LastOnlineTelemetry's timestamp, with three arguments.
   */
  public val __preparedStmtOfUpdateLastOnline: SharedSQLiteStatement

  /**
   * Guarded update of the three location reals plus the timestamp, with six arguments in total.
   */
  public val __preparedStmtOfUpdateLocation: SharedSQLiteStatement

  /**
   * Guarded lock update; unlike assist level, its SET clause puts the value before lastUpdatedOn,
   * which changes the bind order.
   */
  public val __preparedStmtOfUpdateLock: SharedSQLiteStatement

  /**
   * Guarded module charge update, with the value bound before the timestamp.
   */
  public val __preparedStmtOfUpdateModuleCharge: SharedSQLiteStatement

  /**
   * Guarded odometer update, with km bound before the timestamp.
   */
  public val __preparedStmtOfUpdateOdometer: SharedSQLiteStatement

  /**
   * Guarded range update, with the timestamp bound before rangeInKm.
   */
  public val __preparedStmtOfUpdateRange: SharedSQLiteStatement

  /**
   * Guarded signal strength update, with the value bound before the timestamp.
   */
  public val __preparedStmtOfUpdateSignalStrength: SharedSQLiteStatement

  /**
   * Guarded update of the actual tamper-alert flag, with the timestamp bound first.
   */
  public val __preparedStmtOfUpdateTamperAlertsActual: SharedSQLiteStatement

  /**
   * Guarded update of the desired tamper-alert flag, with the timestamp bound first.
   */
  public val __preparedStmtOfUpdateTamperAlertsDesired: SharedSQLiteStatement

  /**
   * Guarded theft-protection update, with switchedOn bound before the timestamp.
   */
  public val __preparedStmtOfUpdateTheftProtection: SharedSQLiteStatement

  /**
   * Guarded theft-state update, with theftState bound before the timestamp.
   */
  public val __preparedStmtOfUpdateTheft: SharedSQLiteStatement

  /**
   * Builds every adapter and shared statement once for the given database; they are reused for the
   * life of this DAO instead of being made for each call.
   */
  init {
    // Assigned before anything else because each adapter and statement below passes __db to its
    // superclass constructor.
    this.__db = database
    // Anonymous adapter whose createQuery supplies the SQL and whose bind copies one Bicycle into
    // the 22 placeholders.
    this.__insertionAdapterOfBicycle = object : EntityInsertionAdapter<Bicycle>(__db) {
      // Columns and placeholders are matched by position: the 22 names run in the same order as
      // the bind indexes below, so id is the 8th name and is bound at index 8. Adding a column
      // means changing this list, both bind methods and every reader together.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `Bicycle` (`activationCode`,`automaticChargingEnabled`,`category`,`colour`,`driveUnitLockFeatureState`,`frameNumber`,`hasLock`,`id`,`insurerId`,`model`,`moduleId`,`nickname`,`notifyOnBatteryFull`,`notifyOnBatteryLow`,`productionProfileId`,`telemetryOverBleSupported`,`theftProtectionLevel`,`tripCounterResetOn`,`tripCounterResetPoint`,`tripTrackingEnabled`,`type`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Copies one Bicycle into the insert statement. bindString does not accept null, so each
      // nullable text field chooses between bindNull and bindString.
      public override fun bind(statement: SupportSQLiteStatement, entity: Bicycle) {
        // activationCode may be null and is then stored as SQL NULL; the readers accept a null
        // here.
        if (entity.activationCode == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.activationCode)
        }
        // SQLite has no boolean type, so flags are stored as integers: true binds 1 and false
        // binds 0, and the readers turn any nonzero value back into true.
        val _tmp: Int = if (entity.automaticChargingEnabled) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // category may be bound as NULL here, but every reader applies !! to it, so a bicycle
        // stored without a category cannot be read back.
        if (entity.category == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.category)
        }
        if (entity.colour == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.colour)
        }
        // The feature-state enum is stored as its constant name; the readers pass that text to
        // AppDatabaseConverters.toDriveUnitLockFeatureState.
        val _tmpDriveUnitLockFeatureState: String? = entity.driveUnitLockFeatureState.name
        if (_tmpDriveUnitLockFeatureState == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpDriveUnitLockFeatureState)
        }
        // frameNumber is stored as NULL when absent; the readers need it to be non-null to build a
        // Bicycle.
        if (entity.frameNumber == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.frameNumber)
        }
        val _tmp_1: Int = if (entity.hasLock) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // id is bound at index 8, its position in the column list, and is also the key the
        // telemetry tables use.
        if (entity.id == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.id)
        }
        // The Insurer goes through AppDatabaseConverters.fromInsurer; if the converter returns
        // null, SQL NULL is stored.
        val _tmp_2: String? = AppDatabaseConverters.fromInsurer(entity.insurerId)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        // model, like category and frameNumber, is written here but must be non-null for the
        // readers to build a Bicycle.
        if (entity.model == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.model)
        }
        // moduleId and nickname may be NULL; the readers accept null for both.
        if (entity.moduleId == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.moduleId)
        }
        if (entity.nickname == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.nickname)
        }
        // Both battery notification flags follow the 1/0 rule, at indexes 13 and 14.
        val _tmp_3: Int = if (entity.notifyOnBatteryFull) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.notifyOnBatteryLow) 1 else 0
        statement.bindLong(14, _tmp_4.toLong())
        // productionProfileId is nullable on the way in but required by the readers.
        if (entity.productionProfileId == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, entity.productionProfileId)
        }
        // telemetryOverBleSupported is stored as 1 or 0 at index 16.
        val _tmp_5: Int = if (entity.telemetryOverBleSupported) 1 else 0
        statement.bindLong(16, _tmp_5.toLong())
        // The theft protection level is written through the companion's
        // theftProtectionLevelToString, so MOTION_SENSOR is stored as the text MOTION_SENSOR; a
        // null level stores NULL.
        if (entity.theftProtectionLevel == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, theftProtectionLevelToString(this@BicycleDao_Impl,
              entity.theftProtectionLevel)!!)
        }
        // tripCounterResetOn binds as an integer and tripCounterResetPoint as a real; both are
        // primitives here, so there is no NULL branch.
        statement.bindLong(18, entity.tripCounterResetOn)
        statement.bindDouble(19, entity.tripCounterResetPoint)
        // tripTrackingEnabled is stored as 1 or 0 at index 20.
        val _tmp_7: Int = if (entity.tripTrackingEnabled) 1 else 0
        statement.bindLong(20, _tmp_7.toLong())
        // type and userId complete the column list at indexes 21 and 22; getBicycles filters on
        // userId.
        if (entity.type == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, entity.type)
        }
        if (entity.userId == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, entity.userId)
        }
      }
    }
    // Adapter for AssistLevelTelemetry: the bicycle id, the lastUpdatedOn timestamp and the
    // level's constant name.
    this.__insertionAdapterOfAssistLevelTelemetry = object :
        EntityInsertionAdapter<AssistLevelTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `AssistLevelTelemetry` (`id`,`lastUpdatedOn`,`name`) VALUES (?,?,?)"

      // Binds the key, the timestamp and the enum name in the column order of the INSERT.
      public override fun bind(statement: SupportSQLiteStatement, entity: AssistLevelTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        // The timestamp stored here becomes the baseline that the guarded UPDATE statements
        // compare against.
        statement.bindLong(2, entity.lastUpdatedOn)
        // The level is stored as its constant name, which loadAssistLevelTelemetries parses back
        // with AssistLevel.valueOf.
        val _tmp: String? = entity.name.name
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
      }
    }
    // Adapter for ChargeTelemetry: key, timestamp and chargePercentage as a real.
    this.__insertionAdapterOfChargeTelemetry = object : EntityInsertionAdapter<ChargeTelemetry>(__db)
        {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ChargeTelemetry` (`id`,`lastUpdatedOn`,`chargePercentage`) VALUES (?,?,?)"

      // Binds index 1 as the key or NULL, then the two primitives.
      public override fun bind(statement: SupportSQLiteStatement, entity: ChargeTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // chargePercentage is a Double, so it binds as a real without a NULL branch.
        statement.bindDouble(3, entity.chargePercentage)
      }
    }
    // Adapter for ChargingTelemetry, which stores the battery state as its constant name.
    this.__insertionAdapterOfChargingTelemetry = object :
        EntityInsertionAdapter<ChargingTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ChargingTelemetry` (`id`,`lastUpdatedOn`,`batteryState`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: ChargingTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // The readers parse this text back with BatteryState.valueOf, so it must stay the exact
        // constant name.
        val _tmp: String? = entity.batteryState.name
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
      }
    }
    // Adapter for the actual drive unit lock state; the state goes through AppDatabaseConverters
    // instead of being stored by name.
    this.__insertionAdapterOfDriveUnitLockActualTelemetry = object :
        EntityInsertionAdapter<DriveUnitLockActualTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DriveUnitLockActualTelemetry` (`id`,`lastUpdatedOn`,`lockState`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: DriveUnitLockActualTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // A null result from fromDriveUnitLockState stores NULL, but
        // loadDriveUnitLockActualTelemetries applies !! to this column before converting it back.
        val _tmp: String? = AppDatabaseConverters.fromDriveUnitLockState(entity.lockState)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
      }
    }
    // Adapter for the desired lock state. It mirrors the actual-state adapter, so the requested
    // and the reported state live in separate tables with the same shape.
    this.__insertionAdapterOfDriveUnitLockDesiredTelemetry = object :
        EntityInsertionAdapter<DriveUnitLockDesiredTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DriveUnitLockDesiredTelemetry` (`id`,`lastUpdatedOn`,`lockState`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: DriveUnitLockDesiredTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // Uses the same converter as the actual state, so both tables hold the same text for the
        // same DriveUnitLockState.
        val _tmp: String? = AppDatabaseConverters.fromDriveUnitLockState(entity.lockState)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
      }
    }
    // Adapter for FirmwareTelemetry, whose branch and version are nullable text columns.
    this.__insertionAdapterOfFirmwareTelemetry = object :
        EntityInsertionAdapter<FirmwareTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `FirmwareTelemetry` (`id`,`lastUpdatedOn`,`branch`,`version`) VALUES (?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: FirmwareTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // branch and version may each be NULL on insert; getFirmwareTelemetry and
        // loadFirmwareTelemetries apply !! to both when reading.
        if (entity.branch == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.branch)
        }
        if (entity.version == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.version)
        }
      }
    }
    // Adapter for LastOnlineTelemetry; the row holds only the key and lastUpdatedOn, so the
    // timestamp is the whole payload.
    this.__insertionAdapterOfLastOnlineTelemetry = object :
        EntityInsertionAdapter<LastOnlineTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `LastOnlineTelemetry` (`id`,`lastUpdatedOn`) VALUES (?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: LastOnlineTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
      }
    }
    // Adapter for LocationTelemetry with three real columns after the key and the timestamp.
    this.__insertionAdapterOfLocationTelemetry = object :
        EntityInsertionAdapter<LocationTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `LocationTelemetry` (`id`,`lastUpdatedOn`,`accuracyRadius`,`latitude`,`longitude`) VALUES (?,?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: LocationTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // accuracyRadius, latitude and longitude bind at 3, 4 and 5, the order of the column list.
        statement.bindDouble(3, entity.accuracyRadius)
        statement.bindDouble(4, entity.latitude)
        statement.bindDouble(5, entity.longitude)
      }
    }
    // Adapter for LockTelemetry, which stores LockState as its constant name.
    this.__insertionAdapterOfLockTelemetry = object : EntityInsertionAdapter<LockTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `LockTelemetry` (`id`,`lastUpdatedOn`,`lockState`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: LockTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // loadLockTelemetries reads this back with LockState.valueOf, so the text has to stay an
        // exact constant name.
        val _tmp: String? = entity.lockState.name
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
      }
    }
    // Adapter for ModuleChargeTelemetry: same columns as ChargeTelemetry but written to its own
    // table.
    this.__insertionAdapterOfModuleChargeTelemetry = object :
        EntityInsertionAdapter<ModuleChargeTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ModuleChargeTelemetry` (`id`,`lastUpdatedOn`,`chargePercentage`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: ModuleChargeTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // chargePercentage binds as a real at index 3.
        statement.bindDouble(3, entity.chargePercentage)
      }
    }
    // Adapter for OdometerTelemetry, which keeps the distance in the km column as a real.
    this.__insertionAdapterOfOdometerTelemetry = object :
        EntityInsertionAdapter<OdometerTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `OdometerTelemetry` (`id`,`lastUpdatedOn`,`km`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: OdometerTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // km is a Double and binds at index 3.
        statement.bindDouble(3, entity.km)
      }
    }
    // Adapter for RangeTelemetry, which keeps rangeInKm as a real.
    this.__insertionAdapterOfRangeTelemetry = object : EntityInsertionAdapter<RangeTelemetry>(__db)
        {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `RangeTelemetry` (`id`,`lastUpdatedOn`,`rangeInKm`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: RangeTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // rangeInKm binds at index 3.
        statement.bindDouble(3, entity.rangeInKm)
      }
    }
    // Adapter for SignalStrengthTelemetry, which keeps an Int strength.
    this.__insertionAdapterOfSignalStrengthTelemetry = object :
        EntityInsertionAdapter<SignalStrengthTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `SignalStrengthTelemetry` (`id`,`lastUpdatedOn`,`signalStrength`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: SignalStrengthTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // The Int is widened to Long for bindLong; the readers use getInt, so the stored value
        // round-trips unchanged within Int range.
        statement.bindLong(3, entity.signalStrength.toLong())
      }
    }
    // Adapter for the actual tamper-alert flag, stored as 1 or 0.
    this.__insertionAdapterOfTamperAlertsActualTelemetry = object :
        EntityInsertionAdapter<TamperAlertsActualTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `TamperAlertsActualTelemetry` (`id`,`lastUpdatedOn`,`enabled`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: TamperAlertsActualTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // true binds 1 and false binds 0; the readers treat any nonzero value as true.
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    // Adapter for the desired tamper-alert flag; same shape as the actual one, separate table.
    this.__insertionAdapterOfTamperAlertsDesiredTelemetry = object :
        EntityInsertionAdapter<TamperAlertsDesiredTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `TamperAlertsDesiredTelemetry` (`id`,`lastUpdatedOn`,`enabled`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: TamperAlertsDesiredTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // The flag follows the 1/0 rule.
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    // Adapter for TheftProtectionTelemetry with a switchedOn flag.
    this.__insertionAdapterOfTheftProtectionTelemetry = object :
        EntityInsertionAdapter<TheftProtectionTelemetry>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `TheftProtectionTelemetry` (`id`,`lastUpdatedOn`,`switchedOn`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: TheftProtectionTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // switchedOn is stored as 1 or 0.
        val _tmp: Int = if (entity.switchedOn) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    // Adapter for TheftTelemetry, which stores TheftState as its constant name.
    this.__insertionAdapterOfTheftTelemetry = object : EntityInsertionAdapter<TheftTelemetry>(__db)
        {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `TheftTelemetry` (`id`,`lastUpdatedOn`,`theftState`) VALUES (?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: TheftTelemetry) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.lastUpdatedOn)
        // getTheftTelemetry and loadTheftTelemetries read this back with TheftState.valueOf.
        val _tmp: String? = entity.theftState.name
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
      }
    }
    // Distance adapter: INSERT OR REPLACE, so when the key clashes SQLite deletes the stored row
    // and inserts this one.
    this.__insertionAdapterOfDistance = object : EntityInsertionAdapter<Distance>(__db) {
      // Seven columns: key, three reals, two interval names and the JSON values text.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Distance` (`id`,`average`,`maximum`,`minimum`,`period`,`resolution`,`values`) VALUES (?,?,?,?,?,?,?)"

      // Binds the key, the three reals, the two intervals and then the JSON text, in column order.
      public override fun bind(statement: SupportSQLiteStatement, entity: Distance) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        // average, maximum and minimum are Doubles and bind as reals at 2, 3 and 4.
        statement.bindDouble(2, entity.average)
        statement.bindDouble(3, entity.maximum)
        statement.bindDouble(4, entity.minimum)
        // period goes through distanceIntervalToString, so Distance.Interval.WEEK is stored as
        // WEEK and DAY as DAY; a null period stores NULL.
        if (entity.period == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, distanceIntervalToString(this@BicycleDao_Impl, entity.period)!!)
        }
        if (entity.resolution == null) {
          statement.bindNull(6)
        } else {
          // resolution uses the same interval converter as period and is stored at index 6.
          statement.bindString(6, distanceIntervalToString(this@BicycleDao_Impl, entity.resolution)!!)
        }
        // The values list is stored as a JSON array
        val _tmp_2: String =
            Moshi.Builder().build().adapter<List<Double>>(Types.newParameterizedType(List::class.java, Double::class.javaObjectType)).toJson(entity.values)
        // A new Moshi instance and List<Double> adapter are built on every bind, and the JSON text
        // fills the values column; values 1.5 and 2.0 are written as [1.5,2.0].
        statement.bindString(7, _tmp_2)
      }
    }
    // Update adapter for Bicycle: it finds the row by id and rewrites all 22 columns; OR REPLACE
    // means a constraint clash caused by the new values removes the conflicting row instead of
    // failing the update.
    this.__updateAdapterOfBicycle = object : EntityDeletionOrUpdateAdapter<Bicycle>(__db) {
      // 23 placeholders: the 22 SET values in the same order as the insert, plus the WHERE id.
      public override fun createQuery(): String =
          "UPDATE OR REPLACE `Bicycle` SET `activationCode` = ?,`automaticChargingEnabled` = ?,`category` = ?,`colour` = ?,`driveUnitLockFeatureState` = ?,`frameNumber` = ?,`hasLock` = ?,`id` = ?,`insurerId` = ?,`model` = ?,`moduleId` = ?,`nickname` = ?,`notifyOnBatteryFull` = ?,`notifyOnBatteryLow` = ?,`productionProfileId` = ?,`telemetryOverBleSupported` = ?,`theftProtectionLevel` = ?,`tripCounterResetOn` = ?,`tripCounterResetPoint` = ?,`tripTrackingEnabled` = ?,`type` = ?,`userId` = ? WHERE `id` = ?"

      // Binds indexes 1 to 22 exactly as the insert adapter does, then the id again at 23 for the
      // WHERE clause.
      public override fun bind(statement: SupportSQLiteStatement, entity: Bicycle) {
        if (entity.activationCode == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.activationCode)
        }
        val _tmp: Int = if (entity.automaticChargingEnabled) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        if (entity.category == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.category)
        }
        if (entity.colour == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.colour)
        }
        // Same constant-name storage of the feature state as on insert.
        val _tmpDriveUnitLockFeatureState: String? = entity.driveUnitLockFeatureState.name
        if (_tmpDriveUnitLockFeatureState == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpDriveUnitLockFeatureState)
        }
        if (entity.frameNumber == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.frameNumber)
        }
        val _tmp_1: Int = if (entity.hasLock) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        if (entity.id == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.id)
        }
        // Same Insurer conversion as on insert, so updated and inserted rows hold the same text
        // for the same Insurer.
        val _tmp_2: String? = AppDatabaseConverters.fromInsurer(entity.insurerId)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (entity.model == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.model)
        }
        if (entity.moduleId == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.moduleId)
        }
        if (entity.nickname == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.nickname)
        }
        val _tmp_3: Int = if (entity.notifyOnBatteryFull) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.notifyOnBatteryLow) 1 else 0
        statement.bindLong(14, _tmp_4.toLong())
        if (entity.productionProfileId == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, entity.productionProfileId)
        }
        val _tmp_5: Int = if (entity.telemetryOverBleSupported) 1 else 0
        statement.bindLong(16, _tmp_5.toLong())
        // Same theft-level conversion as on insert.
        if (entity.theftProtectionLevel == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, theftProtectionLevelToString(this@BicycleDao_Impl,
              entity.theftProtectionLevel)!!)
        }
        statement.bindLong(18, entity.tripCounterResetOn)
        statement.bindDouble(19, entity.tripCounterResetPoint)
        val _tmp_7: Int = if (entity.tripTrackingEnabled) 1 else 0
        statement.bindLong(20, _tmp_7.toLong())
        if (entity.type == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, entity.type)
        }
        if (entity.userId == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, entity.userId)
        }
        // Index 23 is the WHERE id placeholder; since the same id is also written at index 8, the
        // row keeps its key.
        if (entity.id == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, entity.id)
        }
      }
    }
    // Statement that clears the whole Bicycle table.
    this.__preparedStmtOfDeleteAllBicycles = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM Bicycle"
    }
    // Statement that deletes one bicycle by id.
    this.__preparedStmtOfDeleteBicycle = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM Bicycle WHERE id = ?"
    }
    // Statement that writes insurerId, selected by id.
    this.__preparedStmtOfUpdateInsurer = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE Bicycle SET insurerId = ? WHERE id = ?"
    }
    // Statement that writes the trip-tracking flag, selected by id.
    this.__preparedStmtOfUpdateTripTracking = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE Bicycle SET tripTrackingEnabled = ? WHERE id = ?"
    }
    // Statement that writes the nickname, selected by id.
    this.__preparedStmtOfUpdateNickname = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE Bicycle SET nickname = ? WHERE id = ?"
    }
    // Both trip counter columns change in one statement, so no reader sees one column updated
    // without the other; the point binds first, then the time.
    this.__preparedStmtOfUpdateTripCounter = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE Bicycle SET tripCounterResetPoint = ?, tripCounterResetOn = ? WHERE id = ?"
    }
    // Statement that writes the automatic-charging flag.
    this.__preparedStmtOfUpdateAutomaticCharging = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE Bicycle SET automaticChargingEnabled = ? WHERE id = ?"
    }
    // Statement that writes the battery-full notification flag.
    this.__preparedStmtOfUpdateNotifyBatteryFull = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE Bicycle SET notifyOnBatteryFull = ? WHERE id = ?"
    }
    // Statement that writes the battery-low notification flag.
    this.__preparedStmtOfUpdateNotifyBatteryLow = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE Bicycle SET notifyOnBatteryLow = ? WHERE id = ?"
    }
    // The telemetry updates share a guard: match the row by id and only if its stored
    // lastUpdatedOn is at most the new one. If 1000 is stored, an update stamped 900 changes
    // nothing, while 1000 or 1200 applies.
    this.__preparedStmtOfUpdateAssistLevel = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE AssistLevelTelemetry SET lastUpdatedOn = ?, name = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Charge update: the timestamp is bound first and again as the guard, with the percentage
    // second.
    this.__preparedStmtOfUpdateCharge = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE ChargeTelemetry SET lastUpdatedOn = ?, chargePercentage = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Charging update: timestamp first, then the battery state name.
    this.__preparedStmtOfUpdateCharging = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE ChargingTelemetry SET lastUpdatedOn = ?, batteryState = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Actual lock update: timestamp first, then the converted lock state.
    this.__preparedStmtOfUpdateDriveUnitLockActual = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE DriveUnitLockActualTelemetry SET lastUpdatedOn = ?, lockState = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Desired lock update: same layout as the actual one, in its own table.
    this.__preparedStmtOfUpdateDriveUnitLockDesired = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE DriveUnitLockDesiredTelemetry SET lastUpdatedOn = ?, lockState = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Firmware update: timestamp, branch, version, id, guard, so five arguments.
    this.__preparedStmtOfUpdateFirmware = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE FirmwareTelemetry SET lastUpdatedOn = ?, branch = ?, version = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // LastOnline update: it sets only the timestamp, so it has three arguments: new value, id,
    // guard.
    this.__preparedStmtOfUpdateLastOnline = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE LastOnlineTelemetry SET lastUpdatedOn = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Location update: timestamp, three reals, id, guard, so six arguments.
    this.__preparedStmtOfUpdateLocation = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE LocationTelemetry SET lastUpdatedOn = ?, accuracyRadius = ?, latitude = ?, longitude = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Lock update with lockState before lastUpdatedOn; the binding code has to follow this order.
    this.__preparedStmtOfUpdateLock = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE LockTelemetry SET lockState = ?, lastUpdatedOn = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Module charge update with the percentage before the timestamp.
    this.__preparedStmtOfUpdateModuleCharge = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE ModuleChargeTelemetry SET chargePercentage = ?, lastUpdatedOn = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Odometer update with km before the timestamp.
    this.__preparedStmtOfUpdateOdometer = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE OdometerTelemetry SET km = ?, lastUpdatedOn = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Range update with the timestamp before rangeInKm.
    this.__preparedStmtOfUpdateRange = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE RangeTelemetry SET lastUpdatedOn = ?, rangeInKm = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Signal strength update with the value before the timestamp.
    this.__preparedStmtOfUpdateSignalStrength = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE SignalStrengthTelemetry SET signalStrength = ?, lastUpdatedOn = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Actual tamper update with the timestamp before the flag.
    this.__preparedStmtOfUpdateTamperAlertsActual = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE TamperAlertsActualTelemetry SET lastUpdatedOn = ?, enabled = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Desired tamper update with the timestamp before the flag.
    this.__preparedStmtOfUpdateTamperAlertsDesired = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE TamperAlertsDesiredTelemetry SET lastUpdatedOn = ?, enabled = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Theft protection update with switchedOn before the timestamp.
    this.__preparedStmtOfUpdateTheftProtection = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE TheftProtectionTelemetry SET switchedOn = ?, lastUpdatedOn = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
    // Theft update with theftState before the timestamp.
    this.__preparedStmtOfUpdateTheft = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE TheftTelemetry SET theftState = ?, lastUpdatedOn = ? WHERE id = ? AND lastUpdatedOn <= ?"
    }
  }

  /**
   * Inserts one bicycle and returns the rowid SQLite assigned; with INSERT OR IGNORE, a bicycle
   * whose key is already stored is skipped and -1 comes back.
   */
  public override fun insertBicycle(bicycle: Bicycle): Long {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread()
    // The transaction is marked successful only after the insert returns; if it throws,
    // endTransaction in finally rolls back.
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfBicycle.insertAndReturnId(bicycle)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts an assist-level row; -1 means a row with that key already existed and nothing changed.
   */
  public override fun insertAssistLevelTelemetry(telemetry: AssistLevelTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfAssistLevelTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a charge row under the same ignore-on-clash rule.
   */
  public override fun insertChargeTelemetry(telemetry: ChargeTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfChargeTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a charging-state row under the same ignore-on-clash rule.
   */
  public override fun insertChargingTelemetry(telemetry: ChargingTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfChargingTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the actual drive unit lock state; an existing row is kept and -1 is returned.
   */
  public override fun insertDriveUnitLockActualTelemetry(telemetry: DriveUnitLockActualTelemetry):
      Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfDriveUnitLockActualTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the desired drive unit lock state under the same rule.
   */
  public override fun insertDriveUnitLockDesiredTelemetry(telemetry: DriveUnitLockDesiredTelemetry):
      Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfDriveUnitLockDesiredTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a firmware row; an existing row is kept and -1 is returned.
   */
  public override fun insertFirmwareTelemetry(telemetry: FirmwareTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfFirmwareTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes a Distance with INSERT OR REPLACE, so a second call for the same key leaves only the
   * newer row; it returns that row's rowid.
   */
  public override fun upsertDistance(distance: Distance): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfDistance.insertAndReturnId(distance)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a last-online row under the ignore-on-clash rule.
   */
  public override fun insertLastOnlineTelemetry(telemetry: LastOnlineTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfLastOnlineTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a location row under the ignore-on-clash rule.
   */
  public override fun insertLocationTelemetry(telemetry: LocationTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfLocationTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a lock row under the ignore-on-clash rule.
   */
  public override fun insertLockTelemetry(telemetry: LockTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfLockTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a module charge row under the ignore-on-clash rule.
   */
  public override fun insertModuleChargeTelemetry(telemetry: ModuleChargeTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfModuleChargeTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts an odometer row under the ignore-on-clash rule.
   */
  public override fun insertOdometerTelemetry(telemetry: OdometerTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfOdometerTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a range row under the ignore-on-clash rule.
   */
  public override fun insertRangeTelemetry(telemetry: RangeTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfRangeTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a signal strength row under the ignore-on-clash rule.
   */
  public override fun insertSignalStrengthTelemetry(telemetry: SignalStrengthTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfSignalStrengthTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the actual tamper flag under the ignore-on-clash rule.
   */
  public override fun insertTamperAlertsActualTelemetry(telemetry: TamperAlertsActualTelemetry):
      Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfTamperAlertsActualTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the desired tamper flag under the ignore-on-clash rule.
   */
  public override fun insertTamperAlertsDesiredTelemetry(telemetry: TamperAlertsDesiredTelemetry):
      Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfTamperAlertsDesiredTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a theft protection row under the ignore-on-clash rule.
   */
  public override fun insertTheftProtectionTelemetry(telemetry: TheftProtectionTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfTheftProtectionTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts a theft row under the ignore-on-clash rule.
   */
  public override fun insertTheftTelemetry(telemetry: TheftTelemetry): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfTheftTelemetry.insertAndReturnId(telemetry)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Rewrites the stored bicycle whose id matches; if no row has that id, nothing changes and no
   * exception is raised.
   */
  public override fun updateBicycle(bicycle: Bicycle): Unit {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      // handle binds the entity and runs the UPDATE on the adapter's shared statement.
      __updateAdapterOfBicycle.handle(bicycle)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Removes the Bicycle row with the given id.
   */
  public override fun deleteById(id: String): Unit {
    __db.assertNotMainThread()
    // acquire hands out the shared compiled statement; it has to go back through release, which
    // the finally block does even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBicycle.acquire()
    var _argIndex: Int = 1
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    // Arguments are bound before the transaction starts; only the execution runs inside it.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Releases after endTransaction so the statement can be reused by the next caller.
      __preparedStmtOfDeleteBicycle.release(_stmt)
    }
  }

  /**
   * Deletes the user's bicycles whose ids are not in bicycleIds. The SQL is built on each call
   * because the IN list changes length: for two ids it reads DELETE FROM Bicycle WHERE userId = ?
   * AND id NOT IN (?,?).
   */
  public override fun deleteBicyclesExcept(userId: String, bicycleIds: List<String?>): Unit {
    __db.assertNotMainThread()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Bicycle WHERE userId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND id NOT IN (")
    // appendPlaceholders writes one ? per id, separated by commas; an empty list leaves the
    // parentheses empty.
    appendPlaceholders(_stringBuilder, bicycleIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // A statement is compiled for this exact SQL, since a shared fixed statement cannot hold a
    // list of varying length.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    // userId always fills index 1, ahead of the id list.
    _stmt.bindString(1, userId)
    // The ids start at index 2; for ids a and b, a binds at 2 and b at 3, and a null entry binds
    // NULL.
    var _argIndex: Int = 2
    for (_item: String? in bicycleIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the interface's default replaceAll inside one transaction, so whatever writes it performs
   * commit together, or none do if one throws.
   */
  public override fun replaceAll(userId: String, bicycles: List<Bicycle>): Unit {
    __db.beginTransaction()
    try {
      super.replaceAll(userId, bicycles)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Sets only the insurer column of one bicycle after converting the Insurer with
   * AppDatabaseConverters.fromInsurer; a null from the converter stores NULL.
   */
  public override fun updateInsurer(bicycleId: String, insurerId: Insurer?): Unit {
    __db.assertNotMainThread()
    // Shared statement acquired before binding and released in finally.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateInsurer.acquire()
    var _argIndex: Int = 1
    val _tmp: String? = AppDatabaseConverters.fromInsurer(insurerId)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    // Index 2 is the WHERE id placeholder, after the single SET value.
    _argIndex = 2
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    // One UPDATE in its own transaction; if no row has bicycleId, zero rows change without an
    // error.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateInsurer.release(_stmt)
    }
  }

  /**
   * Sets the trip-tracking flag of one bicycle: true stores 1 and false stores 0.
   */
  public override fun setTripTracking(bicycleId: String, tripTrackingEnabled: Boolean): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTripTracking.acquire()
    var _argIndex: Int = 1
    // Same 1/0 mapping the insert adapter uses, so the readers decode both the same way.
    val _tmp: Int = if (tripTrackingEnabled) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateTripTracking.release(_stmt)
    }
  }

  /**
   * Sets or clears a bicycle's nickname; passing null stores NULL, which the readers return as a
   * null nickname.
   */
  public override fun updateNickname(bicycleId: String, nickname: String?): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNickname.acquire()
    var _argIndex: Int = 1
    if (nickname == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, nickname)
    }
    _argIndex = 2
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateNickname.release(_stmt)
    }
  }

  /**
   * Resets the trip counter of one bicycle. bicycleId comes first in the signature but binds last,
   * because the statement lists the two SET values before WHERE id.
   */
  public override fun updateTripCounter(
    bicycleId: String,
    tripCounterResetPoint: Double,
    tripCounterResetOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTripCounter.acquire()
    var _argIndex: Int = 1
    // Index 1 is tripCounterResetPoint and index 2 is tripCounterResetOn, matching the SET order;
    // swapping them would put the time into the point column.
    _stmt.bindDouble(_argIndex, tripCounterResetPoint)
    _argIndex = 2
    _stmt.bindLong(_argIndex, tripCounterResetOn)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateTripCounter.release(_stmt)
    }
  }

  /**
   * Sets the automatic-charging flag of one bicycle as 1 or 0.
   */
  public override fun setAutomaticCharging(bicycleId: String, automaticChargingEnabled: Boolean):
      Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAutomaticCharging.acquire()
    var _argIndex: Int = 1
    val _tmp: Int = if (automaticChargingEnabled) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateAutomaticCharging.release(_stmt)
    }
  }

  /**
   * Sets whether a full battery should notify, as 1 or 0.
   */
  public override fun setBatteryFullNotification(bicycleId: String, notifyOnBatteryFull: Boolean):
      Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNotifyBatteryFull.acquire()
    var _argIndex: Int = 1
    val _tmp: Int = if (notifyOnBatteryFull) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateNotifyBatteryFull.release(_stmt)
    }
  }

  /**
   * Sets whether a low battery should notify, as 1 or 0.
   */
  public override fun setBatteryLowNotification(bicycleId: String, notifyOnBatteryLow: Boolean): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNotifyBatteryLow.acquire()
    var _argIndex: Int = 1
    val _tmp: Int = if (notifyOnBatteryLow) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateNotifyBatteryLow.release(_stmt)
    }
  }

  /**
   * Wraps the interface's default upsertIfLatest in a transaction, so any insert and guarded
   * update it issues for one telemetry value are applied together or not at all.
   */
  public override fun upsertIfLatest(telemetry: Telemetry): Unit {
    __db.beginTransaction()
    try {
      super.upsertIfLatest(telemetry)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Applies a new assist level only if it is at least as recent as the stored one. With 500
   * stored, a call stamped 700 writes 700 and the new level, while a call stamped 300 matches no
   * row.
   */
  public override fun updateAssistLevel(
    level: AssistLevelTelemetry.AssistLevel,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAssistLevel.acquire()
    var _argIndex: Int = 1
    // lastUpdatedOn is bound here as the new value and again at index 4 as the guard.
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    // The level is stored as its constant name, matching what the insert adapter writes.
    val _tmp: String? = level.name
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 3
    // bicycleId is nullable here; NULL binds to id = ?, and in SQL that comparison matches no row,
    // so nothing changes.
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    // Index 4 feeds the lastUpdatedOn <= ? guard.
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      // Zero changed rows, whether from a stale timestamp or a missing row, is not reported to the
      // caller.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateAssistLevel.release(_stmt)
    }
  }

  /**
   * Guarded charge update: timestamp at 1, percentage at 2, id at 3, guard at 4.
   */
  public override fun updateChargePercentage(
    chargePercentage: Double,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateCharge.acquire()
    var _argIndex: Int = 1
    // Timestamp first because this statement's SET clause starts with lastUpdatedOn.
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    _stmt.bindDouble(_argIndex, chargePercentage)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    // The same timestamp repeated as the guard bound.
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateCharge.release(_stmt)
    }
  }

  /**
   * Guarded charging-state update; the state is written as its constant name.
   */
  public override fun updateChargingState(
    state: ChargingTelemetry.BatteryState,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateCharging.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    // Constant name, the same form BatteryState.valueOf expects when reading.
    val _tmp: String? = state.name
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateCharging.release(_stmt)
    }
  }

  /**
   * Guarded update of the actual lock state, converted with
   * AppDatabaseConverters.fromDriveUnitLockState.
   */
  public override fun updateDriveUnitLockActual(
    state: DriveUnitLockState,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDriveUnitLockActual.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    // Same converter as the insert adapter, so inserted and updated rows hold identical text for
    // the same state.
    val _tmp: String? = AppDatabaseConverters.fromDriveUnitLockState(state)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateDriveUnitLockActual.release(_stmt)
    }
  }

  /**
   * Guarded update of the desired lock state; identical binding to the actual state, different
   * table.
   */
  public override fun updateDriveUnitLockDesired(
    state: DriveUnitLockState,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDriveUnitLockDesired.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    val _tmp: String? = AppDatabaseConverters.fromDriveUnitLockState(state)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateDriveUnitLockDesired.release(_stmt)
    }
  }

  /**
   * Guarded firmware update: timestamp at 1, branch at 2, version at 3, id at 4, guard at 5. Null
   * branch or version stores NULL, which the readers reject with !!.
   */
  public override fun updateFirmware(
    branch: String?,
    version: String?,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFirmware.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    if (branch == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, branch)
    }
    _argIndex = 3
    if (version == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, version)
    }
    _argIndex = 4
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    // The guard sits at index 5 here because firmware sets two values instead of one.
    _argIndex = 5
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateFirmware.release(_stmt)
    }
  }

  /**
   * Moves the last-online timestamp forward only: with 2000 stored, a call with 1999 changes
   * nothing and 2001 applies.
   */
  public override fun updateLastOnline(bicycleId: String?, lastUpdatedOn: Long): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLastOnline.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    // Index 3 is the guard, since there is no other SET value.
    _argIndex = 3
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateLastOnline.release(_stmt)
    }
  }

  /**
   * Guarded location update: timestamp at 1, accuracy at 2, latitude at 3, longitude at 4, id at
   * 5, guard at 6.
   */
  public override fun updateLocation(
    accuracyRadius: Double,
    latitude: Double,
    longitude: Double,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLocation.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    // The three reals bind in SET order; swapping latitude and longitude here would store them in
    // the wrong columns.
    _stmt.bindDouble(_argIndex, accuracyRadius)
    _argIndex = 3
    _stmt.bindDouble(_argIndex, latitude)
    _argIndex = 4
    _stmt.bindDouble(_argIndex, longitude)
    _argIndex = 5
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 6
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateLocation.release(_stmt)
    }
  }

  /**
   * Guarded lock update. SET lists lockState before lastUpdatedOn, so the name binds at 1 and the
   * timestamp at 2, the reverse of updateAssistLevel.
   */
  public override fun updateLock(
    state: LockTelemetry.LockState,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLock.acquire()
    var _argIndex: Int = 1
    // Stored as the constant name for LockState.valueOf to read back.
    val _tmp: String? = state.name
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 2
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    // The guard again uses lastUpdatedOn, at index 4.
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateLock.release(_stmt)
    }
  }

  /**
   * Guarded module charge update, with the percentage at 1 and the timestamp at 2 to match this
   * statement's SET order.
   */
  public override fun updateModuleCharge(
    chargePercentage: Double,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateModuleCharge.acquire()
    var _argIndex: Int = 1
    _stmt.bindDouble(_argIndex, chargePercentage)
    _argIndex = 2
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateModuleCharge.release(_stmt)
    }
  }

  /**
   * Guarded odometer update, with km at 1 and the timestamp at 2.
   */
  public override fun updateOdometer(
    km: Double,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateOdometer.acquire()
    var _argIndex: Int = 1
    _stmt.bindDouble(_argIndex, km)
    _argIndex = 2
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateOdometer.release(_stmt)
    }
  }

  /**
   * Guarded range update, with the timestamp at 1 and rangeInKm at 2, the opposite order from
   * odometer.
   */
  public override fun updateRange(
    rangeInKm: Double,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateRange.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    _stmt.bindDouble(_argIndex, rangeInKm)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateRange.release(_stmt)
    }
  }

  /**
   * Guarded signal strength update: the Int widens to Long at index 1 and the timestamp goes to 2.
   */
  public override fun updateSignalStrength(
    signalStrength: Int,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSignalStrength.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, signalStrength.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateSignalStrength.release(_stmt)
    }
  }

  /**
   * Guarded update of the actual tamper flag: timestamp at 1, then 1 or 0 at 2.
   */
  public override fun updateTamperAlertsActual(
    enabled: Boolean,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTamperAlertsActual.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    val _tmp: Int = if (enabled) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateTamperAlertsActual.release(_stmt)
    }
  }

  /**
   * Guarded update of the desired tamper flag, bound like the actual one.
   */
  public override fun updateTamperAlertsDesired(
    enabled: Boolean,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTamperAlertsDesired.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 2
    val _tmp: Int = if (enabled) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateTamperAlertsDesired.release(_stmt)
    }
  }

  /**
   * Guarded theft protection update: switchedOn as 1 or 0 at index 1, timestamp at 2.
   */
  public override fun updateTheftProtection(
    switchedOn: Boolean,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTheftProtection.acquire()
    var _argIndex: Int = 1
    val _tmp: Int = if (switchedOn) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateTheftProtection.release(_stmt)
    }
  }

  /**
   * Guarded theft-state update: the state name at 1, timestamp at 2, id at 3, guard at 4.
   */
  public override fun updateTheftState(
    theftState: TheftTelemetry.TheftState,
    bicycleId: String?,
    lastUpdatedOn: Long,
  ): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTheft.acquire()
    var _argIndex: Int = 1
    // Constant name, read back by TheftState.valueOf.
    val _tmp: String? = theftState.name
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 2
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    _argIndex = 3
    if (bicycleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, bicycleId)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdatedOn)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateTheft.release(_stmt)
    }
  }

  /**
   * Returns LiveData for one bicycle. The query is acquired and bound once here, then run again by
   * the callable each time the Bicycle table changes; it emits null when no row has the id.
   */
  public override fun getBicycleById(bicycleId: String?): LiveData<Bicycle?> {
    val _sql: String = "SELECT * FROM Bicycle WHERE id = ?"
    // A pooled query object with one argument slot; it stays bound to bicycleId for the life of
    // the LiveData.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    // The callable runs off the main thread whenever the LiveData is active and the table is
    // invalidated; only the first row is mapped.
    val __cursorFactory: Callable<Bicycle?> = object : Callable<Bicycle?> {
      public override fun call(): Bicycle? {
        // false means Room does not copy the cursor, and null means no cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name because SELECT * leaves their order to the
          // table; a missing column throws IllegalArgumentException.
          val _cursorIndexOfActivationCode: Int = getColumnIndexOrThrow(_cursor, "activationCode")
          val _cursorIndexOfAutomaticChargingEnabled: Int = getColumnIndexOrThrow(_cursor,
              "automaticChargingEnabled")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfColour: Int = getColumnIndexOrThrow(_cursor, "colour")
          val _cursorIndexOfDriveUnitLockFeatureState: Int = getColumnIndexOrThrow(_cursor,
              "driveUnitLockFeatureState")
          val _cursorIndexOfFrameNumber: Int = getColumnIndexOrThrow(_cursor, "frameNumber")
          val _cursorIndexOfHasLock: Int = getColumnIndexOrThrow(_cursor, "hasLock")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfInsurerId: Int = getColumnIndexOrThrow(_cursor, "insurerId")
          val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
          val _cursorIndexOfModuleId: Int = getColumnIndexOrThrow(_cursor, "moduleId")
          val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_cursor, "nickname")
          val _cursorIndexOfNotifyOnBatteryFull: Int = getColumnIndexOrThrow(_cursor,
              "notifyOnBatteryFull")
          val _cursorIndexOfNotifyOnBatteryLow: Int = getColumnIndexOrThrow(_cursor, "notifyOnBatteryLow")
          val _cursorIndexOfProductionProfileId: Int = getColumnIndexOrThrow(_cursor, "productionProfileId")
          val _cursorIndexOfTelemetryOverBleSupported: Int = getColumnIndexOrThrow(_cursor,
              "telemetryOverBleSupported")
          val _cursorIndexOfTheftProtectionLevel: Int = getColumnIndexOrThrow(_cursor, "theftProtectionLevel")
          val _cursorIndexOfTripCounterResetOn: Int = getColumnIndexOrThrow(_cursor, "tripCounterResetOn")
          val _cursorIndexOfTripCounterResetPoint: Int = getColumnIndexOrThrow(_cursor,
              "tripCounterResetPoint")
          val _cursorIndexOfTripTrackingEnabled: Int = getColumnIndexOrThrow(_cursor, "tripTrackingEnabled")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          // moveToFirst is false on an empty result, and the method then returns null instead of a
          // Bicycle.
          val _result: Bicycle?
          if (_cursor.moveToFirst()) {
            val _tmpActivationCode: String?
            if (_cursor.isNull(_cursorIndexOfActivationCode)) {
              _tmpActivationCode = null
            } else {
              _tmpActivationCode = _cursor.getString(_cursorIndexOfActivationCode)
            }
            // getInt returns the stored integer; 1 becomes true and 0 becomes false.
            val _tmpAutomaticChargingEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfAutomaticChargingEnabled)
            _tmpAutomaticChargingEnabled = _tmp != 0
            val _tmpCategory: String?
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            }
            val _tmpColour: String?
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour)
            }
            val _tmpDriveUnitLockFeatureState: Bicycle.DriveUnitLockFeatureState
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfDriveUnitLockFeatureState)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDriveUnitLockFeatureState)
            }
            // A NULL feature state stops at !!; otherwise the stored name goes through
            // AppDatabaseConverters.toDriveUnitLockFeatureState.
            _tmpDriveUnitLockFeatureState = AppDatabaseConverters.toDriveUnitLockFeatureState(_tmp_1!!)
            val _tmpFrameNumber: String?
            if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
              _tmpFrameNumber = null
            } else {
              _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber)
            }
            val _tmpHasLock: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasLock)
            _tmpHasLock = _tmp_2 != 0
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpInsurerId: Insurer?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfInsurerId)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfInsurerId)
            }
            // The insurer text, possibly null, goes through AppDatabaseConverters.toInsurer, and
            // the entity accepts a null Insurer.
            _tmpInsurerId = AppDatabaseConverters.toInsurer(_tmp_3)
            val _tmpModel: String?
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel)
            }
            val _tmpModuleId: String?
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null
            } else {
              _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
            }
            val _tmpNickname: String?
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname)
            }
            val _tmpNotifyOnBatteryFull: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryFull)
            _tmpNotifyOnBatteryFull = _tmp_4 != 0
            val _tmpNotifyOnBatteryLow: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryLow)
            _tmpNotifyOnBatteryLow = _tmp_5 != 0
            val _tmpProductionProfileId: String?
            if (_cursor.isNull(_cursorIndexOfProductionProfileId)) {
              _tmpProductionProfileId = null
            } else {
              _tmpProductionProfileId = _cursor.getString(_cursorIndexOfProductionProfileId)
            }
            val _tmpTelemetryOverBleSupported: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfTelemetryOverBleSupported)
            _tmpTelemetryOverBleSupported = _tmp_6 != 0
            val _tmpTheftProtectionLevel: Bicycle.TheftProtectionLevel?
            val _tmp_7: String?
            _tmp_7 = _cursor.getString(_cursorIndexOfTheftProtectionLevel)
            // Read without an isNull check; the companion parser returns null for a null string
            // and throws IllegalArgumentException for anything other than GEOFENCE, NONE or
            // MOTION_SENSOR.
            _tmpTheftProtectionLevel = theftProtectionLevelFromString(this@BicycleDao_Impl, _tmp_7)
            val _tmpTripCounterResetOn: Long
            // The trip counter columns are read as primitives; Android's Cursor returns 0 for a
            // NULL in getLong and getDouble.
            _tmpTripCounterResetOn = _cursor.getLong(_cursorIndexOfTripCounterResetOn)
            val _tmpTripCounterResetPoint: Double
            _tmpTripCounterResetPoint = _cursor.getDouble(_cursorIndexOfTripCounterResetPoint)
            val _tmpTripTrackingEnabled: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_cursorIndexOfTripTrackingEnabled)
            _tmpTripTrackingEnabled = _tmp_8 != 0
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpUserId: String?
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            }
            // The fields marked !! (category, colour, frameNumber, id, model, productionProfileId,
            // theftProtectionLevel, type, userId) must be non-null or a NullPointerException is
            // thrown here; activationCode, insurerId, moduleId and nickname may be null.
            _result = Bicycle(_tmpActivationCode,_tmpAutomaticChargingEnabled,_tmpCategory!!,_tmpColour!!,_tmpDriveUnitLockFeatureState,_tmpFrameNumber!!,_tmpHasLock,_tmpId!!,_tmpInsurerId,_tmpModel!!,_tmpModuleId,_tmpNickname,_tmpNotifyOnBatteryFull,_tmpNotifyOnBatteryLow,_tmpProductionProfileId!!,_tmpTelemetryOverBleSupported,_tmpTheftProtectionLevel!!,_tmpTripCounterResetOn,_tmpTripCounterResetPoint,_tmpTripTrackingEnabled,_tmpType!!,_tmpUserId!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed on every run, even if mapping throws; the query object is kept
          // for the next run.
          _cursor.close()
        }
      }

      // finalize returns the pooled query when the callable is garbage-collected; releasing it
      // after each run would leave nothing bound for the next invalidation.
      public fun finalize() {
        _statement.release()
      }
    }
    // Subscribes the callable to the Bicycle table only; false means it is not run on the
    // transaction executor.
    return __db.invalidationTracker.createLiveData(arrayOf("Bicycle"), false, __cursorFactory)
  }

  /**
   * Emits the user's bicycles ordered by id ascending, for example a1 before b2, and queries again
   * on every Bicycle table change; no match gives an empty list, not null.
   */
  public override fun getBicycles(userId: String?): LiveData<List<Bicycle>> {
    // Only userId is bound; a null userId binds NULL, and userId = NULL matches no row.
    val _sql: String = "SELECT * from Bicycle WHERE userId = ? ORDER BY id ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (userId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userId)
    }
    // Same run-on-invalidation callable as getBicycleById, but it maps every row.
    val __cursorFactory: Callable<List<Bicycle>?> = object : Callable<List<Bicycle>?> {
      public override fun call(): List<Bicycle> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfActivationCode: Int = getColumnIndexOrThrow(_cursor, "activationCode")
          val _cursorIndexOfAutomaticChargingEnabled: Int = getColumnIndexOrThrow(_cursor,
              "automaticChargingEnabled")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfColour: Int = getColumnIndexOrThrow(_cursor, "colour")
          val _cursorIndexOfDriveUnitLockFeatureState: Int = getColumnIndexOrThrow(_cursor,
              "driveUnitLockFeatureState")
          val _cursorIndexOfFrameNumber: Int = getColumnIndexOrThrow(_cursor, "frameNumber")
          val _cursorIndexOfHasLock: Int = getColumnIndexOrThrow(_cursor, "hasLock")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfInsurerId: Int = getColumnIndexOrThrow(_cursor, "insurerId")
          val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
          val _cursorIndexOfModuleId: Int = getColumnIndexOrThrow(_cursor, "moduleId")
          val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_cursor, "nickname")
          val _cursorIndexOfNotifyOnBatteryFull: Int = getColumnIndexOrThrow(_cursor,
              "notifyOnBatteryFull")
          val _cursorIndexOfNotifyOnBatteryLow: Int = getColumnIndexOrThrow(_cursor, "notifyOnBatteryLow")
          val _cursorIndexOfProductionProfileId: Int = getColumnIndexOrThrow(_cursor, "productionProfileId")
          val _cursorIndexOfTelemetryOverBleSupported: Int = getColumnIndexOrThrow(_cursor,
              "telemetryOverBleSupported")
          val _cursorIndexOfTheftProtectionLevel: Int = getColumnIndexOrThrow(_cursor, "theftProtectionLevel")
          val _cursorIndexOfTripCounterResetOn: Int = getColumnIndexOrThrow(_cursor, "tripCounterResetOn")
          val _cursorIndexOfTripCounterResetPoint: Int = getColumnIndexOrThrow(_cursor,
              "tripCounterResetPoint")
          val _cursorIndexOfTripTrackingEnabled: Int = getColumnIndexOrThrow(_cursor, "tripTrackingEnabled")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          // Sized to the row count; rows are appended in cursor order, so the id ordering from the
          // SQL is kept.
          val _result: MutableList<Bicycle> = ArrayList<Bicycle>(_cursor.count)
          // moveToNext starts before the first row, so the loop visits each row once and does
          // nothing on an empty result.
          while (_cursor.moveToNext()) {
            val _item: Bicycle
            val _tmpActivationCode: String?
            if (_cursor.isNull(_cursorIndexOfActivationCode)) {
              _tmpActivationCode = null
            } else {
              _tmpActivationCode = _cursor.getString(_cursorIndexOfActivationCode)
            }
            val _tmpAutomaticChargingEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfAutomaticChargingEnabled)
            _tmpAutomaticChargingEnabled = _tmp != 0
            val _tmpCategory: String?
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            }
            val _tmpColour: String?
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour)
            }
            val _tmpDriveUnitLockFeatureState: Bicycle.DriveUnitLockFeatureState
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfDriveUnitLockFeatureState)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDriveUnitLockFeatureState)
            }
            // Same feature-state rule as the single reader: NULL fails at !!, text is converted.
            _tmpDriveUnitLockFeatureState = AppDatabaseConverters.toDriveUnitLockFeatureState(_tmp_1!!)
            val _tmpFrameNumber: String?
            if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
              _tmpFrameNumber = null
            } else {
              _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber)
            }
            val _tmpHasLock: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasLock)
            _tmpHasLock = _tmp_2 != 0
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpInsurerId: Insurer?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfInsurerId)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfInsurerId)
            }
            _tmpInsurerId = AppDatabaseConverters.toInsurer(_tmp_3)
            val _tmpModel: String?
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel)
            }
            val _tmpModuleId: String?
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null
            } else {
              _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
            }
            val _tmpNickname: String?
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname)
            }
            val _tmpNotifyOnBatteryFull: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryFull)
            _tmpNotifyOnBatteryFull = _tmp_4 != 0
            val _tmpNotifyOnBatteryLow: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryLow)
            _tmpNotifyOnBatteryLow = _tmp_5 != 0
            val _tmpProductionProfileId: String?
            if (_cursor.isNull(_cursorIndexOfProductionProfileId)) {
              _tmpProductionProfileId = null
            } else {
              _tmpProductionProfileId = _cursor.getString(_cursorIndexOfProductionProfileId)
            }
            val _tmpTelemetryOverBleSupported: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfTelemetryOverBleSupported)
            _tmpTelemetryOverBleSupported = _tmp_6 != 0
            val _tmpTheftProtectionLevel: Bicycle.TheftProtectionLevel?
            val _tmp_7: String?
            _tmp_7 = _cursor.getString(_cursorIndexOfTheftProtectionLevel)
            // Same theft-level parsing as getBicycleById: null passes through as null, and unknown
            // text throws.
            _tmpTheftProtectionLevel = theftProtectionLevelFromString(this@BicycleDao_Impl, _tmp_7)
            val _tmpTripCounterResetOn: Long
            _tmpTripCounterResetOn = _cursor.getLong(_cursorIndexOfTripCounterResetOn)
            val _tmpTripCounterResetPoint: Double
            _tmpTripCounterResetPoint = _cursor.getDouble(_cursorIndexOfTripCounterResetPoint)
            val _tmpTripTrackingEnabled: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_cursorIndexOfTripTrackingEnabled)
            _tmpTripTrackingEnabled = _tmp_8 != 0
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpUserId: String?
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            }
            // Same non-null requirements as getBicycleById; one bad row makes the whole emission
            // fail.
            _item = Bicycle(_tmpActivationCode,_tmpAutomaticChargingEnabled,_tmpCategory!!,_tmpColour!!,_tmpDriveUnitLockFeatureState,_tmpFrameNumber!!,_tmpHasLock,_tmpId!!,_tmpInsurerId,_tmpModel!!,_tmpModuleId,_tmpNickname,_tmpNotifyOnBatteryFull,_tmpNotifyOnBatteryLow,_tmpProductionProfileId!!,_tmpTelemetryOverBleSupported,_tmpTheftProtectionLevel!!,_tmpTripCounterResetOn,_tmpTripCounterResetPoint,_tmpTripTrackingEnabled,_tmpType!!,_tmpUserId!!)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the pooled query once the callable is collected.
      public fun finalize() {
        _statement.release()
      }
    }
    // Re-runs only when the Bicycle table changes.
    return __db.invalidationTracker.createLiveData(arrayOf("Bicycle"), false, __cursorFactory)
  }

  /**
   * Emits each of the user's bicycles with its peripheral and telemetry rows. Bicycle rows come
   * from one query; each of the 18 related tables is then read in bulk by a load helper keyed on
   * the bicycle ids, so three bicycles cost 19 queries, not 18 per bicycle.
   */
  public override fun getBicyclesWithTelemetry(userId: String?): LiveData<List<BicycleWithTelemetry>> {
    val _sql: String = "SELECT * FROM Bicycle WHERE userId = ? ORDER BY id ASC"
    // Bound once to userId, as in getBicycles.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (userId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userId)
    }
    val __cursorFactory: Callable<List<BicycleWithTelemetry>?> = object :
        Callable<List<BicycleWithTelemetry>?> {
      // Each run opens a transaction, reads the Bicycle rows, loads the related tables and
      // assembles the list.
      public override fun call(): List<BicycleWithTelemetry> {
        // The Bicycle read and all the related reads happen inside one transaction, which keeps
        // them consistent with each other.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            // Bicycle column indexes are resolved once by name and used in both passes over the
            // cursor.
            val _cursorIndexOfActivationCode: Int = getColumnIndexOrThrow(_cursor, "activationCode")
            val _cursorIndexOfAutomaticChargingEnabled: Int = getColumnIndexOrThrow(_cursor,
                "automaticChargingEnabled")
            val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
            val _cursorIndexOfColour: Int = getColumnIndexOrThrow(_cursor, "colour")
            val _cursorIndexOfDriveUnitLockFeatureState: Int = getColumnIndexOrThrow(_cursor,
                "driveUnitLockFeatureState")
            val _cursorIndexOfFrameNumber: Int = getColumnIndexOrThrow(_cursor, "frameNumber")
            val _cursorIndexOfHasLock: Int = getColumnIndexOrThrow(_cursor, "hasLock")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfInsurerId: Int = getColumnIndexOrThrow(_cursor, "insurerId")
            val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
            val _cursorIndexOfModuleId: Int = getColumnIndexOrThrow(_cursor, "moduleId")
            val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_cursor, "nickname")
            val _cursorIndexOfNotifyOnBatteryFull: Int = getColumnIndexOrThrow(_cursor,
                "notifyOnBatteryFull")
            val _cursorIndexOfNotifyOnBatteryLow: Int = getColumnIndexOrThrow(_cursor,
                "notifyOnBatteryLow")
            val _cursorIndexOfProductionProfileId: Int = getColumnIndexOrThrow(_cursor,
                "productionProfileId")
            val _cursorIndexOfTelemetryOverBleSupported: Int = getColumnIndexOrThrow(_cursor,
                "telemetryOverBleSupported")
            val _cursorIndexOfTheftProtectionLevel: Int = getColumnIndexOrThrow(_cursor,
                "theftProtectionLevel")
            val _cursorIndexOfTripCounterResetOn: Int = getColumnIndexOrThrow(_cursor, "tripCounterResetOn")
            val _cursorIndexOfTripCounterResetPoint: Int = getColumnIndexOrThrow(_cursor,
                "tripCounterResetPoint")
            val _cursorIndexOfTripTrackingEnabled: Int = getColumnIndexOrThrow(_cursor, "tripTrackingEnabled")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
            // One map per related table, keyed by bicycle id. Values start as null, the matching
            // load helper fills them in place, and an id with no related row stays null.
            val _collectionBluetoothPeripheral: ArrayMap<String, BluetoothPeripheral?>
                = ArrayMap<String, BluetoothPeripheral?>()
            val _collectionAssistLevel: ArrayMap<String, AssistLevelTelemetry?> =
                ArrayMap<String, AssistLevelTelemetry?>()
            val _collectionCharge: ArrayMap<String, ChargeTelemetry?> =
                ArrayMap<String, ChargeTelemetry?>()
            val _collectionCharging: ArrayMap<String, ChargingTelemetry?> =
                ArrayMap<String, ChargingTelemetry?>()
            val _collectionDistance: ArrayMap<String, Distance?> = ArrayMap<String, Distance?>()
            val _collectionActualLock: ArrayMap<String, DriveUnitLockActualTelemetry?> =
                ArrayMap<String, DriveUnitLockActualTelemetry?>()
            val _collectionDesiredLock: ArrayMap<String, DriveUnitLockDesiredTelemetry?> =
                ArrayMap<String, DriveUnitLockDesiredTelemetry?>()
            val _collectionFirmware: ArrayMap<String, FirmwareTelemetry?> =
                ArrayMap<String, FirmwareTelemetry?>()
            val _collectionLocation: ArrayMap<String, LocationTelemetry?> =
                ArrayMap<String, LocationTelemetry?>()
            val _collectionLock: ArrayMap<String, LockTelemetry?> = ArrayMap<String, LockTelemetry?>()
            val _collectionModuleCharge: ArrayMap<String, ModuleChargeTelemetry?> =
                ArrayMap<String, ModuleChargeTelemetry?>()
            val _collectionOdometer: ArrayMap<String, OdometerTelemetry?> =
                ArrayMap<String, OdometerTelemetry?>()
            val _collectionRange: ArrayMap<String, RangeTelemetry?> =
                ArrayMap<String, RangeTelemetry?>()
            val _collectionSignalStrength: ArrayMap<String, SignalStrengthTelemetry?> =
                ArrayMap<String, SignalStrengthTelemetry?>()
            val _collectionTamperActual: ArrayMap<String, TamperAlertsActualTelemetry?> =
                ArrayMap<String, TamperAlertsActualTelemetry?>()
            val _collectionTamperDesired: ArrayMap<String, TamperAlertsDesiredTelemetry?> =
                ArrayMap<String, TamperAlertsDesiredTelemetry?>()
            val _collectionTheft: ArrayMap<String, TheftTelemetry?> = ArrayMap<String, TheftTelemetry?>()
            val _collectionTheftProtection: ArrayMap<String, TheftProtectionTelemetry?> =
                ArrayMap<String, TheftProtectionTelemetry?>()
            // First pass: register every bicycle id as a key in all 18 maps. ArrayMap keeps one
            // entry per key, so a repeated id would give one shared lookup.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              // The id column supplies the key; it is read again for each map.
              _tmpKey = _cursor.getString(_cursorIndexOfId)
              _collectionBluetoothPeripheral.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              _collectionAssistLevel.put(_tmpKey_1, null)
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId)
              _collectionCharge.put(_tmpKey_2, null)
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId)
              _collectionCharging.put(_tmpKey_3, null)
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfId)
              _collectionDistance.put(_tmpKey_4, null)
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId)
              _collectionActualLock.put(_tmpKey_5, null)
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId)
              _collectionDesiredLock.put(_tmpKey_6, null)
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId)
              _collectionFirmware.put(_tmpKey_7, null)
              val _tmpKey_8: String
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId)
              _collectionLocation.put(_tmpKey_8, null)
              val _tmpKey_9: String
              _tmpKey_9 = _cursor.getString(_cursorIndexOfId)
              _collectionLock.put(_tmpKey_9, null)
              val _tmpKey_10: String
              _tmpKey_10 = _cursor.getString(_cursorIndexOfId)
              _collectionModuleCharge.put(_tmpKey_10, null)
              val _tmpKey_11: String
              _tmpKey_11 = _cursor.getString(_cursorIndexOfId)
              _collectionOdometer.put(_tmpKey_11, null)
              val _tmpKey_12: String
              _tmpKey_12 = _cursor.getString(_cursorIndexOfId)
              _collectionRange.put(_tmpKey_12, null)
              val _tmpKey_13: String
              _tmpKey_13 = _cursor.getString(_cursorIndexOfId)
              _collectionSignalStrength.put(_tmpKey_13, null)
              val _tmpKey_14: String
              _tmpKey_14 = _cursor.getString(_cursorIndexOfId)
              _collectionTamperActual.put(_tmpKey_14, null)
              val _tmpKey_15: String
              _tmpKey_15 = _cursor.getString(_cursorIndexOfId)
              _collectionTamperDesired.put(_tmpKey_15, null)
              val _tmpKey_16: String
              _tmpKey_16 = _cursor.getString(_cursorIndexOfId)
              _collectionTheft.put(_tmpKey_16, null)
              val _tmpKey_17: String
              _tmpKey_17 = _cursor.getString(_cursorIndexOfId)
              _collectionTheftProtection.put(_tmpKey_17, null)
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again; without this the second pass would see no rows.
            _cursor.moveToPosition(-1)
            // Each helper runs one IN query per batch of keys and replaces the null placeholders
            // with the rows it finds; the order of these calls does not matter because each fills
            // its own map.
            loadBluetoothPeripherals(_collectionBluetoothPeripheral)
            loadAssistLevelTelemetries(_collectionAssistLevel)
            loadChargeTelemetries(_collectionCharge)
            loadChargingTelemetries(_collectionCharging)
            loadDistances(_collectionDistance)
            loadDriveUnitLockActualTelemetries(_collectionActualLock)
            loadDriveUnitLockDesiredTelemetries(_collectionDesiredLock)
            loadFirmwareTelemetries(_collectionFirmware)
            loadLocationTelemetries(_collectionLocation)
            loadLockTelemetries(_collectionLock)
            loadModuleChargeTelemetries(_collectionModuleCharge)
            loadOdometerTelemetries(_collectionOdometer)
            loadRangeTelemetries(_collectionRange)
            loadSignalStrengthTelemetries(_collectionSignalStrength)
            loadTamperAlertsActualTelemetries(_collectionTamperActual)
            loadTamperAlertsDesiredTelemetries(_collectionTamperDesired)
            loadTheftTelemetries(_collectionTheft)
            loadTheftProtectionTelemetries(_collectionTheftProtection)
            // Sized to the Bicycle row count: one BicycleWithTelemetry per row.
            val _result: MutableList<BicycleWithTelemetry> =
                ArrayList<BicycleWithTelemetry>(_cursor.count)
            // Second pass, in the same id order as the SQL.
            while (_cursor.moveToNext()) {
              val _item: BicycleWithTelemetry
              // A row whose every Bicycle column is NULL is treated as no bicycle, and the !! when
              // building the item then throws, so every row read must have at least one non-null
              // column.
              val _tmpBicycle: Bicycle?
              val _tmpActivationCode: String?
              if (_cursor.isNull(_cursorIndexOfActivationCode)
                  && _cursor.isNull(_cursorIndexOfAutomaticChargingEnabled)
                  && _cursor.isNull(_cursorIndexOfCategory)
                  && _cursor.isNull(_cursorIndexOfColour)
                  && _cursor.isNull(_cursorIndexOfDriveUnitLockFeatureState)
                  && _cursor.isNull(_cursorIndexOfFrameNumber)
                  && _cursor.isNull(_cursorIndexOfHasLock)
                  && _cursor.isNull(_cursorIndexOfId)
                  && _cursor.isNull(_cursorIndexOfInsurerId)
                  && _cursor.isNull(_cursorIndexOfModel)
                  && _cursor.isNull(_cursorIndexOfModuleId)
                  && _cursor.isNull(_cursorIndexOfNickname)
                  && _cursor.isNull(_cursorIndexOfNotifyOnBatteryFull)
                  && _cursor.isNull(_cursorIndexOfNotifyOnBatteryLow)
                  && _cursor.isNull(_cursorIndexOfProductionProfileId)
                  && _cursor.isNull(_cursorIndexOfTelemetryOverBleSupported)
                  && _cursor.isNull(_cursorIndexOfTheftProtectionLevel)
                  && _cursor.isNull(_cursorIndexOfTripCounterResetOn)
                  && _cursor.isNull(_cursorIndexOfTripCounterResetPoint)
                  && _cursor.isNull(_cursorIndexOfTripTrackingEnabled)
                  && _cursor.isNull(_cursorIndexOfType)
                  && _cursor.isNull(_cursorIndexOfUserId)) {
                // Null bicycle for an all-NULL row, kept only to reach the construction below.
                _tmpBicycle = null
              } else {
                // Otherwise each field is read exactly as in getBicycles, with the same null
                // rules.
                if (_cursor.isNull(_cursorIndexOfActivationCode)) {
                  _tmpActivationCode = null
                } else {
                  _tmpActivationCode = _cursor.getString(_cursorIndexOfActivationCode)
                }
                val _tmpAutomaticChargingEnabled: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfAutomaticChargingEnabled)
                _tmpAutomaticChargingEnabled = _tmp != 0
                val _tmpCategory: String?
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null
                } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
                }
                val _tmpColour: String?
                if (_cursor.isNull(_cursorIndexOfColour)) {
                  _tmpColour = null
                } else {
                  _tmpColour = _cursor.getString(_cursorIndexOfColour)
                }
                val _tmpDriveUnitLockFeatureState: Bicycle.DriveUnitLockFeatureState
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDriveUnitLockFeatureState)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDriveUnitLockFeatureState)
                }
                // Same conversion and null rule for the feature state as the other readers.
                _tmpDriveUnitLockFeatureState = AppDatabaseConverters.toDriveUnitLockFeatureState(_tmp_1!!)
                val _tmpFrameNumber: String?
                if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
                  _tmpFrameNumber = null
                } else {
                  _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber)
                }
                val _tmpHasLock: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLock)
                _tmpHasLock = _tmp_2 != 0
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpInsurerId: Insurer?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfInsurerId)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfInsurerId)
                }
                _tmpInsurerId = AppDatabaseConverters.toInsurer(_tmp_3)
                val _tmpModel: String?
                if (_cursor.isNull(_cursorIndexOfModel)) {
                  _tmpModel = null
                } else {
                  _tmpModel = _cursor.getString(_cursorIndexOfModel)
                }
                val _tmpModuleId: String?
                if (_cursor.isNull(_cursorIndexOfModuleId)) {
                  _tmpModuleId = null
                } else {
                  _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
                }
                val _tmpNickname: String?
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                  _tmpNickname = null
                } else {
                  _tmpNickname = _cursor.getString(_cursorIndexOfNickname)
                }
                val _tmpNotifyOnBatteryFull: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryFull)
                _tmpNotifyOnBatteryFull = _tmp_4 != 0
                val _tmpNotifyOnBatteryLow: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryLow)
                _tmpNotifyOnBatteryLow = _tmp_5 != 0
                val _tmpProductionProfileId: String?
                if (_cursor.isNull(_cursorIndexOfProductionProfileId)) {
                  _tmpProductionProfileId = null
                } else {
                  _tmpProductionProfileId = _cursor.getString(_cursorIndexOfProductionProfileId)
                }
                val _tmpTelemetryOverBleSupported: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfTelemetryOverBleSupported)
                _tmpTelemetryOverBleSupported = _tmp_6 != 0
                val _tmpTheftProtectionLevel: Bicycle.TheftProtectionLevel?
                val _tmp_7: String?
                _tmp_7 = _cursor.getString(_cursorIndexOfTheftProtectionLevel)
                // Same theft-level parse; unknown text throws, which fails this run of the
                // callable.
                _tmpTheftProtectionLevel = theftProtectionLevelFromString(this@BicycleDao_Impl,
                    _tmp_7)
                val _tmpTripCounterResetOn: Long
                _tmpTripCounterResetOn = _cursor.getLong(_cursorIndexOfTripCounterResetOn)
                val _tmpTripCounterResetPoint: Double
                _tmpTripCounterResetPoint = _cursor.getDouble(_cursorIndexOfTripCounterResetPoint)
                val _tmpTripTrackingEnabled: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfTripTrackingEnabled)
                _tmpTripTrackingEnabled = _tmp_8 != 0
                val _tmpType: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType)
                }
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                // Same non-null requirements as in getBicycles.
                _tmpBicycle =
                    Bicycle(_tmpActivationCode,_tmpAutomaticChargingEnabled,_tmpCategory!!,_tmpColour!!,_tmpDriveUnitLockFeatureState,_tmpFrameNumber!!,_tmpHasLock,_tmpId!!,_tmpInsurerId,_tmpModel!!,_tmpModuleId,_tmpNickname,_tmpNotifyOnBatteryFull,_tmpNotifyOnBatteryLow,_tmpProductionProfileId!!,_tmpTelemetryOverBleSupported,_tmpTheftProtectionLevel!!,_tmpTripCounterResetOn,_tmpTripCounterResetPoint,_tmpTripTrackingEnabled,_tmpType!!,_tmpUserId!!)
              }
              // Each related value is looked up by this row's id: a filled key gives the loaded
              // row and an unfilled one gives null, so a bicycle with no Distance row gets a null
              // distance.
              val _tmpBluetoothPeripheralCollectionKey: String
              _tmpBluetoothPeripheralCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpBluetoothPeripheral: BluetoothPeripheral? =
                  _collectionBluetoothPeripheral.get(_tmpBluetoothPeripheralCollectionKey)
              val _tmpAssistLevelCollectionKey: String
              _tmpAssistLevelCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpAssistLevel: AssistLevelTelemetry? =
                  _collectionAssistLevel.get(_tmpAssistLevelCollectionKey)
              val _tmpChargeCollectionKey: String
              _tmpChargeCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpCharge: ChargeTelemetry? =
                  _collectionCharge.get(_tmpChargeCollectionKey)
              val _tmpChargingCollectionKey: String
              _tmpChargingCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpCharging: ChargingTelemetry? =
                  _collectionCharging.get(_tmpChargingCollectionKey)
              val _tmpDistanceCollectionKey: String
              _tmpDistanceCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpDistance: Distance? = _collectionDistance.get(_tmpDistanceCollectionKey)
              val _tmpActualLockCollectionKey: String
              _tmpActualLockCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpActualLock: DriveUnitLockActualTelemetry? =
                  _collectionActualLock.get(_tmpActualLockCollectionKey)
              val _tmpDesiredLockCollectionKey: String
              _tmpDesiredLockCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpDesiredLock: DriveUnitLockDesiredTelemetry? =
                  _collectionDesiredLock.get(_tmpDesiredLockCollectionKey)
              val _tmpFirmwareCollectionKey: String
              _tmpFirmwareCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpFirmware: FirmwareTelemetry? =
                  _collectionFirmware.get(_tmpFirmwareCollectionKey)
              val _tmpLocationCollectionKey: String
              _tmpLocationCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpLocation: LocationTelemetry? =
                  _collectionLocation.get(_tmpLocationCollectionKey)
              val _tmpLockCollectionKey: String
              _tmpLockCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpLock: LockTelemetry? = _collectionLock.get(_tmpLockCollectionKey)
              val _tmpModuleChargeCollectionKey: String
              _tmpModuleChargeCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpModuleCharge: ModuleChargeTelemetry? =
                  _collectionModuleCharge.get(_tmpModuleChargeCollectionKey)
              val _tmpOdometerCollectionKey: String
              _tmpOdometerCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpOdometer: OdometerTelemetry? =
                  _collectionOdometer.get(_tmpOdometerCollectionKey)
              val _tmpRangeCollectionKey: String
              _tmpRangeCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpRange: RangeTelemetry? = _collectionRange.get(_tmpRangeCollectionKey)
              val _tmpSignalStrengthCollectionKey: String
              _tmpSignalStrengthCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpSignalStrength: SignalStrengthTelemetry? =
                  _collectionSignalStrength.get(_tmpSignalStrengthCollectionKey)
              val _tmpTamperActualCollectionKey: String
              _tmpTamperActualCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTamperActual: TamperAlertsActualTelemetry? =
                  _collectionTamperActual.get(_tmpTamperActualCollectionKey)
              val _tmpTamperDesiredCollectionKey: String
              _tmpTamperDesiredCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTamperDesired: TamperAlertsDesiredTelemetry? =
                  _collectionTamperDesired.get(_tmpTamperDesiredCollectionKey)
              val _tmpTheftCollectionKey: String
              _tmpTheftCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTheft: TheftTelemetry? = _collectionTheft.get(_tmpTheftCollectionKey)
              val _tmpTheftProtectionCollectionKey: String
              _tmpTheftProtectionCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTheftProtection: TheftProtectionTelemetry? =
                  _collectionTheftProtection.get(_tmpTheftProtectionCollectionKey)
              // Every related field may be null, but the bicycle itself is required by !!.
              _item = BicycleWithTelemetry(_tmpBicycle!!,_tmpBluetoothPeripheral,_tmpAssistLevel,_tmpCharge,_tmpCharging,_tmpDistance,_tmpActualLock,_tmpDesiredLock,_tmpFirmware,_tmpLocation,_tmpLock,_tmpModuleCharge,_tmpOdometer,_tmpRange,_tmpSignalStrength,_tmpTamperActual,_tmpTamperDesired,_tmpTheft,_tmpTheftProtection)
              _result.add(_item)
            }
            // Marked successful only after every row is mapped; the outer finally then ends the
            // transaction.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            // Closes the cursor before the transaction ends, on success and on failure.
            _cursor.close()
          }
        } finally {
          // Ends the transaction on every path; without setTransactionSuccessful it rolls back,
          // which for these reads only discards the lock.
          __db.endTransaction()
        }
      }

      // Returns the pooled query when the callable is collected, as in the simpler readers.
      public fun finalize() {
        _statement.release()
      }
    }
    // Watches the Bicycle table and every related table read here, so a new value in any of them
    // re-emits the whole list; true makes Room run the callable on its transaction executor.
    // LastOnlineTelemetry is neither loaded nor watched.
    return __db.invalidationTracker.createLiveData(arrayOf("BluetoothPeripheral", "AssistLevelTelemetry",
        "ChargeTelemetry", "ChargingTelemetry", "Distance", "DriveUnitLockActualTelemetry",
        "DriveUnitLockDesiredTelemetry", "FirmwareTelemetry", "LocationTelemetry", "LockTelemetry",
        "ModuleChargeTelemetry", "OdometerTelemetry", "RangeTelemetry", "SignalStrengthTelemetry",
        "TamperAlertsActualTelemetry", "TamperAlertsDesiredTelemetry", "TheftTelemetry",
        "TheftProtectionTelemetry", "Bicycle"), true, __cursorFactory)
  }

  /**
   * Single-bicycle version of getBicyclesWithTelemetry: same transaction, same bulk loads and
   * join, but it maps only the first row and emits null when the id has no Bicycle row.
   */
  public override fun getBicycleWithTelemetryById(bicycleId: String?): LiveData<BicycleWithTelemetry?> {
    val _sql: String = "SELECT * FROM Bicycle WHERE id = ?"
    // One argument slot, bound to bicycleId once for the life of the LiveData.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<BicycleWithTelemetry?> = object :
        Callable<BicycleWithTelemetry?> {
      // Runs in a transaction so the bicycle and its related rows are read together.
      public override fun call(): BicycleWithTelemetry? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            // Column indexes are resolved once, for both passes.
            val _cursorIndexOfActivationCode: Int = getColumnIndexOrThrow(_cursor, "activationCode")
            val _cursorIndexOfAutomaticChargingEnabled: Int = getColumnIndexOrThrow(_cursor,
                "automaticChargingEnabled")
            val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
            val _cursorIndexOfColour: Int = getColumnIndexOrThrow(_cursor, "colour")
            val _cursorIndexOfDriveUnitLockFeatureState: Int = getColumnIndexOrThrow(_cursor,
                "driveUnitLockFeatureState")
            val _cursorIndexOfFrameNumber: Int = getColumnIndexOrThrow(_cursor, "frameNumber")
            val _cursorIndexOfHasLock: Int = getColumnIndexOrThrow(_cursor, "hasLock")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfInsurerId: Int = getColumnIndexOrThrow(_cursor, "insurerId")
            val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
            val _cursorIndexOfModuleId: Int = getColumnIndexOrThrow(_cursor, "moduleId")
            val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_cursor, "nickname")
            val _cursorIndexOfNotifyOnBatteryFull: Int = getColumnIndexOrThrow(_cursor,
                "notifyOnBatteryFull")
            val _cursorIndexOfNotifyOnBatteryLow: Int = getColumnIndexOrThrow(_cursor,
                "notifyOnBatteryLow")
            val _cursorIndexOfProductionProfileId: Int = getColumnIndexOrThrow(_cursor,
                "productionProfileId")
            val _cursorIndexOfTelemetryOverBleSupported: Int = getColumnIndexOrThrow(_cursor,
                "telemetryOverBleSupported")
            val _cursorIndexOfTheftProtectionLevel: Int = getColumnIndexOrThrow(_cursor,
                "theftProtectionLevel")
            val _cursorIndexOfTripCounterResetOn: Int = getColumnIndexOrThrow(_cursor, "tripCounterResetOn")
            val _cursorIndexOfTripCounterResetPoint: Int = getColumnIndexOrThrow(_cursor,
                "tripCounterResetPoint")
            val _cursorIndexOfTripTrackingEnabled: Int = getColumnIndexOrThrow(_cursor, "tripTrackingEnabled")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
            // Related-row maps, keyed by the ids found in the first pass.
            val _collectionBluetoothPeripheral: ArrayMap<String, BluetoothPeripheral?>
                = ArrayMap<String, BluetoothPeripheral?>()
            val _collectionAssistLevel: ArrayMap<String, AssistLevelTelemetry?> =
                ArrayMap<String, AssistLevelTelemetry?>()
            val _collectionCharge: ArrayMap<String, ChargeTelemetry?> =
                ArrayMap<String, ChargeTelemetry?>()
            val _collectionCharging: ArrayMap<String, ChargingTelemetry?> =
                ArrayMap<String, ChargingTelemetry?>()
            val _collectionDistance: ArrayMap<String, Distance?> = ArrayMap<String, Distance?>()
            val _collectionActualLock: ArrayMap<String, DriveUnitLockActualTelemetry?> =
                ArrayMap<String, DriveUnitLockActualTelemetry?>()
            val _collectionDesiredLock: ArrayMap<String, DriveUnitLockDesiredTelemetry?> =
                ArrayMap<String, DriveUnitLockDesiredTelemetry?>()
            val _collectionFirmware: ArrayMap<String, FirmwareTelemetry?> =
                ArrayMap<String, FirmwareTelemetry?>()
            val _collectionLocation: ArrayMap<String, LocationTelemetry?> =
                ArrayMap<String, LocationTelemetry?>()
            val _collectionLock: ArrayMap<String, LockTelemetry?> = ArrayMap<String, LockTelemetry?>()
            val _collectionModuleCharge: ArrayMap<String, ModuleChargeTelemetry?> =
                ArrayMap<String, ModuleChargeTelemetry?>()
            val _collectionOdometer: ArrayMap<String, OdometerTelemetry?> =
                ArrayMap<String, OdometerTelemetry?>()
            val _collectionRange: ArrayMap<String, RangeTelemetry?> =
                ArrayMap<String, RangeTelemetry?>()
            val _collectionSignalStrength: ArrayMap<String, SignalStrengthTelemetry?> =
                ArrayMap<String, SignalStrengthTelemetry?>()
            val _collectionTamperActual: ArrayMap<String, TamperAlertsActualTelemetry?> =
                ArrayMap<String, TamperAlertsActualTelemetry?>()
            val _collectionTamperDesired: ArrayMap<String, TamperAlertsDesiredTelemetry?> =
                ArrayMap<String, TamperAlertsDesiredTelemetry?>()
            val _collectionTheft: ArrayMap<String, TheftTelemetry?> = ArrayMap<String, TheftTelemetry?>()
            val _collectionTheftProtection: ArrayMap<String, TheftProtectionTelemetry?> =
                ArrayMap<String, TheftProtectionTelemetry?>()
            // The first pass still walks every row the query returned and adds each row's id as a
            // key.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfId)
              _collectionBluetoothPeripheral.put(_tmpKey, null)
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              _collectionAssistLevel.put(_tmpKey_1, null)
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId)
              _collectionCharge.put(_tmpKey_2, null)
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId)
              _collectionCharging.put(_tmpKey_3, null)
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfId)
              _collectionDistance.put(_tmpKey_4, null)
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId)
              _collectionActualLock.put(_tmpKey_5, null)
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId)
              _collectionDesiredLock.put(_tmpKey_6, null)
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId)
              _collectionFirmware.put(_tmpKey_7, null)
              val _tmpKey_8: String
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId)
              _collectionLocation.put(_tmpKey_8, null)
              val _tmpKey_9: String
              _tmpKey_9 = _cursor.getString(_cursorIndexOfId)
              _collectionLock.put(_tmpKey_9, null)
              val _tmpKey_10: String
              _tmpKey_10 = _cursor.getString(_cursorIndexOfId)
              _collectionModuleCharge.put(_tmpKey_10, null)
              val _tmpKey_11: String
              _tmpKey_11 = _cursor.getString(_cursorIndexOfId)
              _collectionOdometer.put(_tmpKey_11, null)
              val _tmpKey_12: String
              _tmpKey_12 = _cursor.getString(_cursorIndexOfId)
              _collectionRange.put(_tmpKey_12, null)
              val _tmpKey_13: String
              _tmpKey_13 = _cursor.getString(_cursorIndexOfId)
              _collectionSignalStrength.put(_tmpKey_13, null)
              val _tmpKey_14: String
              _tmpKey_14 = _cursor.getString(_cursorIndexOfId)
              _collectionTamperActual.put(_tmpKey_14, null)
              val _tmpKey_15: String
              _tmpKey_15 = _cursor.getString(_cursorIndexOfId)
              _collectionTamperDesired.put(_tmpKey_15, null)
              val _tmpKey_16: String
              _tmpKey_16 = _cursor.getString(_cursorIndexOfId)
              _collectionTheft.put(_tmpKey_16, null)
              val _tmpKey_17: String
              _tmpKey_17 = _cursor.getString(_cursorIndexOfId)
              _collectionTheftProtection.put(_tmpKey_17, null)
            }
            // Rewinds the cursor; moveToFirst below would also reposition it, but the rewind keeps
            // the same sequence as the list reader.
            _cursor.moveToPosition(-1)
            // Loads every related table for the collected ids; with no Bicycle row the maps are
            // empty and each helper returns at once without querying.
            loadBluetoothPeripherals(_collectionBluetoothPeripheral)
            loadAssistLevelTelemetries(_collectionAssistLevel)
            loadChargeTelemetries(_collectionCharge)
            loadChargingTelemetries(_collectionCharging)
            loadDistances(_collectionDistance)
            loadDriveUnitLockActualTelemetries(_collectionActualLock)
            loadDriveUnitLockDesiredTelemetries(_collectionDesiredLock)
            loadFirmwareTelemetries(_collectionFirmware)
            loadLocationTelemetries(_collectionLocation)
            loadLockTelemetries(_collectionLock)
            loadModuleChargeTelemetries(_collectionModuleCharge)
            loadOdometerTelemetries(_collectionOdometer)
            loadRangeTelemetries(_collectionRange)
            loadSignalStrengthTelemetries(_collectionSignalStrength)
            loadTamperAlertsActualTelemetries(_collectionTamperActual)
            loadTamperAlertsDesiredTelemetries(_collectionTamperDesired)
            loadTheftTelemetries(_collectionTheft)
            loadTheftProtectionTelemetries(_collectionTheftProtection)
            // Only the first row becomes the result; moveToFirst is false when the id had no
            // Bicycle row.
            val _result: BicycleWithTelemetry?
            if (_cursor.moveToFirst()) {
              val _tmpBicycle: Bicycle?
              val _tmpActivationCode: String?
              if (_cursor.isNull(_cursorIndexOfActivationCode)
                  && _cursor.isNull(_cursorIndexOfAutomaticChargingEnabled)
                  && _cursor.isNull(_cursorIndexOfCategory)
                  && _cursor.isNull(_cursorIndexOfColour)
                  && _cursor.isNull(_cursorIndexOfDriveUnitLockFeatureState)
                  && _cursor.isNull(_cursorIndexOfFrameNumber)
                  && _cursor.isNull(_cursorIndexOfHasLock)
                  && _cursor.isNull(_cursorIndexOfId)
                  && _cursor.isNull(_cursorIndexOfInsurerId)
                  && _cursor.isNull(_cursorIndexOfModel)
                  && _cursor.isNull(_cursorIndexOfModuleId)
                  && _cursor.isNull(_cursorIndexOfNickname)
                  && _cursor.isNull(_cursorIndexOfNotifyOnBatteryFull)
                  && _cursor.isNull(_cursorIndexOfNotifyOnBatteryLow)
                  && _cursor.isNull(_cursorIndexOfProductionProfileId)
                  && _cursor.isNull(_cursorIndexOfTelemetryOverBleSupported)
                  && _cursor.isNull(_cursorIndexOfTheftProtectionLevel)
                  && _cursor.isNull(_cursorIndexOfTripCounterResetOn)
                  && _cursor.isNull(_cursorIndexOfTripCounterResetPoint)
                  && _cursor.isNull(_cursorIndexOfTripTrackingEnabled)
                  && _cursor.isNull(_cursorIndexOfType)
                  && _cursor.isNull(_cursorIndexOfUserId)) {
                // All-NULL row: the bicycle is null and the !! in the construction below throws.
                _tmpBicycle = null
              } else {
                // Otherwise the fields are read with the same rules as the other Bicycle readers.
                if (_cursor.isNull(_cursorIndexOfActivationCode)) {
                  _tmpActivationCode = null
                } else {
                  _tmpActivationCode = _cursor.getString(_cursorIndexOfActivationCode)
                }
                val _tmpAutomaticChargingEnabled: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfAutomaticChargingEnabled)
                _tmpAutomaticChargingEnabled = _tmp != 0
                val _tmpCategory: String?
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null
                } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
                }
                val _tmpColour: String?
                if (_cursor.isNull(_cursorIndexOfColour)) {
                  _tmpColour = null
                } else {
                  _tmpColour = _cursor.getString(_cursorIndexOfColour)
                }
                val _tmpDriveUnitLockFeatureState: Bicycle.DriveUnitLockFeatureState
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDriveUnitLockFeatureState)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDriveUnitLockFeatureState)
                }
                _tmpDriveUnitLockFeatureState = AppDatabaseConverters.toDriveUnitLockFeatureState(_tmp_1!!)
                val _tmpFrameNumber: String?
                if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
                  _tmpFrameNumber = null
                } else {
                  _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber)
                }
                val _tmpHasLock: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasLock)
                _tmpHasLock = _tmp_2 != 0
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpInsurerId: Insurer?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfInsurerId)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfInsurerId)
                }
                _tmpInsurerId = AppDatabaseConverters.toInsurer(_tmp_3)
                val _tmpModel: String?
                if (_cursor.isNull(_cursorIndexOfModel)) {
                  _tmpModel = null
                } else {
                  _tmpModel = _cursor.getString(_cursorIndexOfModel)
                }
                val _tmpModuleId: String?
                if (_cursor.isNull(_cursorIndexOfModuleId)) {
                  _tmpModuleId = null
                } else {
                  _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
                }
                val _tmpNickname: String?
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                  _tmpNickname = null
                } else {
                  _tmpNickname = _cursor.getString(_cursorIndexOfNickname)
                }
                val _tmpNotifyOnBatteryFull: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryFull)
                _tmpNotifyOnBatteryFull = _tmp_4 != 0
                val _tmpNotifyOnBatteryLow: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryLow)
                _tmpNotifyOnBatteryLow = _tmp_5 != 0
                val _tmpProductionProfileId: String?
                if (_cursor.isNull(_cursorIndexOfProductionProfileId)) {
                  _tmpProductionProfileId = null
                } else {
                  _tmpProductionProfileId = _cursor.getString(_cursorIndexOfProductionProfileId)
                }
                val _tmpTelemetryOverBleSupported: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfTelemetryOverBleSupported)
                _tmpTelemetryOverBleSupported = _tmp_6 != 0
                val _tmpTheftProtectionLevel: Bicycle.TheftProtectionLevel?
                val _tmp_7: String?
                _tmp_7 = _cursor.getString(_cursorIndexOfTheftProtectionLevel)
                // Same theft-level parse as the other readers.
                _tmpTheftProtectionLevel = theftProtectionLevelFromString(this@BicycleDao_Impl,
                    _tmp_7)
                val _tmpTripCounterResetOn: Long
                _tmpTripCounterResetOn = _cursor.getLong(_cursorIndexOfTripCounterResetOn)
                val _tmpTripCounterResetPoint: Double
                _tmpTripCounterResetPoint = _cursor.getDouble(_cursorIndexOfTripCounterResetPoint)
                val _tmpTripTrackingEnabled: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfTripTrackingEnabled)
                _tmpTripTrackingEnabled = _tmp_8 != 0
                val _tmpType: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType)
                }
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                // Same non-null requirements on the Bicycle fields.
                _tmpBicycle =
                    Bicycle(_tmpActivationCode,_tmpAutomaticChargingEnabled,_tmpCategory!!,_tmpColour!!,_tmpDriveUnitLockFeatureState,_tmpFrameNumber!!,_tmpHasLock,_tmpId!!,_tmpInsurerId,_tmpModel!!,_tmpModuleId,_tmpNickname,_tmpNotifyOnBatteryFull,_tmpNotifyOnBatteryLow,_tmpProductionProfileId!!,_tmpTelemetryOverBleSupported,_tmpTheftProtectionLevel!!,_tmpTripCounterResetOn,_tmpTripCounterResetPoint,_tmpTripTrackingEnabled,_tmpType!!,_tmpUserId!!)
              }
              // The related values are looked up by the bicycle's id, and each is null if its
              // table had no row.
              val _tmpBluetoothPeripheralCollectionKey: String
              _tmpBluetoothPeripheralCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpBluetoothPeripheral: BluetoothPeripheral? =
                  _collectionBluetoothPeripheral.get(_tmpBluetoothPeripheralCollectionKey)
              val _tmpAssistLevelCollectionKey: String
              _tmpAssistLevelCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpAssistLevel: AssistLevelTelemetry? =
                  _collectionAssistLevel.get(_tmpAssistLevelCollectionKey)
              val _tmpChargeCollectionKey: String
              _tmpChargeCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpCharge: ChargeTelemetry? =
                  _collectionCharge.get(_tmpChargeCollectionKey)
              val _tmpChargingCollectionKey: String
              _tmpChargingCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpCharging: ChargingTelemetry? =
                  _collectionCharging.get(_tmpChargingCollectionKey)
              val _tmpDistanceCollectionKey: String
              _tmpDistanceCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpDistance: Distance? = _collectionDistance.get(_tmpDistanceCollectionKey)
              val _tmpActualLockCollectionKey: String
              _tmpActualLockCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpActualLock: DriveUnitLockActualTelemetry? =
                  _collectionActualLock.get(_tmpActualLockCollectionKey)
              val _tmpDesiredLockCollectionKey: String
              _tmpDesiredLockCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpDesiredLock: DriveUnitLockDesiredTelemetry? =
                  _collectionDesiredLock.get(_tmpDesiredLockCollectionKey)
              val _tmpFirmwareCollectionKey: String
              _tmpFirmwareCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpFirmware: FirmwareTelemetry? =
                  _collectionFirmware.get(_tmpFirmwareCollectionKey)
              val _tmpLocationCollectionKey: String
              _tmpLocationCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpLocation: LocationTelemetry? =
                  _collectionLocation.get(_tmpLocationCollectionKey)
              val _tmpLockCollectionKey: String
              _tmpLockCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpLock: LockTelemetry? = _collectionLock.get(_tmpLockCollectionKey)
              val _tmpModuleChargeCollectionKey: String
              _tmpModuleChargeCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpModuleCharge: ModuleChargeTelemetry? =
                  _collectionModuleCharge.get(_tmpModuleChargeCollectionKey)
              val _tmpOdometerCollectionKey: String
              _tmpOdometerCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpOdometer: OdometerTelemetry? =
                  _collectionOdometer.get(_tmpOdometerCollectionKey)
              val _tmpRangeCollectionKey: String
              _tmpRangeCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpRange: RangeTelemetry? = _collectionRange.get(_tmpRangeCollectionKey)
              val _tmpSignalStrengthCollectionKey: String
              _tmpSignalStrengthCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpSignalStrength: SignalStrengthTelemetry? =
                  _collectionSignalStrength.get(_tmpSignalStrengthCollectionKey)
              val _tmpTamperActualCollectionKey: String
              _tmpTamperActualCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTamperActual: TamperAlertsActualTelemetry? =
                  _collectionTamperActual.get(_tmpTamperActualCollectionKey)
              val _tmpTamperDesiredCollectionKey: String
              _tmpTamperDesiredCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTamperDesired: TamperAlertsDesiredTelemetry? =
                  _collectionTamperDesired.get(_tmpTamperDesiredCollectionKey)
              val _tmpTheftCollectionKey: String
              _tmpTheftCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTheft: TheftTelemetry? = _collectionTheft.get(_tmpTheftCollectionKey)
              val _tmpTheftProtectionCollectionKey: String
              _tmpTheftProtectionCollectionKey = _cursor.getString(_cursorIndexOfId)
              val _tmpTheftProtection: TheftProtectionTelemetry? =
                  _collectionTheftProtection.get(_tmpTheftProtectionCollectionKey)
              // Builds the result with a required bicycle and optional related rows.
              _result = BicycleWithTelemetry(_tmpBicycle!!,_tmpBluetoothPeripheral,_tmpAssistLevel,_tmpCharge,_tmpCharging,_tmpDistance,_tmpActualLock,_tmpDesiredLock,_tmpFirmware,_tmpLocation,_tmpLock,_tmpModuleCharge,_tmpOdometer,_tmpRange,_tmpSignalStrength,_tmpTamperActual,_tmpTamperDesired,_tmpTheft,_tmpTheftProtection)
            } else {
              // No Bicycle row for this id: emit null.
              _result = null
            }
            // The transaction commits on the null path as well, since nothing failed.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          // Ends the transaction on every path, including exceptions from the load helpers.
          __db.endTransaction()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Same watched-table list as the list reader, so telemetry changes re-emit this bicycle as
    // well.
    return __db.invalidationTracker.createLiveData(arrayOf("BluetoothPeripheral", "AssistLevelTelemetry",
        "ChargeTelemetry", "ChargingTelemetry", "Distance", "DriveUnitLockActualTelemetry",
        "DriveUnitLockDesiredTelemetry", "FirmwareTelemetry", "LocationTelemetry", "LockTelemetry",
        "ModuleChargeTelemetry", "OdometerTelemetry", "RangeTelemetry", "SignalStrengthTelemetry",
        "TamperAlertsActualTelemetry", "TamperAlertsDesiredTelemetry", "TheftTelemetry",
        "TheftProtectionTelemetry", "Bicycle"), true, __cursorFactory)
  }

  /**
   * Emits the ChargeTelemetry row stored under the bicycle id, or null when none exists, and
   * queries again on each ChargeTelemetry change.
   */
  public override fun getChargeTelemetry(bicycleId: String?): LiveData<ChargeTelemetry?> {
    val _sql: String = "SELECT * FROM ChargeTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<ChargeTelemetry?> = object : Callable<ChargeTelemetry?> {
      // Maps at most the first matching row.
      public override fun call(): ChargeTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfChargePercentage: Int = getColumnIndexOrThrow(_cursor, "chargePercentage")
          val _result: ChargeTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpChargePercentage: Double
            _tmpChargePercentage = _cursor.getDouble(_cursorIndexOfChargePercentage)
            // id must be non-null; lastUpdatedOn and chargePercentage are primitives, so a NULL in
            // them is read as 0.
            _result = ChargeTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpChargePercentage)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only ChargeTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("ChargeTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the ChargingTelemetry row for the bicycle id, or null when none exists.
   */
  public override fun getChargingTelemetry(bicycleId: String?): LiveData<ChargingTelemetry?> {
    val _sql: String = "SELECT * FROM ChargingTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<ChargingTelemetry?> = object : Callable<ChargingTelemetry?> {
      public override fun call(): ChargingTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfBatteryState: Int = getColumnIndexOrThrow(_cursor, "batteryState")
          val _result: ChargingTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpBatteryState: ChargingTelemetry.BatteryState
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfBatteryState)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBatteryState)
            }
            // BatteryState.valueOf needs an exact constant name: a NULL column fails at !!, and
            // unknown or differently cased text throws IllegalArgumentException.
            _tmpBatteryState = ChargingTelemetry.BatteryState.valueOf(_tmp!!)
            _result = ChargingTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpBatteryState)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only ChargingTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("ChargingTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the FirmwareTelemetry row for the bicycle id, or null when none exists.
   */
  public override fun getFirmwareTelemetry(bicycleId: String?): LiveData<FirmwareTelemetry?> {
    val _sql: String = "SELECT * FROM FirmwareTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<FirmwareTelemetry?> = object : Callable<FirmwareTelemetry?> {
      public override fun call(): FirmwareTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfBranch: Int = getColumnIndexOrThrow(_cursor, "branch")
          val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
          val _result: FirmwareTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpBranch: String?
            if (_cursor.isNull(_cursorIndexOfBranch)) {
              _tmpBranch = null
            } else {
              _tmpBranch = _cursor.getString(_cursorIndexOfBranch)
            }
            val _tmpVersion: String?
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion)
            }
            // branch and version are both required here, so a row whose branch or version was
            // stored as NULL throws instead of emitting.
            _result = FirmwareTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpBranch!!,_tmpVersion!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only FirmwareTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("FirmwareTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the LastOnlineTelemetry row for the bicycle id, or null; this is the only reader of that
   * table, since the combined readers do not load it.
   */
  public override fun getLastOnlineTelemetry(bicycleId: String?): LiveData<LastOnlineTelemetry?> {
    val _sql: String = "SELECT * FROM LastOnlineTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<LastOnlineTelemetry?> = object : Callable<LastOnlineTelemetry?> {
      public override fun call(): LastOnlineTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _result: LastOnlineTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            // The row holds only the key and the timestamp.
            _result = LastOnlineTelemetry(_tmpId!!,_tmpLastUpdatedOn)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only LastOnlineTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("LastOnlineTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the LocationTelemetry row for the bicycle id, or null when none exists.
   */
  public override fun getLocationTelemetry(bicycleId: String?): LiveData<LocationTelemetry?> {
    val _sql: String = "SELECT * FROM LocationTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<LocationTelemetry?> = object : Callable<LocationTelemetry?> {
      public override fun call(): LocationTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfAccuracyRadius: Int = getColumnIndexOrThrow(_cursor, "accuracyRadius")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _result: LocationTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpAccuracyRadius: Double
            _tmpAccuracyRadius = _cursor.getDouble(_cursorIndexOfAccuracyRadius)
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            // Accuracy, latitude and longitude are read as primitives, so a NULL column would
            // appear as 0.0.
            _result =
                LocationTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpAccuracyRadius,_tmpLatitude,_tmpLongitude)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only LocationTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("LocationTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the ModuleChargeTelemetry row for the bicycle id, or null when none exists.
   */
  public override fun getModuleChargeTelemetry(bicycleId: String?):
      LiveData<ModuleChargeTelemetry?> {
    val _sql: String = "SELECT * FROM ModuleChargeTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<ModuleChargeTelemetry?> = object :
        Callable<ModuleChargeTelemetry?> {
      public override fun call(): ModuleChargeTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfChargePercentage: Int = getColumnIndexOrThrow(_cursor, "chargePercentage")
          val _result: ModuleChargeTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpChargePercentage: Double
            _tmpChargePercentage = _cursor.getDouble(_cursorIndexOfChargePercentage)
            // Same mapping as ChargeTelemetry, from its own table.
            _result = ModuleChargeTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpChargePercentage)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only ModuleChargeTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("ModuleChargeTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the RangeTelemetry row for the bicycle id, or null when none exists.
   */
  public override fun getRangeTelemetry(bicycleId: String?): LiveData<RangeTelemetry?> {
    val _sql: String = "SELECT * FROM RangeTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<RangeTelemetry?> = object : Callable<RangeTelemetry?> {
      public override fun call(): RangeTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfRangeInKm: Int = getColumnIndexOrThrow(_cursor, "rangeInKm")
          val _result: RangeTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpRangeInKm: Double
            _tmpRangeInKm = _cursor.getDouble(_cursorIndexOfRangeInKm)
            // rangeInKm is read as a Double; id must be non-null.
            _result = RangeTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpRangeInKm)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only RangeTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("RangeTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the SignalStrengthTelemetry row for the bicycle id, or null when none exists.
   */
  public override fun getSignalStrengthTelemetry(bicycleId: String?):
      LiveData<SignalStrengthTelemetry?> {
    val _sql: String = "SELECT * FROM SignalStrengthTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<SignalStrengthTelemetry?> = object :
        Callable<SignalStrengthTelemetry?> {
      public override fun call(): SignalStrengthTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfSignalStrength: Int = getColumnIndexOrThrow(_cursor, "signalStrength")
          val _result: SignalStrengthTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpSignalStrength: Int
            // Read with getInt, matching the Int that was widened to Long when written.
            _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength)
            _result = SignalStrengthTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpSignalStrength)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only SignalStrengthTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("SignalStrengthTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the TheftTelemetry row for the bicycle id, or null when none exists.
   */
  public override fun getTheftTelemetry(bicycleId: String?): LiveData<TheftTelemetry?> {
    val _sql: String = "SELECT * FROM TheftTelemetry WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<TheftTelemetry?> = object : Callable<TheftTelemetry?> {
      public override fun call(): TheftTelemetry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdatedOn: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedOn")
          val _cursorIndexOfTheftState: Int = getColumnIndexOrThrow(_cursor, "theftState")
          val _result: TheftTelemetry?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastUpdatedOn: Long
            _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
            val _tmpTheftState: TheftTelemetry.TheftState
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfTheftState)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTheftState)
            }
            // The stored name has to match a TheftState constant exactly; NULL fails at !!.
            _tmpTheftState = TheftTelemetry.TheftState.valueOf(_tmp!!)
            _result = TheftTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpTheftState)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only TheftTelemetry.
    return __db.invalidationTracker.createLiveData(arrayOf("TheftTelemetry"), false, __cursorFactory)
  }

  /**
   * Emits the Distance row for the bicycle id, or null when none exists, and queries again on each
   * Distance change.
   */
  public override fun getDistance(bicycleId: String?): LiveData<Distance?> {
    val _sql: String = "SELECT * FROM Distance WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (bicycleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, bicycleId)
    }
    val __cursorFactory: Callable<Distance?> = object : Callable<Distance?> {
      public override fun call(): Distance? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfAverage: Int = getColumnIndexOrThrow(_cursor, "average")
          val _cursorIndexOfMaximum: Int = getColumnIndexOrThrow(_cursor, "maximum")
          val _cursorIndexOfMinimum: Int = getColumnIndexOrThrow(_cursor, "minimum")
          val _cursorIndexOfPeriod: Int = getColumnIndexOrThrow(_cursor, "period")
          val _cursorIndexOfResolution: Int = getColumnIndexOrThrow(_cursor, "resolution")
          val _cursorIndexOfValues: Int = getColumnIndexOrThrow(_cursor, "values")
          val _result: Distance?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpAverage: Double
            _tmpAverage = _cursor.getDouble(_cursorIndexOfAverage)
            val _tmpMaximum: Double
            _tmpMaximum = _cursor.getDouble(_cursorIndexOfMaximum)
            val _tmpMinimum: Double
            _tmpMinimum = _cursor.getDouble(_cursorIndexOfMinimum)
            // period is read without an isNull check; toDistanceInterval maps null to null.
            val _tmpPeriod: Distance.Interval?
            val _tmp: String?
            _tmp = _cursor.getString(_cursorIndexOfPeriod)
            // DAY and WEEK parse to constants, other text throws, and a null result is rejected by
            // the !! in the construction below.
            _tmpPeriod = toDistanceInterval(_tmp)
            val _tmpResolution: Distance.Interval?
            val _tmp_1: String?
            _tmp_1 = _cursor.getString(_cursorIndexOfResolution)
            // resolution follows the same parse and null rule as period.
            _tmpResolution = toDistanceInterval(_tmp_1)
            val _tmpValues: List<Double>
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfValues)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfValues)
            }
            _tmpValues = AppDatabaseConverters.toDoubleList(_tmp_2!!)!!
            // id, period, resolution and values must all be present; the three reals are read as
            // primitives.
            _result =
                Distance(_tmpId!!,_tmpAverage,_tmpMaximum,_tmpMinimum,_tmpPeriod!!,_tmpResolution!!,_tmpValues)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    }
    // Watches only Distance.
    return __db.invalidationTracker.createLiveData(arrayOf("Distance"), false, __cursorFactory)
  }

  /**
   * Fills the given map, whose keys are bicycle ids, with the BluetoothPeripheral row stored under
   * each id; keys with no row keep their null value. The map is changed in place, which is how the
   * combined readers receive the results.
   */
  public fun loadBluetoothPeripherals(_map: ArrayMap<String, BluetoothPeripheral?>): Unit {
    // With no keys there is nothing to look up, so no query runs.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With more keys than the bind limit allows, the keys are copied into batches of
      // MAX_BIND_PARAMETER_CNT and each batch goes through this same method, which then takes the
      // single-query path. With N as that limit, 2N + 5 keys make three calls of N, N and 5 keys.
      var _tmpInnerMap: ArrayMap<String, BluetoothPeripheral?> =
          ArrayMap<String, BluetoothPeripheral?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        // keyAt walks the outer map by index; the indexes stay valid because the putAll below only
        // overwrites existing keys and never adds or removes any.
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The recursive call fills this batch using the single-query path.
          loadBluetoothPeripherals(_tmpInnerMap)
          // Copies the batch's values back into the caller's map; each inner key already exists
          // there, so only values change.
          _map.putAll(_tmpInnerMap as Map<String, BluetoothPeripheral?>)
          // A fresh inner map for the next batch, since the filled one has just been merged.
          _tmpInnerMap = ArrayMap<String, BluetoothPeripheral?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Handles the remainder after the last full batch; skipped when the key count is an exact
      // multiple of the limit.
      if (_tmpIndex > 0) {
        loadBluetoothPeripherals(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, BluetoothPeripheral?>)
      }
      // The batched path ends here and never reaches the single query below.
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed in a fixed order so the fixed indexes 0 to 3 below line up with id,
    // moduleId, macAddress and enabled.
    _stringBuilder.append("SELECT `id`,`moduleId`,`macAddress`,`enabled` FROM `BluetoothPeripheral` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    // One placeholder per key; for three ids the clause ends IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Every placeholder is a key and there are no other parameters, hence 0 plus the key count.
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Keys bind from index 1 in the map's own iteration order, which does not matter for IN.
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // No transaction of its own here; the combined readers call it inside theirs.
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Without an id column the rows cannot be matched to keys, so the method returns with every
      // value still null; the finally still closes the cursor.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are safe because the SELECT above lists the columns explicitly.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfModuleId: Int = 1
      val _cursorIndexOfMacAddress: Int = 2
      val _cursorIndexOfEnabled: Int = 3
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        // Only rows whose id is one of the requested keys are stored.
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: BluetoothPeripheral?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpModuleId: String?
          if (_cursor.isNull(_cursorIndexOfModuleId)) {
            _tmpModuleId = null
          } else {
            _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
          }
          val _tmpMacAddress: String?
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _tmpMacAddress = null
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress)
          }
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfEnabled)
          _tmpEnabled = _tmp != 0
          // The peripheral id must be non-null; moduleId and macAddress may be null; enabled turns
          // 1 or 0 back into a flag.
          _item_1 = BluetoothPeripheral(_tmpId!!,_tmpModuleId,_tmpMacAddress,_tmpEnabled)
          // Replaces this key's null placeholder; if several rows shared an id, the last one read
          // would win.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their AssistLevelTelemetry rows; unmatched keys stay null,
   * and the map is changed in place.
   */
  public fun loadAssistLevelTelemetries(_map: ArrayMap<String, AssistLevelTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching as the peripheral loader: full batches of the bind limit, each handled by a
      // recursive call, then merged back by value.
      var _tmpInnerMap: ArrayMap<String, AssistLevelTelemetry?> =
          ArrayMap<String, AssistLevelTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        // Index-based walk; only values are written back, so indexes stay valid.
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadAssistLevelTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, AssistLevelTelemetry?>)
          _tmpInnerMap = ArrayMap<String, AssistLevelTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Remainder batch, if any.
      if (_tmpIndex > 0) {
        loadAssistLevelTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, AssistLevelTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns listed explicitly, so the fixed indexes 0, 1 and 2 below are id, lastUpdatedOn and
    // name.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`name` FROM `AssistLevelTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        // Each key binds once; a null key would bind NULL, which IN never matches.
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfName: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        // Stores only rows for requested keys.
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: AssistLevelTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpName: AssistLevelTelemetry.AssistLevel
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfName)
          }
          // The stored name must be an exact AssistLevel constant; NULL fails at !! and unknown
          // text throws IllegalArgumentException, aborting the whole load.
          _tmpName = AssistLevelTelemetry.AssistLevel.valueOf(_tmp!!)
          _item_1 = AssistLevelTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpName)
          // Overwrites this key's placeholder with the loaded row.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their ChargeTelemetry rows; keys without a row stay null.
   */
  public fun loadChargeTelemetries(_map: ArrayMap<String, ChargeTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batches keys to the bind limit and merges each batch's values back.
      var _tmpInnerMap: ArrayMap<String, ChargeTelemetry?> =
          ArrayMap<String, ChargeTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadChargeTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, ChargeTelemetry?>)
          _tmpInnerMap = ArrayMap<String, ChargeTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadChargeTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, ChargeTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, chargePercentage at indexes 0, 1, 2.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`chargePercentage` FROM `ChargeTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: nothing can be matched, so return.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfChargePercentage: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: ChargeTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpChargePercentage: Double
          _tmpChargePercentage = _cursor.getDouble(_cursorIndexOfChargePercentage)
          // id must be non-null; the timestamp and the percentage are primitives.
          _item_1 = ChargeTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpChargePercentage)
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their ChargingTelemetry rows; keys without a row stay null.
   */
  public fun loadChargingTelemetries(_map: ArrayMap<String, ChargingTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, ChargingTelemetry?> =
          ArrayMap<String, ChargingTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadChargingTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, ChargingTelemetry?>)
          _tmpInnerMap = ArrayMap<String, ChargingTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadChargingTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, ChargingTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, batteryState.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`batteryState` FROM `ChargingTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfBatteryState: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: ChargingTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpBatteryState: ChargingTelemetry.BatteryState
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfBatteryState)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfBatteryState)
          }
          // The battery state must parse with BatteryState.valueOf; a NULL or unknown name throws
          // and aborts the load.
          _tmpBatteryState = ChargingTelemetry.BatteryState.valueOf(_tmp!!)
          _item_1 = ChargingTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpBatteryState)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their Distance rows; keys without a row stay null.
   */
  public fun loadDistances(_map: ArrayMap<String, Distance?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, Distance?> =
          ArrayMap<String, Distance?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadDistances(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, Distance?>)
          _tmpInnerMap = ArrayMap<String, Distance?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadDistances(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, Distance?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order, so indexes 0 to 6 are id, average, maximum, minimum, period,
    // resolution and values.
    _stringBuilder.append("SELECT `id`,`average`,`maximum`,`minimum`,`period`,`resolution`,`values` FROM `Distance` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfAverage: Int = 1
      val _cursorIndexOfMaximum: Int = 2
      val _cursorIndexOfMinimum: Int = 3
      val _cursorIndexOfPeriod: Int = 4
      val _cursorIndexOfResolution: Int = 5
      val _cursorIndexOfValues: Int = 6
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: Distance?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpAverage: Double
          _tmpAverage = _cursor.getDouble(_cursorIndexOfAverage)
          val _tmpMaximum: Double
          _tmpMaximum = _cursor.getDouble(_cursorIndexOfMaximum)
          val _tmpMinimum: Double
          _tmpMinimum = _cursor.getDouble(_cursorIndexOfMinimum)
          val _tmpPeriod: Distance.Interval?
          val _tmp: String?
          _tmp = _cursor.getString(_cursorIndexOfPeriod)
          // period goes through toDistanceInterval: null stays null, DAY and WEEK parse, other
          // text throws.
          _tmpPeriod = toDistanceInterval(_tmp)
          val _tmpResolution: Distance.Interval?
          val _tmp_1: String?
          _tmp_1 = _cursor.getString(_cursorIndexOfResolution)
          // resolution follows the same parse; both must be non-null by the construction below.
          _tmpResolution = toDistanceInterval(_tmp_1)
          val _tmpValues: List<Double>
          val _tmp_2: String?
          if (_cursor.isNull(_cursorIndexOfValues)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfValues)
          }
          _tmpValues = AppDatabaseConverters.toDoubleList(_tmp_2!!)!!
          _item_1 =
              Distance(_tmpId!!,_tmpAverage,_tmpMaximum,_tmpMinimum,_tmpPeriod!!,_tmpResolution!!,_tmpValues)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their actual drive unit lock rows; keys without a row stay
   * null.
   */
  public fun loadDriveUnitLockActualTelemetries(_map: ArrayMap<String, DriveUnitLockActualTelemetry?>):
      Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, DriveUnitLockActualTelemetry?> =
          ArrayMap<String, DriveUnitLockActualTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadDriveUnitLockActualTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, DriveUnitLockActualTelemetry?>)
          _tmpInnerMap = ArrayMap<String, DriveUnitLockActualTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadDriveUnitLockActualTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, DriveUnitLockActualTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, lockState.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`lockState` FROM `DriveUnitLockActualTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfLockState: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: DriveUnitLockActualTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpLockState: DriveUnitLockState
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfLockState)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLockState)
          }
          // The stored text goes back through AppDatabaseConverters.toDriveUnitLockState, the
          // counterpart of the converter the writers use; NULL fails at !!.
          _tmpLockState = AppDatabaseConverters.toDriveUnitLockState(_tmp!!)
          _item_1 = DriveUnitLockActualTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpLockState)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their desired drive unit lock rows; same shape and
   * conversion as the actual-state loader.
   */
  public fun loadDriveUnitLockDesiredTelemetries(_map: ArrayMap<String, DriveUnitLockDesiredTelemetry?>):
      Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, DriveUnitLockDesiredTelemetry?> =
          ArrayMap<String, DriveUnitLockDesiredTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadDriveUnitLockDesiredTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, DriveUnitLockDesiredTelemetry?>)
          _tmpInnerMap = ArrayMap<String, DriveUnitLockDesiredTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadDriveUnitLockDesiredTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, DriveUnitLockDesiredTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, lockState.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`lockState` FROM `DriveUnitLockDesiredTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfLockState: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: DriveUnitLockDesiredTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpLockState: DriveUnitLockState
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfLockState)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLockState)
          }
          // Same converter and NULL rule as the actual-state loader.
          _tmpLockState = AppDatabaseConverters.toDriveUnitLockState(_tmp!!)
          _item_1 = DriveUnitLockDesiredTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpLockState)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their FirmwareTelemetry rows; keys without a row stay null.
   */
  public fun loadFirmwareTelemetries(_map: ArrayMap<String, FirmwareTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, FirmwareTelemetry?> =
          ArrayMap<String, FirmwareTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadFirmwareTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, FirmwareTelemetry?>)
          _tmpInnerMap = ArrayMap<String, FirmwareTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadFirmwareTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, FirmwareTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, branch, version at indexes 0 to 3.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`branch`,`version` FROM `FirmwareTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfBranch: Int = 2
      val _cursorIndexOfVersion: Int = 3
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: FirmwareTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpBranch: String?
          if (_cursor.isNull(_cursorIndexOfBranch)) {
            _tmpBranch = null
          } else {
            _tmpBranch = _cursor.getString(_cursorIndexOfBranch)
          }
          val _tmpVersion: String?
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion)
          }
          // branch and version are both required, so a row missing either throws and aborts the
          // load.
          _item_1 = FirmwareTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpBranch!!,_tmpVersion!!)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their LocationTelemetry rows; keys without a row stay null.
   */
  public fun loadLocationTelemetries(_map: ArrayMap<String, LocationTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, LocationTelemetry?> =
          ArrayMap<String, LocationTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadLocationTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, LocationTelemetry?>)
          _tmpInnerMap = ArrayMap<String, LocationTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadLocationTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, LocationTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, accuracyRadius, latitude, longitude at indexes 0
    // to 4.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`accuracyRadius`,`latitude`,`longitude` FROM `LocationTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfAccuracyRadius: Int = 2
      val _cursorIndexOfLatitude: Int = 3
      val _cursorIndexOfLongitude: Int = 4
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: LocationTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpAccuracyRadius: Double
          _tmpAccuracyRadius = _cursor.getDouble(_cursorIndexOfAccuracyRadius)
          val _tmpLatitude: Double
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
          // The three reals are read as primitives, so a NULL column would appear as 0.0.
          _item_1 =
              LocationTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpAccuracyRadius,_tmpLatitude,_tmpLongitude)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their LockTelemetry rows; keys without a row stay null.
   */
  public fun loadLockTelemetries(_map: ArrayMap<String, LockTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, LockTelemetry?> =
          ArrayMap<String, LockTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadLockTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, LockTelemetry?>)
          _tmpInnerMap = ArrayMap<String, LockTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadLockTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, LockTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, lockState.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`lockState` FROM `LockTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfLockState: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: LockTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpLockState: LockTelemetry.LockState
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfLockState)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLockState)
          }
          // The stored text must be an exact LockState constant name; NULL or unknown text throws.
          _tmpLockState = LockTelemetry.LockState.valueOf(_tmp!!)
          _item_1 = LockTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpLockState)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their ModuleChargeTelemetry rows; keys without a row stay
   * null.
   */
  public fun loadModuleChargeTelemetries(_map: ArrayMap<String, ModuleChargeTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, ModuleChargeTelemetry?> =
          ArrayMap<String, ModuleChargeTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadModuleChargeTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, ModuleChargeTelemetry?>)
          _tmpInnerMap = ArrayMap<String, ModuleChargeTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadModuleChargeTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, ModuleChargeTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, chargePercentage.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`chargePercentage` FROM `ModuleChargeTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfChargePercentage: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: ModuleChargeTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpChargePercentage: Double
          _tmpChargePercentage = _cursor.getDouble(_cursorIndexOfChargePercentage)
          // id must be non-null; the other two are primitives.
          _item_1 = ModuleChargeTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpChargePercentage)
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their OdometerTelemetry rows; keys without a row stay null.
   */
  public fun loadOdometerTelemetries(_map: ArrayMap<String, OdometerTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, OdometerTelemetry?> =
          ArrayMap<String, OdometerTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOdometerTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, OdometerTelemetry?>)
          _tmpInnerMap = ArrayMap<String, OdometerTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadOdometerTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, OdometerTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, km.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`km` FROM `OdometerTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfKm: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: OdometerTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpKm: Double
          _tmpKm = _cursor.getDouble(_cursorIndexOfKm)
          // km is read as a Double; id must be non-null.
          _item_1 = OdometerTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpKm)
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their RangeTelemetry rows; keys without a row stay null.
   */
  public fun loadRangeTelemetries(_map: ArrayMap<String, RangeTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, RangeTelemetry?> =
          ArrayMap<String, RangeTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadRangeTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, RangeTelemetry?>)
          _tmpInnerMap = ArrayMap<String, RangeTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadRangeTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, RangeTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, rangeInKm.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`rangeInKm` FROM `RangeTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfRangeInKm: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: RangeTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpRangeInKm: Double
          _tmpRangeInKm = _cursor.getDouble(_cursorIndexOfRangeInKm)
          // rangeInKm is read as a Double; id must be non-null.
          _item_1 = RangeTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpRangeInKm)
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their SignalStrengthTelemetry rows; keys without a row stay
   * null.
   */
  public fun loadSignalStrengthTelemetries(_map: ArrayMap<String, SignalStrengthTelemetry?>):
      Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, SignalStrengthTelemetry?> =
          ArrayMap<String, SignalStrengthTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadSignalStrengthTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, SignalStrengthTelemetry?>)
          _tmpInnerMap = ArrayMap<String, SignalStrengthTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadSignalStrengthTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, SignalStrengthTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, signalStrength.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`signalStrength` FROM `SignalStrengthTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfSignalStrength: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: SignalStrengthTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpSignalStrength: Int
          // Read with getInt to match the Int written by the adapter.
          _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength)
          _item_1 = SignalStrengthTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpSignalStrength)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their actual tamper-alert rows; keys without a row stay
   * null.
   */
  public fun loadTamperAlertsActualTelemetries(_map: ArrayMap<String, TamperAlertsActualTelemetry?>):
      Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, TamperAlertsActualTelemetry?> =
          ArrayMap<String, TamperAlertsActualTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTamperAlertsActualTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, TamperAlertsActualTelemetry?>)
          _tmpInnerMap = ArrayMap<String, TamperAlertsActualTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadTamperAlertsActualTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, TamperAlertsActualTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, enabled.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`enabled` FROM `TamperAlertsActualTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfEnabled: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: TamperAlertsActualTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfEnabled)
          // Any nonzero stored integer becomes true, so 1 maps to true and 0 to false.
          _tmpEnabled = _tmp != 0
          _item_1 = TamperAlertsActualTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpEnabled)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their desired tamper-alert rows; same shape as the
   * actual-flag loader, separate table.
   */
  public fun loadTamperAlertsDesiredTelemetries(_map: ArrayMap<String, TamperAlertsDesiredTelemetry?>):
      Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, TamperAlertsDesiredTelemetry?> =
          ArrayMap<String, TamperAlertsDesiredTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTamperAlertsDesiredTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, TamperAlertsDesiredTelemetry?>)
          _tmpInnerMap = ArrayMap<String, TamperAlertsDesiredTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadTamperAlertsDesiredTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, TamperAlertsDesiredTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, enabled.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`enabled` FROM `TamperAlertsDesiredTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfEnabled: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: TamperAlertsDesiredTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfEnabled)
          // Nonzero becomes true, zero becomes false.
          _tmpEnabled = _tmp != 0
          _item_1 = TamperAlertsDesiredTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpEnabled)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their TheftProtectionTelemetry rows; keys without a row stay
   * null.
   */
  public fun loadTheftProtectionTelemetries(_map: ArrayMap<String, TheftProtectionTelemetry?>):
      Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, TheftProtectionTelemetry?> =
          ArrayMap<String, TheftProtectionTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTheftProtectionTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, TheftProtectionTelemetry?>)
          _tmpInnerMap = ArrayMap<String, TheftProtectionTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadTheftProtectionTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, TheftProtectionTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, switchedOn.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`switchedOn` FROM `TheftProtectionTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfSwitchedOn: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: TheftProtectionTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpSwitchedOn: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfSwitchedOn)
          // switchedOn is true for any nonzero stored value.
          _tmpSwitchedOn = _tmp != 0
          _item_1 = TheftProtectionTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpSwitchedOn)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills the map of bicycle ids with their TheftTelemetry rows; keys without a row stay null.
   */
  public fun loadTheftTelemetries(_map: ArrayMap<String, TheftTelemetry?>): Unit {
    // Empty key set: no query.
    if (_map.isEmpty()) {
      return
    }
    // Split into batches that fit the bind parameter limit
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching to the bind limit, with values merged back by key.
      var _tmpInnerMap: ArrayMap<String, TheftTelemetry?> =
          ArrayMap<String, TheftTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        val _tmpKey: String
        _tmpKey = _map.keyAt(_mapIndex)
        _tmpInnerMap.put(_tmpKey, null)
        _tmpIndex++
        _mapIndex++
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTheftTelemetries(_tmpInnerMap)
          _map.putAll(_tmpInnerMap as Map<String, TheftTelemetry?>)
          _tmpInnerMap = ArrayMap<String, TheftTelemetry?>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
          _tmpIndex = 0
        }
      }
      // Final partial batch.
      if (_tmpIndex > 0) {
        loadTheftTelemetries(_tmpInnerMap)
        _map.putAll(_tmpInnerMap as Map<String, TheftTelemetry?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit column order: id, lastUpdatedOn, theftState.
    _stringBuilder.append("SELECT `id`,`lastUpdatedOn`,`theftState` FROM `TheftTelemetry` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Missing id column: return with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLastUpdatedOn: Int = 1
      val _cursorIndexOfTheftState: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: TheftTelemetry?
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpLastUpdatedOn: Long
          _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn)
          val _tmpTheftState: TheftTelemetry.TheftState
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfTheftState)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTheftState)
          }
          // The stored name must match a TheftState constant exactly; NULL or unknown text throws
          // and aborts the load.
          _tmpTheftState = TheftTelemetry.TheftState.valueOf(_tmp!!)
          _item_1 = TheftTelemetry(_tmpId!!,_tmpLastUpdatedOn,_tmpTheftState)
          // Overwrites the placeholder for this key.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Turns stored period or resolution text back into Distance.Interval: null gives null, DAY and
   * WEEK give their constants, and anything else, including lowercase day, throws
   * IllegalArgumentException with a message built by AppHelpers.concatStrings from a fixed prefix
   * and the value.
   */
  public fun toDistanceInterval(_value: String?): Distance.Interval? {
    if (_value == null) {
      return null
    }
    when (_value) {
      "DAY" -> return Distance.Interval.DAY
      "WEEK" -> return Distance.Interval.WEEK
      else -> throw IllegalArgumentException(AppHelpers.concatStrings("Can't convert value to enum, unknown value: ",
              _value))
    }
  }

  /**
   * Static enum converters that the adapters and readers call with this DAO as their first
   * argument; both text-to-enum parsers match case exactly.
   */
  public companion object {
    /**
     * Writes a theft protection level as its exact constant name, for example GEOFENCE as
     * GEOFENCE; null gives null. The adapters check for null before calling and apply !! to the
     * result.
     */
    @JvmStatic
    public fun theftProtectionLevelToString(_env: BicycleDao_Impl,
        _value: Bicycle.TheftProtectionLevel?): String? {
      if (_value == null) {
        return null
      }
      when (_value) {
        Bicycle.TheftProtectionLevel.GEOFENCE -> return "GEOFENCE"
        Bicycle.TheftProtectionLevel.MOTION_SENSOR -> return "MOTION_SENSOR"
        Bicycle.TheftProtectionLevel.NONE -> return "NONE"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " +
                _value)
      }
    }

    /**
     * Inverse of theftProtectionLevelToString: GEOFENCE, NONE and MOTION_SENSOR map back to their
     * constants, null gives null, and any other text, such as geofence in lowercase, throws
     * IllegalArgumentException.
     */
    @JvmStatic
    public fun theftProtectionLevelFromString(_env: BicycleDao_Impl, _value: String?):
        Bicycle.TheftProtectionLevel? {
      if (_value == null) {
        return null
      }
      when (_value) {
        "GEOFENCE" -> return Bicycle.TheftProtectionLevel.GEOFENCE
        "NONE" -> return Bicycle.TheftProtectionLevel.NONE
        "MOTION_SENSOR" -> return Bicycle.TheftProtectionLevel.MOTION_SENSOR
        else -> throw IllegalArgumentException(AppHelpers.concatStrings("Can't convert value to enum, unknown value: ",
                _value))
      }
    }

    /**
     * Writes a Distance.Interval as DAY or WEEK and null as null; toDistanceInterval reads exactly
     * these strings back, so the two have to change together.
     */
    @JvmStatic
    public fun distanceIntervalToString(_env: BicycleDao_Impl, _value: Distance.Interval?): String?
        {
      if (_value == null) {
        return null
      }
      when (_value) {
        Distance.Interval.DAY -> return "DAY"
        Distance.Interval.WEEK -> return "WEEK"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " +
                _value)
      }
    }
  }
}
