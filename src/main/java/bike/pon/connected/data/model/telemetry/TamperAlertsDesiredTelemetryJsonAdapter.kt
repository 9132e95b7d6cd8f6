/*
 * Produces TamperAlertsDesiredTelemetry from a JSON object with id, lastUpdatedOn and enabled, and
 * writes it back. Values are read into nullable locals, and the data class is built only when all
 * three are present. Serialization reuses the same three member adapters and always emits the keys
 * in one fixed order.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TamperAlertsDesiredTelemetryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TamperAlertsDesiredTelemetry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn",
        "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastUpdatedOn")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enabled")

    public override fun fromJson(reader: JsonReader): TamperAlertsDesiredTelemetry {
        var id: String? = null
        var lastUpdatedOn: Long? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options give -1 and are skipped; duplicates of known keys overwrite, so
            // the last occurrence wins.
            when (reader.selectName(options)) {
                // A null id throws here at once rather than waiting for the missing-property check
                // after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastUpdatedOn", "lastUpdatedOn", reader)
                2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                    "enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, and missingProperty reports
        // which one; an empty object {} fails on id first, since the arguments are evaluated in
        // order.
        return TamperAlertsDesiredTelemetry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
                "lastUpdatedOn", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TamperAlertsDesiredTelemetry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields go out as id, lastUpdatedOn, enabled regardless of the order they were read in,
        // and keys skipped on reading are not restored.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lastUpdatedOn")
        longAdapter.toJson(writer, value.lastUpdatedOn)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("TamperAlertsDesiredTelemetry").append(')') }
}
