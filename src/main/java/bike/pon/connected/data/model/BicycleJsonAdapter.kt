/*
 * Converts between a Bicycle and a JSON object using Moshi, in both directions. The constructor
 * asks Moshi once for one delegate adapter per value type, and both fromJson and toJson share
 * these delegates. fromJson matches each key against a fixed 22-name table and keeps each value in
 * a nullable local. Only after the object is closed does it build the Bicycle, throwing for any
 * required field that never appeared. toJson writes every property, in the same alphabetical order
 * as that table, through the matching delegate.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes the Moshi instance only to look up delegate adapters during construction, so a Moshi that
 * cannot supply one of these types fails here rather than during parsing.
 */
class BicycleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Bicycle>() {
    /**
     * The position of each name is the index that selectName returns and that the when in fromJson
     * switches on, so "category" maps to 2 and "userId" to 21. Inserting or reordering a name
     * shifts every later branch, and the branch numbers must be updated to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activationCode", "automaticChargingEnabled", "category", "colour", "driveUnitLockFeatureState",
        "frameNumber", "hasLock", "id", "insurerId", "model", "moduleId", "nickname", "notifyOnBatteryFull",
        "notifyOnBatteryLow", "productionProfileId", "telemetryOverBleSupported", "theftProtectionLevel",
        "tripCounterResetOn", "tripCounterResetPoint", "tripTrackingEnabled", "type", "userId",
    )

    /**
     * Shared by activationCode, moduleId and nickname, the three nullable String properties, so a
     * JSON null for any of them is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "activationCode",
    )

    /**
     * Used for all six Boolean properties; the third argument passes a property name for Moshi's
     * lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "automaticChargingEnabled",
    )

    /**
     * Used for the non-null String properties. Each use is wrapped in an elvis throw, so a null
     * result becomes an error naming the field instead of a null stored in a required property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "category",
    )

    private val driveUnitLockFeatureStateAdapter:
        JsonAdapter<Bicycle.DriveUnitLockFeatureState> = moshi.adapter(
            Bicycle.DriveUnitLockFeatureState::class.java, emptySet(), "driveUnitLockFeatureState",
        )

    /**
     * The insurerId property holds a full Insurer value rather than a string. A JSON null is
     * stored as null without an error.
     */
    private val nullableInsurerAdapter: JsonAdapter<Insurer?> = moshi.adapter(
        Insurer::class.java, emptySet(), "insurerId",
    )

    private val theftProtectionLevelAdapter:
        JsonAdapter<Bicycle.TheftProtectionLevel> = moshi.adapter(
            Bicycle.TheftProtectionLevel::class.java, emptySet(), "theftProtectionLevel",
        )

    /**
     * The Long and Double adapters serve only tripCounterResetOn and tripCounterResetPoint,
     * respectively.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "tripCounterResetOn",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType, emptySet(), "tripCounterResetPoint",
    )
    /**
     * Keys may arrive in any order. A duplicate key overwrites the earlier value, so the last one
     * wins. A local still null after the loop means its key never appeared, or, for the nullable
     * properties, that it held an explicit null.
     */
    override fun fromJson(reader: JsonReader): Bicycle {
        reader.beginObject()
        var activationCode: String? = null
        var automaticChargingEnabled: Boolean? = null
        var category: String? = null
        var colour: String? = null
        var driveUnitLockFeatureState: Bicycle.DriveUnitLockFeatureState? = null
        var frameNumber: String? = null
        var hasLock: Boolean? = null
        var id: String? = null
        var insurerId: Insurer? = null
        var model: String? = null
        var moduleId: String? = null
        var nickname: String? = null
        var notifyOnBatteryFull: Boolean? = null
        var notifyOnBatteryLow: Boolean? = null
        var productionProfileId: String? = null
        var telemetryOverBleSupported: Boolean? = null
        var theftProtectionLevel: Bicycle.TheftProtectionLevel? = null
        var tripCounterResetOn: Long? = null
        var tripCounterResetPoint: Double? = null
        var tripTrackingEnabled: Boolean? = null
        var type: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            // selectName returns the table index of the next key, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key must have both its name and its value consumed; otherwise the
                    // next hasNext and selectName would read out of step with the JSON.
                    reader.skipName()
                    reader.skipValue()
                }

