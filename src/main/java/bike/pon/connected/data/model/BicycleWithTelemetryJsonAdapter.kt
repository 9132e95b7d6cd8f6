/*
 * Converts a bicycle record and its optional telemetry sections between JSON objects and
 * BicycleWithTelemetry values, using Moshi's streaming reader and writer. The constructor resolves
 * one child adapter per property from the supplied Moshi instance, and both fromJson and toJson
 * hand each field's value to those adapters. Reading matches each incoming key against a fixed
 * options table and collects the values in local variables. It builds the result only once the
 * object has closed, and bicycle is the only required property. Writing emits the same nineteen
 * keys in a fixed order.
 */
package bike.pon.connected.data.model

import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.ChargingTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockActualTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry
import bike.pon.connected.data.model.telemetry.FirmwareTelemetry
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

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Every field is set in the constructor and none changes afterwards, so one instance can serve
 * repeated reads and writes. Creating it asks Moshi for every child adapter up front. A type Moshi
 * cannot adapt therefore makes construction fail, rather than a later parse.
 */
class BicycleWithTelemetryJsonAdapter(moshi: Moshi) : JsonAdapter<BicycleWithTelemetry>() {
    /**
     * Key table for selectName. Each name's position is the number returned when that key is read,
     * and the when branches in fromJson rely on these positions. Inserting, removing or reordering
     * a name therefore means renumbering those branches. toJson writes names directly and does not
     * consult this table. Example: reading the key "distance" yields 5, which assigns distance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bicycle",
            "bluetoothPeripheral", "assistLevelTelemetry", "chargeTelemetry", "chargingTelemetry",
            "distance", "driveUnitLockActualTelemetry", "driveUnitLockDesiredTelemetry",
            "firmwareTelemetry", "locationTelemetry", "lockTelemetry", "moduleChargeTelemetry",
            "odometerTelemetry", "rangeTelemetry", "signalStrengthTelemetry",
            "tamperAlertsActualTelemetry", "tamperAlertsDesiredTelemetry", "theftTelemetry",
            "theftProtectionTelemetry")

    /**
     * Bicycle is the one non-nullable property. Its adapter is used for both reading and writing,
     * and fromJson turns a null it returns into an error.
     */
    private val bicycleAdapter: JsonAdapter<Bicycle> = moshi.adapter(Bicycle::class.java, emptySet(),
            "bicycle")

    /**
     * The question mark in each nullable adapter's declared type only tells Kotlin the result may
     * be null. The lookup itself is the same class-based request as for Bicycle, and the trailing
     * string names the property for Moshi.
     */
    private val nullableBluetoothPeripheralAdapter:
            JsonAdapter<BluetoothPeripheral?> = moshi.adapter(BluetoothPeripheral::class.java,
            emptySet(), "bluetoothPeripheral")

    private val nullableAssistLevelTelemetryAdapter:
            JsonAdapter<AssistLevelTelemetry?> = moshi.adapter(AssistLevelTelemetry::class.java,
            emptySet(), "assistLevelTelemetry")

    private val nullableChargeTelemetryAdapter:
            JsonAdapter<ChargeTelemetry?> = moshi.adapter(ChargeTelemetry::class.java, emptySet(),
            "chargeTelemetry")

    private val nullableChargingTelemetryAdapter:
            JsonAdapter<ChargingTelemetry?> = moshi.adapter(ChargingTelemetry::class.java,
            emptySet(), "chargingTelemetry")

    private val nullableDistanceAdapter: JsonAdapter<Distance?> = moshi.adapter(Distance::class.java,
            emptySet(), "distance")

    private val nullableDriveUnitLockActualTelemetryAdapter:
            JsonAdapter<DriveUnitLockActualTelemetry?> =
            moshi.adapter(DriveUnitLockActualTelemetry::class.java, emptySet(),
            "driveUnitLockActualTelemetry")

    private val nullableDriveUnitLockDesiredTelemetryAdapter:
            JsonAdapter<DriveUnitLockDesiredTelemetry?> =
            moshi.adapter(DriveUnitLockDesiredTelemetry::class.java, emptySet(),
            "driveUnitLockDesiredTelemetry")

    private val nullableFirmwareTelemetryAdapter:
            JsonAdapter<FirmwareTelemetry?> = moshi.adapter(FirmwareTelemetry::class.java,
            emptySet(), "firmwareTelemetry")

    private val nullableLocationTelemetryAdapter:
            JsonAdapter<LocationTelemetry?> = moshi.adapter(LocationTelemetry::class.java,
            emptySet(), "locationTelemetry")

    private val nullableLockTelemetryAdapter: JsonAdapter<LockTelemetry?> =
            moshi.adapter(LockTelemetry::class.java, emptySet(), "lockTelemetry")

    private val nullableModuleChargeTelemetryAdapter:
            JsonAdapter<ModuleChargeTelemetry?> = moshi.adapter(ModuleChargeTelemetry::class.java,
            emptySet(), "moduleChargeTelemetry")

    private val nullableOdometerTelemetryAdapter:
            JsonAdapter<OdometerTelemetry?> = moshi.adapter(OdometerTelemetry::class.java,
            emptySet(), "odometerTelemetry")

