/*
 * Maps TamperAlertsActualTelemetry to and from a JSON object with id, lastUpdatedOn and enabled.
 * It uses String, primitive long and primitive boolean adapters taken once from the Moshi
 * instance. fromJson must see all three keys with non-null values, and toJson writes them back in
 * that fixed order.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TamperAlertsActualTelemetryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TamperAlertsActualTelemetry>() {
    /**
     * The position in this list is what selectName reports, matching branches 0 to 2 below; any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn",
        "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastUpdatedOn")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enabled")

    public override fun fromJson(reader: JsonReader): TamperAlertsActualTelemetry {
        var id: String? = null
        var lastUpdatedOn: Long? = null
        var enabled: Boolean? = null
        // beginObject requires the next token to open an object, so an array or a primitive makes
        // the reader throw before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastUpdatedOn", "lastUpdatedOn", reader)
                // A null value throws unexpectedNull with the reader's current path, so false is
                // never assumed for null.
                2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                    "enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace only after the loop has drained every name and
        // value.
        reader.endObject()
        // Example: {"enabled":true,"id":"t1","lastUpdatedOn":9} builds ("t1", 9, true), because
        // key order in the input does not matter.
        return TamperAlertsActualTelemetry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
                "lastUpdatedOn", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TamperAlertsActualTelemetry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lastUpdatedOn")
        longAdapter.toJson(writer, value.lastUpdatedOn)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("TamperAlertsActualTelemetry").append(')') }
}