                // No null check here, because activationCode is a nullable property of Bicycle.
                0 -> activationCode = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // Null within the loop means the key was present with a null value. That case
                    // is reported through unexpectedNull, unlike an absent key, which is reported
                    // through missingProperty after the loop.
                    automaticChargingEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "automaticChargingEnabled",
                        "automaticChargingEnabled", reader,
                    )
                }

                2 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category", "category",
                        reader,
                    )
                }

                3 -> {
                    colour = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "colour", "colour",
                        reader,
                    )
                }

                // Decoding of the enum-like state is left to the Moshi adapter for that type, so
                // unknown values fail or map according to that adapter.
                4 -> driveUnitLockFeatureState = driveUnitLockFeatureStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "driveUnitLockFeatureState", "driveUnitLockFeatureState", reader,
                    )
                5 -> frameNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "frameNumber",
                    "frameNumber", reader,
                )
                6 -> hasLock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasLock", "hasLock",
                    reader,
                )
                7 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader,
                )
                // Unlike the other references, this one may stay null, and construction passes it
                // through unchanged.
                8 -> insurerId = nullableInsurerAdapter.fromJson(reader)
                9 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "model", "model",
                    reader,
                )
                // moduleId and nickname are the two other optional strings; when their keys are
                // absent or null, Bicycle receives null.
                10 -> moduleId = nullableStringAdapter.fromJson(reader)
                11 -> nickname = nullableStringAdapter.fromJson(reader)
                12 -> notifyOnBatteryFull = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notifyOnBatteryFull", "notifyOnBatteryFull", reader,
                )
                13 -> notifyOnBatteryLow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notifyOnBatteryLow", "notifyOnBatteryLow", reader,
                )
                14 -> productionProfileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productionProfileId", "productionProfileId", reader,
                )
                15 -> telemetryOverBleSupported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "telemetryOverBleSupported", "telemetryOverBleSupported", reader,
                )
                16 -> theftProtectionLevel = theftProtectionLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "theftProtectionLevel", "theftProtectionLevel", reader,
                )
                17 -> tripCounterResetOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tripCounterResetOn", "tripCounterResetOn", reader,
                )
                18 -> tripCounterResetPoint = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tripCounterResetPoint", "tripCounterResetPoint", reader,
                )
                19 -> tripTrackingEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tripTrackingEnabled", "tripTrackingEnabled", reader,
                )
                // The type and userId keys each take the same required-string path as category.
                20 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                21 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
            }
        }
        // The object must be closed before construction. Required-field checks happen only here,
        // so a missing key is detected only after the whole object has been read.
        reader.endObject()
        // Each required local that is still null raises missingProperty for that name. Because the
        // named arguments run top to bottom, the first such field in this order is the one
        // reported. The four optional properties are passed through as they are.
        return Bicycle(
            activationCode = activationCode,
            automaticChargingEnabled = automaticChargingEnabled ?: throw Util.missingProperty(
                "automaticChargingEnabled", "automaticChargingEnabled", reader,
            ),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            colour = colour ?: throw Util.missingProperty("colour", "colour", reader),
            driveUnitLockFeatureState =
                driveUnitLockFeatureState
                    ?: throw Util.missingProperty("driveUnitLockFeatureState", "driveUnitLockFeatureState", reader),
            frameNumber = frameNumber ?: throw Util.missingProperty("frameNumber", "frameNumber", reader),
            hasLock = hasLock ?: throw Util.missingProperty("hasLock", "hasLock", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader), insurerId = insurerId,
            model = model ?: throw Util.missingProperty("model", "model", reader),
            moduleId = moduleId,
            nickname = nickname,
            notifyOnBatteryFull = notifyOnBatteryFull ?: throw Util.missingProperty(
                "notifyOnBatteryFull", "notifyOnBatteryFull", reader,
            ),
            notifyOnBatteryLow = notifyOnBatteryLow ?: throw Util.missingProperty(
                "notifyOnBatteryLow", "notifyOnBatteryLow", reader,
            ),
            productionProfileId = productionProfileId ?: throw Util.missingProperty(
                "productionProfileId",
                "productionProfileId", reader,
            ),
            telemetryOverBleSupported =
                telemetryOverBleSupported ?: throw Util.missingProperty(
                    "telemetryOverBleSupported",
                    "telemetryOverBleSupported", reader,
                ),
            theftProtectionLevel =
                theftProtectionLevel
                    ?: throw Util.missingProperty("theftProtectionLevel", "theftProtectionLevel", reader),
            tripCounterResetOn =
                tripCounterResetOn ?: throw Util.missingProperty(
                    "tripCounterResetOn",
                    "tripCounterResetOn", reader,
                ),
            tripCounterResetPoint = tripCounterResetPoint ?: throw Util.missingProperty(
                "tripCounterResetPoint", "tripCounterResetPoint", reader,
            ),
            tripTrackingEnabled = tripTrackingEnabled ?: throw Util.missingProperty(
                "tripTrackingEnabled", "tripTrackingEnabled", reader,
            ),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        )
    }

    /**
     * Writes a JSON object with all 22 keys in the table's order, so output from this method can
     * be read back by fromJson without hitting an unknown key.
     */
    override fun toJson(writer: JsonWriter, value_: Bicycle?) {
        // This adapter does not accept a null Bicycle itself; the message points the caller to the
        // nullSafe wrapper, which handles a null before it reaches this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are still given their names. Whether a null value then appears in
        // the output depends on the writer's serializeNulls setting, since Moshi omits a
        // null-valued name when it is off.
        writer.beginObject()
        writer.name("activationCode")
        nullableStringAdapter.toJson(writer, value_.activationCode)
        writer.name("automaticChargingEnabled")
        booleanAdapter.toJson(writer, value_.automaticChargingEnabled)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("colour")
        stringAdapter.toJson(writer, value_.colour)
        writer.name("driveUnitLockFeatureState")
        driveUnitLockFeatureStateAdapter.toJson(writer, value_.driveUnitLockFeatureState)
        writer.name("frameNumber")
        stringAdapter.toJson(writer, value_.frameNumber)
        writer.name("hasLock")
        booleanAdapter.toJson(writer, value_.hasLock)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("insurerId")
        // The nested Insurer is written by its own adapter, so its shape in the output is whatever
        // that adapter produces.
        nullableInsurerAdapter.toJson(writer, value_.insurerId)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("moduleId")
        nullableStringAdapter.toJson(writer, value_.moduleId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("notifyOnBatteryFull")
        booleanAdapter.toJson(writer, value_.notifyOnBatteryFull)
        writer.name("notifyOnBatteryLow")
        booleanAdapter.toJson(writer, value_.notifyOnBatteryLow)
        writer.name("productionProfileId")
        stringAdapter.toJson(writer, value_.productionProfileId)
        writer.name("telemetryOverBleSupported")
        booleanAdapter.toJson(writer, value_.telemetryOverBleSupported)
        writer.name("theftProtectionLevel")
        theftProtectionLevelAdapter.toJson(writer, value_.theftProtectionLevel)
        writer.name("tripCounterResetOn")
        longAdapter.toJson(writer, value_.tripCounterResetOn)
        writer.name("tripCounterResetPoint")
        // Output for the Double goes through Moshi's double adapter, which is the step where a
        // writer would reject a non-finite value.
        doubleAdapter.toJson(writer, value_.tripCounterResetPoint)
        writer.name("tripTrackingEnabled")
        booleanAdapter.toJson(writer, value_.tripTrackingEnabled)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        // Closing the object is needed even though every name is written unconditionally, because
        // the writer's nesting state would otherwise remain open.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the Bicycle type, so the adapter can be identified in debug
     * output and error messages.
     */
    override fun toString(): String {
        return """GeneratedJsonAdapter(${"Bicycle"})"""
    }
}