    private val nullableRangeTelemetryAdapter: JsonAdapter<RangeTelemetry?> =
            moshi.adapter(RangeTelemetry::class.java, emptySet(), "rangeTelemetry")

    private val nullableSignalStrengthTelemetryAdapter:
            JsonAdapter<SignalStrengthTelemetry?> = moshi.adapter(SignalStrengthTelemetry::class.java,
            emptySet(), "signalStrengthTelemetry")

    private val nullableTamperAlertsActualTelemetryAdapter:
            JsonAdapter<TamperAlertsActualTelemetry?> =
            moshi.adapter(TamperAlertsActualTelemetry::class.java, emptySet(),
            "tamperAlertsActualTelemetry")

    private val nullableTamperAlertsDesiredTelemetryAdapter:
            JsonAdapter<TamperAlertsDesiredTelemetry?> =
            moshi.adapter(TamperAlertsDesiredTelemetry::class.java, emptySet(),
            "tamperAlertsDesiredTelemetry")

    private val nullableTheftTelemetryAdapter: JsonAdapter<TheftTelemetry?> =
            moshi.adapter(TheftTelemetry::class.java, emptySet(), "theftTelemetry")

    private val nullableTheftProtectionTelemetryAdapter:
            JsonAdapter<TheftProtectionTelemetry?> = moshi.adapter(TheftProtectionTelemetry::class.java,
            emptySet(), "theftProtectionTelemetry")

