/*
 * Room data access for bicycles, a distance table and one telemetry table per kind of reading,
 * with reads exposed as LiveData and writes as plain calls. Bicycle lists arrive through
 * replaceAll, which inserts or updates each row and then deletes the user's rows that are missing
 * from the list. Telemetry arrives through upsertIfLatest. It picks the table from the record's
 * runtime type, tries an IGNORE insert, and on a conflict falls back to an UPDATE guarded by
 * timestamp, so only newer data replaces stored data. The remaining queries read rows by id or set
 * single columns on a bicycle row.
 */
package bike.pon.connected.data.dao

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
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
import timber.log.Timber

@Dao
interface BicycleDao {

    /**
     * Room re-runs the query and emits again whenever the bicycle table changes. The value is null
     * while no row has this id.
     */
    @Query("SELECT * FROM bicycle WHERE id = :bicycleId")
    fun getBicycleById(bicycleId: String?): LiveData<Bicycle?>

    @Transaction
    @Query("SELECT * FROM bicycle WHERE id = :bicycleId")
    fun getBicycleWithTelemetryById(bicycleId: String?): LiveData<BicycleWithTelemetry?>

    /**
     * Because the whole loop and the delete run in one transaction, a failure part way rolls back
     * every insert, update and delete made so far.
     */
    @Transaction
    fun replaceAll(userId: String, bicycles: List<Bicycle>) {
        bicycles.forEach {
            // IGNORE makes the insert return -1 instead of throwing when a bicycle with this id
            // already exists. That -1 is the signal to overwrite the stored row.
            val id = insertBicycle(it)
            if (id == -1L) {
                updateBicycle(it)
            }
        }
        // Runs after the loop so that the ids just inserted are kept. Example: the user has A and
        // B stored and the list holds B and C. B is updated, C is inserted, and A is deleted. An
        // empty list deletes every bicycle of this user.
        deleteBicyclesExcept(userId, bicycles.map { it.id })
    }

    /**
     * Returns the new row's rowid, or -1 when a conflicting row was kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertBicycle(bicycle: Bicycle): Long


    /**
     * Emits an empty list, not null, when the user has no bicycles.
     */
    @Query("SELECT * FROM bicycle WHERE centralUserId = :centralUserId")
    fun getBicycles(centralUserId: String?): LiveData<List<Bicycle>>

    @Transaction
    @Query("SELECT * FROM bicycle WHERE centralUserId = :centralUserId")
    fun getBicyclesWithTelemetry(centralUserId: String?): LiveData<List<BicycleWithTelemetry>>


    /**
     * SQLite treats NOT IN with an empty list as true for every row. A null entry in ids makes NOT
     * IN yield NULL for every id that does not match, and such rows are not deleted.
     */
    @Query("DELETE FROM bicycle WHERE centralUserId = :centralUserId AND id NOT IN (:ids)")
    fun deleteBicyclesExcept(centralUserId: String, ids: List<String?>)

    /**
     * REPLACE overwrites the distance stored for the same bicycle.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertDistance(distance: Distance): Long

    /**
     * Emits null while no distance row has this id.
     */
    @Query("SELECT * FROM distance_table WHERE id = :distanceId")
    fun getDistance(distanceId: String?): LiveData<Distance?>


