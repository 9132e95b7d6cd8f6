/*
 * Converts TheftTelemetry to and from a JSON object with the keys id, lastUpdatedOn and
 * theftState, handing each field to a Moshi adapter obtained once at construction. Reading gathers
 * the fields in any order, then builds the object only when all three were present and non-null.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TheftTelemetryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TheftTelemetry>() {

    /**
     * The order of these keys fixes the indices 0, 1 and 2 that selectName returns in fromJson;
     * unknown keys give -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "lastUpdatedOn", "theftState")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "lastUpdatedOn"
    )

    private val theftStateAdapter: JsonAdapter<TheftTelemetry.TheftState> =
        moshi.adapter(
            TheftTelemetry.TheftState::class.java, emptySet(),
            "theftState"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(TheftTelemetry)"
    }

    override fun fromJson(reader: JsonReader): TheftTelemetry {
        var id: String? = null
        var lastUpdatedOn: Long? = null
        var theftState: TheftTelemetry.TheftState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, naming the field and reader path,
                    // instead of being treated as absent.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    lastUpdatedOn = longAdapter.fromJson(reader)
                    lastUpdatedOn ?: throw Util.unexpectedNull(
                        "lastUpdatedOn", "lastUpdatedOn",
                        reader
                    )
                }

                2 -> {
                    theftState = theftStateAdapter.fromJson(reader)
                    theftState ?: throw Util.unexpectedNull(
                        "theftState", "theftState",
                        reader
                    )
                }

                -1 -> {
                    // Unknown keys are consumed along with their values so the loop can move on to
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen stays null and raises a missing-property error; for example
        // {"id":"a","lastUpdatedOn":1} fails on theftState.
        return TheftTelemetry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastUpdatedOn = lastUpdatedOn
                ?: throw Util.missingProperty("lastUpdatedOn", "lastUpdatedOn", reader),
            theftState = theftState
                ?: throw Util.missingProperty("theftState", "theftState", reader)
        )
    }

    /**
     * Writes the three fields in the same order as the options; a null value is rejected instead
     * of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TheftTelemetry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("lastUpdatedOn")
        longAdapter.toJson(writer, value_.lastUpdatedOn)
        writer.name("theftState")
        theftStateAdapter.toJson(writer, value_.theftState)
        writer.endObject()
    }

}