    /**
     * Reads one JSON object: the reader must be positioned at its opening brace, and on return it
     * is past the closing one. Every property starts as null, so an absent key and a key whose
     * value is JSON null both leave that property null. The exception is bicycle, which must
     * appear with a non-null value. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BicycleWithTelemetry {
        reader.beginObject()
        var bicycle: Bicycle? = null
        var bluetoothPeripheral: BluetoothPeripheral? = null
        var assistLevelTelemetry: AssistLevelTelemetry? = null
        var chargeTelemetry: ChargeTelemetry? = null
        var chargingTelemetry: ChargingTelemetry? = null
        var distance: Distance? = null
        var driveUnitLockActualTelemetry: DriveUnitLockActualTelemetry? = null
        var driveUnitLockDesiredTelemetry: DriveUnitLockDesiredTelemetry? = null
        var firmwareTelemetry: FirmwareTelemetry? = null
        var locationTelemetry: LocationTelemetry? = null
        var lockTelemetry: LockTelemetry? = null
        var moduleChargeTelemetry: ModuleChargeTelemetry? = null
        var odometerTelemetry: OdometerTelemetry? = null
        var rangeTelemetry: RangeTelemetry? = null
        var signalStrengthTelemetry: SignalStrengthTelemetry? = null
        var tamperAlertsActualTelemetry: TamperAlertsActualTelemetry? = null
        var tamperAlertsDesiredTelemetry: TamperAlertsDesiredTelemetry? = null
        var theftTelemetry: TheftTelemetry? = null
        var theftProtectionTelemetry: TheftProtectionTelemetry? = null
        while (reader.hasNext()) {
            // selectName compares the next key against the options table and returns its index, or
            // -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded together with its whole value, including any
                    // nested objects or arrays, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for bicycle fails here with an error naming the property
                    // and the reader's path. An absent bicycle is caught later, after the object
                    // has been closed.
                    bicycle = bicycleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bicycle", "bicycle", reader)
                }
                // For optional sections, whatever the adapter returns, including null for a JSON
                // null, is stored as is.
                1 -> bluetoothPeripheral = nullableBluetoothPeripheralAdapter.fromJson(reader)
                2 -> assistLevelTelemetry = nullableAssistLevelTelemetryAdapter.fromJson(reader)
                3 -> chargeTelemetry = nullableChargeTelemetryAdapter.fromJson(reader)
                4 -> chargingTelemetry = nullableChargingTelemetryAdapter.fromJson(reader)
                5 -> distance = nullableDistanceAdapter.fromJson(reader)
                6 -> driveUnitLockActualTelemetry =
                        nullableDriveUnitLockActualTelemetryAdapter.fromJson(reader)
                7 -> driveUnitLockDesiredTelemetry =
                        nullableDriveUnitLockDesiredTelemetryAdapter.fromJson(reader)
                8 -> firmwareTelemetry = nullableFirmwareTelemetryAdapter.fromJson(reader)
                9 -> locationTelemetry = nullableLocationTelemetryAdapter.fromJson(reader)
                10 -> lockTelemetry = nullableLockTelemetryAdapter.fromJson(reader)
                11 -> moduleChargeTelemetry = nullableModuleChargeTelemetryAdapter.fromJson(reader)
                12 -> odometerTelemetry = nullableOdometerTelemetryAdapter.fromJson(reader)
                13 -> rangeTelemetry = nullableRangeTelemetryAdapter.fromJson(reader)
                14 -> signalStrengthTelemetry =
                        nullableSignalStrengthTelemetryAdapter.fromJson(reader)
                15 -> tamperAlertsActualTelemetry =
                        nullableTamperAlertsActualTelemetryAdapter.fromJson(reader)
                16 -> tamperAlertsDesiredTelemetry =
                        nullableTamperAlertsDesiredTelemetryAdapter.fromJson(reader)
                17 -> theftTelemetry = nullableTheftTelemetryAdapter.fromJson(reader)
                18 -> theftProtectionTelemetry =
                        nullableTheftProtectionTelemetryAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed before the required-property check, so a missing bicycle
        // is reported only after the whole object has been read.
        reader.endObject()
        // A missing bicycle throws missingProperty here. Every other argument is passed through
        // unchanged, and is null when its key never appeared.
        return BicycleWithTelemetry(
            bicycle = bicycle ?: throw Util.missingProperty("bicycle", "bicycle", reader),
            bluetoothPeripheral = bluetoothPeripheral,
            assistLevelTelemetry = assistLevelTelemetry,
            chargeTelemetry = chargeTelemetry,
            chargingTelemetry = chargingTelemetry,
            distance = distance,
            driveUnitLockActualTelemetry = driveUnitLockActualTelemetry,
            driveUnitLockDesiredTelemetry = driveUnitLockDesiredTelemetry,
            firmwareTelemetry = firmwareTelemetry,
            locationTelemetry = locationTelemetry,
            lockTelemetry = lockTelemetry,
            moduleChargeTelemetry = moduleChargeTelemetry,
            odometerTelemetry = odometerTelemetry,
            rangeTelemetry = rangeTelemetry,
            signalStrengthTelemetry = signalStrengthTelemetry,
            tamperAlertsActualTelemetry = tamperAlertsActualTelemetry,
            tamperAlertsDesiredTelemetry = tamperAlertsDesiredTelemetry,
            theftTelemetry = theftTelemetry,
            theftProtectionTelemetry = theftProtectionTelemetry
        )
    }

    /**
     * Writes the value as one JSON object, with keys in the order of the statements below, which
     * happens to match the options table. A null value is refused with a NullPointerException, and
     * callers that need null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BicycleWithTelemetry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bicycle")
        bicycleAdapter.toJson(writer, value_.bicycle)
        // Optional properties are handed to their adapters even when null, rather than skipped.
        // Whether a null-valued key appears in the output is therefore left to the adapter and the
        // writer.
        writer.name("bluetoothPeripheral")
        nullableBluetoothPeripheralAdapter.toJson(writer, value_.bluetoothPeripheral)
        writer.name("assistLevelTelemetry")
        nullableAssistLevelTelemetryAdapter.toJson(writer, value_.assistLevelTelemetry)
        writer.name("chargeTelemetry")
        nullableChargeTelemetryAdapter.toJson(writer, value_.chargeTelemetry)
        writer.name("chargingTelemetry")
        nullableChargingTelemetryAdapter.toJson(writer, value_.chargingTelemetry)
        writer.name("distance")
        nullableDistanceAdapter.toJson(writer, value_.distance)
        writer.name("driveUnitLockActualTelemetry")
        nullableDriveUnitLockActualTelemetryAdapter.toJson(writer,
                value_.driveUnitLockActualTelemetry)
        writer.name("driveUnitLockDesiredTelemetry")
        nullableDriveUnitLockDesiredTelemetryAdapter.toJson(writer,
                value_.driveUnitLockDesiredTelemetry)
        writer.name("firmwareTelemetry")
        nullableFirmwareTelemetryAdapter.toJson(writer, value_.firmwareTelemetry)
        writer.name("locationTelemetry")
        nullableLocationTelemetryAdapter.toJson(writer, value_.locationTelemetry)
        writer.name("lockTelemetry")
        nullableLockTelemetryAdapter.toJson(writer, value_.lockTelemetry)
        writer.name("moduleChargeTelemetry")
        nullableModuleChargeTelemetryAdapter.toJson(writer, value_.moduleChargeTelemetry)
        writer.name("odometerTelemetry")
        nullableOdometerTelemetryAdapter.toJson(writer, value_.odometerTelemetry)
        writer.name("rangeTelemetry")
        nullableRangeTelemetryAdapter.toJson(writer, value_.rangeTelemetry)
        writer.name("signalStrengthTelemetry")
        nullableSignalStrengthTelemetryAdapter.toJson(writer, value_.signalStrengthTelemetry)
        writer.name("tamperAlertsActualTelemetry")
        nullableTamperAlertsActualTelemetryAdapter.toJson(writer,
                value_.tamperAlertsActualTelemetry)
        writer.name("tamperAlertsDesiredTelemetry")
        nullableTamperAlertsDesiredTelemetryAdapter.toJson(writer,
                value_.tamperAlertsDesiredTelemetry)
        writer.name("theftTelemetry")
        nullableTheftTelemetryAdapter.toJson(writer, value_.theftTelemetry)
        writer.name("theftProtectionTelemetry")
        nullableTheftProtectionTelemetryAdapter.toJson(writer, value_.theftProtectionTelemetry)
        // This call closes the object opened by beginObject above. An exception from any child
        // adapter leaves the writer inside an unfinished object.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BicycleWithTelemetry)"
}