    /**
     * Stores a telemetry record only if it is new or newer than the stored one. An insert with
     * IGNORE returns -1 when a row with the same key already exists. The matching update then
     * overwrites that row only when its stored lastUpdatedOn is not newer. An out-of-order record
     * with an earlier timestamp therefore leaves the row unchanged.
     * The transaction keeps the insert and the update together.
     */
    @Transaction
    fun upsertIfLatest(telemetry: Telemetry) {
        // Both values are read once and then used by whichever update the branch below picks.
        val bicycleId = telemetry.id
        val timestamp = telemetry.lastUpdatedOn

        try {
            when (telemetry) {
                is AssistLevelTelemetry -> {
                    // Example of the timestamp guard: the stored row has lastUpdatedOn 200. An
                    // incoming record at 150 gets -1 here, and the update matches nothing because
                    // 200 < 150 is false. A record at 250 replaces the row. A record with the same
                    // timestamp, 200, also leaves the row unchanged because the comparison is
                    // strict.
                    if (insertAssistLevelTelemetry(telemetry) == -1L) {
                        updateAssistLevel(telemetry.name, bicycleId, timestamp)
                    }
                }
                is ChargeTelemetry -> {
                    if (insertChargeTelemetry(telemetry) == -1L) {
                        updateChargePercentage(telemetry.chargePercentage, bicycleId, timestamp)
                    }
                }
                is ChargingTelemetry -> {
                    if (insertChargingTelemetry(telemetry) == -1L) {
                        updateChargingState(telemetry.batteryState, bicycleId, timestamp)
                    }
                }
                is DriveUnitLockActualTelemetry -> {
                    if (insertDriveUnitLockActualTelemetry(telemetry) == -1L) {
                        updateDriveUnitLockActual(telemetry.lockState, bicycleId, timestamp)
                    }
                }
                is DriveUnitLockDesiredTelemetry -> {
                    if (insertDriveUnitLockDesiredTelemetry(telemetry) == -1L) {
                        updateDriveUnitLockDesired(telemetry.lockState, bicycleId, timestamp)
                    }
                }
                is FirmwareTelemetry -> {
                    if (insertFirmwareTelemetry(telemetry) == -1L) {
                        // The firmware update writes branch and version together, so the two never
                        // come from different records.
                        updateFirmware(telemetry.branch, telemetry.version, bicycleId, timestamp)
                    }
                }
                is LastOnlineTelemetry -> {
                    if (insertLastOnlineTelemetry(telemetry) == -1L) {
                        // Last-online carries no value besides its timestamp, so the update only
                        // moves lastUpdatedOn forward.
                        updateLastOnline(bicycleId, timestamp)
                    }
                }
                is LocationTelemetry -> {
                    // Locations with both coordinates at 0.0 are neither inserted nor updated
                    if (telemetry.latitude == 0.0 && telemetry.longitude == 0.0) {
                        // Returns before any insert, so such a record never creates a row and
                        // never overwrites a stored location.
                        return
                    }
                    // accuracyRadius is passed to the radius parameter, which the query binds to
                    // the accuracyRadius column. Room binds by name, so only the names must match
                    // the query.
                    if (insertLocationTelemetry(telemetry) == -1L) {
                        updateLocation(
                            telemetry.accuracyRadius,
                            telemetry.latitude,
                            telemetry.longitude,
                            bicycleId,
                            timestamp
                        )
                    }
                }
                is LockTelemetry -> {
                    if (insertLockTelemetry(telemetry) == -1L) {
                        updateLock(telemetry.lockState, bicycleId, timestamp)
                    }
                }
                is ModuleChargeTelemetry -> {
                    if (insertModuleChargeTelemetry(telemetry) == -1L) {
                        updateModuleCharge(telemetry.chargePercentage, bicycleId, timestamp)
                    }
                }
                is OdometerTelemetry -> {
                    if (insertOdometerTelemetry(telemetry) == -1L) {
                        updateOdometer(telemetry.km, bicycleId, timestamp)
                    }
                }
                is RangeTelemetry -> {
                    if (insertRangeTelemetry(telemetry) == -1L) {
                        updateRange(telemetry.rangeInKm, bicycleId, timestamp)
                    }
                }
                is SignalStrengthTelemetry -> {
                    if (insertSignalStrengthTelemetry(telemetry) == -1L) {
                        updateSignalStrength(telemetry.signalStrength, bicycleId, timestamp)
                    }
                }
                is TamperAlertsActualTelemetry -> {
                    if (insertTamperAlertsActualTelemetry(telemetry) == -1L) {
                        updateTamperAlertsActual(telemetry.enabled, bicycleId, timestamp)
                    }
                }
                is TamperAlertsDesiredTelemetry -> {
                    if (insertTamperAlertsDesiredTelemetry(telemetry) == -1L) {
                        updateTamperAlertsDesired(telemetry.enabled, bicycleId, timestamp)
                    }
                }
                is TheftProtectionTelemetry -> {
                    if (insertTheftProtectionTelemetry(telemetry) == -1L) {
                        updateTheftProtection(telemetry.switchedOn, bicycleId, timestamp)
                    }
                }
                is TheftTelemetry -> {
                    if (insertTheftTelemetry(telemetry) == -1L) {
                        updateTheftState(telemetry.theftState, bicycleId, timestamp)
                    }
                }
                else -> throw IllegalArgumentException("Attempted to insertBicycle unknown Telemetry")
            }
        } catch (e: SQLiteConstraintException) {
            // Catches constraint failures that IGNORE does not cover, such as a foreign-key
            // failure. These are logged at debug level and not rethrown, so the caller gets no
            // error. An unknown telemetry type throws IllegalArgumentException, which is not
            // caught here and reaches the caller.
            Timber.Forest.d("upsertIfLatest: ${e.localizedMessage}")
        }

    }

