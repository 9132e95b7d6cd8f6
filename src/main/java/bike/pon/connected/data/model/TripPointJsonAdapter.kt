/*
 * Converts a TripPoint to and from a JSON object with Moshi. Reading matches each key against a
 * five-name table and decodes its value into a nullable local. Once the object closes, it builds
 * the TripPoint only if all five keys were seen. Writing emits all five keys in table order.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class TripPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripPoint>() {
    /**
     * Indexes 0 to 4 here are the branch numbers in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "latitude", "longitude", "timestamp", "tripId")

    /**
     * Shared by id and tripId; the double adapter below likewise serves both latitude and
     * longitude.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "latitude")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): TripPoint {
        var id: String? = null

        var latitude: Double? = null

        var longitude: Double? = null

        var timestamp: Long? = null

        var tripId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example:
            // {"id":"p1","latitude":52.1,"longitude":4.3,"timestamp":0,"tripId":"t1","speed":9}
            // fills all five locals and skips speed through the -1 branch.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any field throws immediately, naming the field and the reader
                // path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
                        reader)
                2 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
                        reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
                        reader)
                4 -> tripId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripId", "tripId", reader)
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and throws here, so a point without
        // timestamp fails even when every other field is valid.
        return TripPoint(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                tripId = tripId ?: throw Util.missingProperty("tripId", "tripId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TripPoint?) {
        // Passing null throws; wrap with nullSafe() wherever TripPoint values may be null.
        val value = Objects.requireNonNull<TripPoint>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)

        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)

        writer.name("tripId")
        stringAdapter.toJson(writer, value.tripId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TripPoint)"
}
