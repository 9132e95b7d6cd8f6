/*
 * Translates TheftProtectionTelemetry to and from JSON with the keys id, lastUpdatedOn and
 * switchedOn. Values are decoded by String, primitive long and primitive boolean adapters resolved
 * from Moshi when the adapter is built. They are collected while iterating the object's keys, then
 * checked so that each key appears with a non-null value before the data class is created.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TheftProtectionTelemetryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TheftProtectionTelemetry>() {
    /**
     * The order here fixes the indexes 0, 1 and 2 that the when branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn",
        "switchedOn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastUpdatedOn")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "switchedOn")

    public override fun fromJson(reader: JsonReader): TheftProtectionTelemetry {
        var id: String? = null
        var lastUpdatedOn: Long? = null
        var switchedOn: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key such as {"extra":[1,2]} gives -1, and skipValue then consumes the
            // whole nested value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastUpdatedOn", "lastUpdatedOn", reader)
                // A null switchedOn throws immediately instead of being treated as false.
                2 -> switchedOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "switchedOn", "switchedOn", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"b","lastUpdatedOn":0,"switchedOn":false} builds ("b", 0, false); zero
        // and false are valid, since only null or an absent key is rejected.
        return TheftProtectionTelemetry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
                "lastUpdatedOn", reader),
            switchedOn = switchedOn ?: throw Util.missingProperty("switchedOn", "switchedOn",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TheftProtectionTelemetry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in declaration order through the same member adapters used for reading.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lastUpdatedOn")
        longAdapter.toJson(writer, value.lastUpdatedOn)
        writer.name("switchedOn")
        booleanAdapter.toJson(writer, value.switchedOn)
        writer.endObject()
    }

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("TheftProtectionTelemetry").append(')') }
}