    /**
     * Like every telemetry insert in this DAO, this returns -1 when a row with the same key
     * exists. upsertIfLatest relies on that to choose the update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLockTelemetry(lockTelemetry: LockTelemetry): Long

    /**
     * Every telemetry update follows this pattern. Rows with a newer timestamp are skipped, so a
     * stored lastUpdatedOn never decreases. A missing row updates nothing and
     * raises no error.
     */
    @Query(
        "UPDATE lock_telemetry_table SET " +
                "lockState = :lockState, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    fun updateLock(lockState: LockTelemetry.LockState, bicycleId: String?, lastUpdatedOn: Long)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDriveUnitLockActualTelemetry(driveUnitLockActualTelemetry: DriveUnitLockActualTelemetry): Long

    @Query(
        "UPDATE drive_unit_lock_actual_telemetry_table SET " +
                "lockState = :lockState, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * The actual and desired drive-unit lock states live in separate tables, each with its own
     * timestamp guard. Writing one never changes the other.
     */
    fun updateDriveUnitLockActual(
        lockState: DriveUnitLockState,
        bicycleId: String?,
        lastUpdatedOn: Long
    )

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDriveUnitLockDesiredTelemetry(driveUnitLockDesiredTelemetry: DriveUnitLockDesiredTelemetry): Long

    @Query(
        "UPDATE drive_unit_lock_desired_telemetry_table SET " +
                "lockState = :lockState, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    fun updateDriveUnitLockDesired(
        lockState: DriveUnitLockState,
        bicycleId: String?,
        lastUpdatedOn: Long
    )



    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTamperAlertsDesiredTelemetry(tamperAlertsDesiredTelemetry: TamperAlertsDesiredTelemetry): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTamperAlertsActualTelemetry(tamperAlertsActualTelemetry: TamperAlertsActualTelemetry): Long

    @Query(
        "UPDATE tamper_alerts_desired_telemetry_table SET " +
                "enabled = :enabled, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    fun updateTamperAlertsDesired(
        enabled: Boolean,
        bicycleId: String?,
        lastUpdatedOn: Long
    )

    @Query(
        "UPDATE tamper_alerts_actual_telemetry_table SET " +
                "enabled = :enabled, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * Like the desired variant, this updates nothing when the stored timestamp is equal or newer.
     */
    fun updateTamperAlertsActual(enabled: Boolean, bicycleId: String?, lastUpdatedOn: Long)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLocationTelemetry(locationTelemetry: LocationTelemetry): Long

    @Query(
        "UPDATE location_telemetry_table SET " +
                "latitude = :latitude, " +
                "longitude = :longitude, " +
                "accuracyRadius = :radius, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn "
    )
    /**
     * All three location columns and the timestamp change in one statement, so a stored location
     * never mixes coordinates from two records.
     */
    fun updateLocation(
        radius: Double,
        latitude: Double,
        longitude: Double,
        bicycleId: String?,
        lastUpdatedOn: Long
    )

    /**
     * Emits null until a location for this bicycle has been stored.
     */
    @Query("SELECT * FROM location_telemetry_table WHERE bicycleId = :bicycleId")
    fun getLocationTelemetry(bicycleId: String?): LiveData<LocationTelemetry?>


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertFirmwareTelemetry(firmwareTelemetry: FirmwareTelemetry): Long

    @Query(
        "UPDATE firmware_telemetry_table SET " +
                "branch = :branch, " +
                "version = :version, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * A null branch or version is written as SQL NULL and replaces any stored value.
     */
    fun updateFirmware(
        branch: String?,
        version: String?,
        bicycleId: String?,
        lastUpdatedOn: Long
    )

    @Query("SELECT * FROM firmware_telemetry_table WHERE bicycleId = :bicycleId")
    fun getFirmwareTelemetry(bicycleId: String?): LiveData<FirmwareTelemetry?>


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTheftProtectionTelemetry(theftProtectionTelemetry: TheftProtectionTelemetry): Long

    @Query(
        "UPDATE theft_protection_telemetry_table SET " +
                "switchedOn = :switchedOn, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    fun updateTheftProtection(
        switchedOn: Boolean,
        bicycleId: String?,
        lastUpdatedOn: Long
    )

    /**
     * Its matching update is updateTheftState, further down.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTheftTelemetry(theftTelemetry: TheftTelemetry): Long


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAssistLevelTelemetry(assistLevel: AssistLevelTelemetry): Long

    @Query(
        "UPDATE assist_level_telemetry_table SET " +
                "name = :name, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * The enum value is stored through whatever conversion the database uses for AssistLevel.
     */
    fun updateAssistLevel(name: AssistLevelTelemetry.AssistLevel, bicycleId: String?, lastUpdatedOn: Long)


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertChargeTelemetry(batteryChargeTelemetry: ChargeTelemetry): Long

    @Query(
        "UPDATE charge_telemetry_table SET " +
                "chargePercentage = :chargePercentage, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * Both the charge table and the module-charge table hold a percentage. Each has its own update
     * and its own timestamp guard.
     */
    fun updateChargePercentage(
        chargePercentage: Double,
        bicycleId: String?,
        lastUpdatedOn: Long
    )

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertChargingTelemetry(chargingTelemetry: ChargingTelemetry): Long

    @Query("SELECT * FROM charging_telemetry_table WHERE bicycleId = :bicycleId")
    fun getChargingTelemetry(bicycleId: String?): LiveData<ChargingTelemetry?>

    @Query(
        "UPDATE charging_telemetry_table SET " +
                "batteryState = :batteryState, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * Only the batteryState column and the timestamp change.
     */
    fun updateChargingState(
        batteryState: ChargingTelemetry.BatteryState,
        bicycleId: String?,
        lastUpdatedOn: Long
    )


    @Query("SELECT * FROM charge_telemetry_table WHERE bicycleId = :bicycleId")
    fun getChargeTelemetry(bicycleId: String?): LiveData<ChargeTelemetry?>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertModuleChargeTelemetry(moduleChargeTelemetry: ModuleChargeTelemetry): Long

    @Query(
        "UPDATE module_charge_telemetry_table SET " +
                "chargePercentage = :chargePercentage, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    fun updateModuleCharge(
        chargePercentage: Double,
        bicycleId: String?,
        lastUpdatedOn: Long
    )


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLastOnlineTelemetry(lastOnlineTelemetry: LastOnlineTelemetry): Long

    @Query(
        "UPDATE last_online_telemetry_table SET " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * With no other column to set, a stale record leaves the row untouched, as in every other
     * update.
     */
    fun updateLastOnline(bicycleId: String?, lastUpdatedOn: Long)

    @Query("SELECT * FROM last_online_telemetry_table WHERE bicycleId = :bicycleId")
    fun getLastOnlineTelemetry(bicycleId: String?): LiveData<LastOnlineTelemetry?>


    @Query(
        "UPDATE theft_telemetry_table SET " +
                "theftState = :theftState, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * Called from upsertIfLatest only after insertTheftTelemetry returns -1.
     */
    fun updateTheftState(theftState: TheftTelemetry.TheftState, bicycleId: String?, lastUpdatedOn: Long)

    @Query("SELECT * FROM module_charge_telemetry_table WHERE bicycleId = :bicycleId")
    fun getModuleChargeTelemetry(bicycleId: String?): LiveData<ModuleChargeTelemetry?>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRangeTelemetry(rangeTelemetry: RangeTelemetry): Long

    @Query(
        "UPDATE range_telemetry_table SET " +
                "rangeInKm = :rangeInKm, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * rangeInKm is written as given, with no bounds check.
     */
    fun updateRange(rangeInKm: Double, bicycleId: String?, lastUpdatedOn: Long)

    @Query("SELECT * FROM range_telemetry_table WHERE bicycleId = :bicycleId")
    fun getRangeTelemetry(bicycleId: String?): LiveData<RangeTelemetry?>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOdometerTelemetry(odometerTelemetry: OdometerTelemetry): Long

    @Query(
        "UPDATE odometer_telemetry_table SET " +
                "km = :km, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * km is written as given, so a lower odometer value with a newer timestamp still replaces the
     * stored one.
     */
    fun updateOdometer(km: Double, bicycleId: String?, lastUpdatedOn: Long)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSignalStrengthTelemetry(signalStrengthTelemetry: SignalStrengthTelemetry): Long

    @Query(
        "UPDATE signal_strength_telemetry_table SET " +
                "signalStrength = :signalStrength, " +
                "lastUpdatedOn = :lastUpdatedOn " +
                "WHERE bicycleId = :bicycleId AND " +
                "lastUpdatedOn < :lastUpdatedOn"
    )
    /**
     * The only telemetry update here that takes an Int value.
     */
    fun updateSignalStrength(
        signalStrength: Int,
        bicycleId: String?,
        lastUpdatedOn: Long
    )

    @Query("SELECT * FROM theft_telemetry_table WHERE bicycleId = :bicycleId")
    fun getTheftTelemetry(bicycleId: String?): LiveData<TheftTelemetry?>

    @Query("SELECT * FROM signal_strength_telemetry_table WHERE bicycleId = :bicycleId")
    fun getSignalStrengthTelemetry(bicycleId: String?): LiveData<SignalStrengthTelemetry?>

    /**
     * Deletes at most one row, since id selects a single bicycle. An unknown id deletes nothing.
     */
    @Query("DELETE FROM bicycle WHERE id = :bicycleId")
    fun deleteById(bicycleId: String)


    /**
     * The bicycle setters below carry no timestamp guard, unlike the telemetry updates. The last
     * call wins, and an unknown id changes nothing.
     */
    @Query("UPDATE bicycle SET tripTrackingEnabled = :tripTrackingEnabled WHERE id = :bicycleId")
    fun setTripTracking(bicycleId: String, tripTrackingEnabled: Boolean)

    @Query("UPDATE bicycle SET nickname = :nickname WHERE id = :bicycleId")
    fun updateNickname(bicycleId: String, nickname: String?)

    /**
     * Both reset fields change in one statement, so the reset point and its time always stay
     * paired.
     */
    @Query("UPDATE bicycle SET tripCounterResetPoint = :tripCounterResetPoint, tripCounterResetOn = :tripCounterResetOn WHERE id = :bicycleId")
    fun updateTripCounter(bicycleId: String, tripCounterResetPoint: Double, tripCounterResetOn: Long)

    @Query("UPDATE bicycle SET automaticChargingEnabled = :automaticChargingEnabled WHERE id = :bicycleId")
    fun setAutomaticCharging(bicycleId: String, automaticChargingEnabled: Boolean)

    @Query("UPDATE bicycle SET notifyOnBatteryFull = :notifyOnBatteryFull WHERE id = :bicycleId")
    fun setBatteryFullNotification(bicycleId: String, notifyOnBatteryFull: Boolean)

    @Query("UPDATE bicycle SET notifyOnBatteryLow = :notifyOnBatteryLow WHERE id = :bicycleId")
    fun setBatteryLowNotification(bicycleId: String, notifyOnBatteryLow: Boolean)

    /**
     * A null insurer clears the column.
     */
    @Query("UPDATE bicycle SET insurer = :insurer WHERE id = :bicycleId")
    fun updateInsurer(bicycleId: String, insurer: Insurer?)

    /**
     * Matches the row by primary key and overwrites every column. If no row has that key, nothing
     * changes. replaceAll calls it only after an insert was ignored, so the row exists at that
     * moment.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateBicycle(bicycle: Bicycle)

    companion object
}
