/*
 * Converts a range reading between a JSON object with the keys id, lastUpdatedOn and rangeInKm and
 * a RangeTelemetry. fromJson walks the object once, storing each recognised value in a nullable
 * local. Only after endObject does it demand that all three were seen. toJson writes the three
 * keys back through the same shared adapters, created once from Moshi at construction.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RangeTelemetryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RangeTelemetry>() {
    /**
     * Key order fixes the indices selectName returns; the when branches rely on id = 0,
     * lastUpdatedOn = 1, rangeInKm = 2, so change both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn",
        "rangeInKm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Resolved once per adapter instance. The field name only labels Moshi's error when no adapter
     * exists for the type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastUpdatedOn")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "rangeInKm")

    public override fun fromJson(reader: JsonReader): RangeTelemetry {
        var id: String? = null
        var lastUpdatedOn: Long? = null
        var rangeInKm: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"rangeInKm":42.0,"id":"bike-1","lastUpdatedOn":1} selects 2, 0 and then 1
            // and yields rangeInKm 42.0. Unknown keys are skipped, and duplicates keep the last
            // value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastUpdatedOn", "lastUpdatedOn", reader)
                // An explicit null fails at this point, naming rangeInKm and the reader path,
                // instead of being treated as a missing key.
                2 -> rangeInKm = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("rangeInKm", "rangeInKm", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after the closing brace has been read. The missing-property
        // error names the first absent property in constructor order: id, then lastUpdatedOn, then
        // rangeInKm.
        reader.endObject()
        return RangeTelemetry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
                "lastUpdatedOn", reader),
            rangeInKm = rangeInKm ?: throw Util.missingProperty("rangeInKm",
                "rangeInKm", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: RangeTelemetry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every call writes all three keys in this fixed order, regardless of input order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lastUpdatedOn")
        longAdapter.toJson(writer, value.lastUpdatedOn)
        writer.name("rangeInKm")
        doubleAdapter.toJson(writer, value.rangeInKm)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RangeTelemetry").append(')') }
}
