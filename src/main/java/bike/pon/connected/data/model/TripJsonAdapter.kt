/*
 * Converts a Trip to and from a JSON object with Moshi, using one key per constructor property.
 * Reading walks the object's keys and matches each against a fixed name table. It decodes the
 * value with the adapter for its type and stores it in a nullable local. Once the object closes,
 * every local must be set or the read fails. Writing emits all eight keys in a fixed order through
 * the same shared adapters, which are fetched once from the Moshi instance at construction and
 * reused for every call.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class TripJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Trip>() {
    /**
     * Name table for selectName; its order fixes the indexes 0 to 7 matched in fromJson, so
     * reordering it means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("averageSpeedInKmPerHour",
            "bikeId", "completedOn", "distanceCycledInKm", "durationInSeconds", "id", "startedOn",
            "theft")

    /**
     * One adapter per value type is shared by every field of that type, so this one serves both
     * averageSpeedInKmPerHour and distanceCycledInKm.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "averageSpeedInKmPerHour")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bikeId")

    /**
     * Serves completedOn, durationInSeconds and startedOn alike.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "completedOn")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "theft")

    override fun fromJson(reader: JsonReader): Trip {
        // Each local stays null until its key is read, which lets the final check tell a missing
        // key apart from a present one.
        var averageSpeedInKmPerHour: Double? = null

        var bikeId: String? = null

        var completedOn: Long? = null

        var distanceCycledInKm: Double? = null

        var durationInSeconds: Long? = null

        var id: String? = null

        var startedOn: Long? = null

        var theft: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; if a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested or not, are skipped so extra fields in
                    // the JSON do not break the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once with the field's name
                // and the reader path, rather than storing null.
                0 -> averageSpeedInKmPerHour = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "averageSpeedInKmPerHour", "averageSpeedInKmPerHour", reader)
                1 -> bikeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bikeId", "bikeId", reader)
                2 -> completedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedOn",
                        "completedOn", reader)
                3 -> distanceCycledInKm = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distanceCycledInKm", "distanceCycledInKm", reader)
                4 -> durationInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "durationInSeconds", "durationInSeconds", reader)
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                6 -> startedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startedOn", "startedOn",
                        reader)
                7 -> theft = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theft", "theft", reader)
            }
        }
        reader.endObject()
        // Any key never seen fails here; for example, an object holding only id and bikeId throws
        // for averageSpeedInKmPerHour, the first unset argument in order.
        return Trip(
                averageSpeedInKmPerHour = averageSpeedInKmPerHour ?: throw Util.missingProperty(
                        "averageSpeedInKmPerHour", "averageSpeedInKmPerHour", reader),
                bikeId = bikeId ?: throw Util.missingProperty("bikeId", "bikeId", reader),
                completedOn = completedOn ?: throw Util.missingProperty("completedOn", "completedOn", reader),
                distanceCycledInKm = distanceCycledInKm ?: throw Util.missingProperty("distanceCycledInKm",
                        "distanceCycledInKm", reader),
                durationInSeconds = durationInSeconds ?: throw Util.missingProperty("durationInSeconds",
                        "durationInSeconds", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                startedOn = startedOn ?: throw Util.missingProperty("startedOn", "startedOn", reader),
                theft = theft ?: throw Util.missingProperty("theft", "theft", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Trip?) {
        // A null Trip is rejected with an exception, so callers that may pass null must wrap this
        // adapter with nullSafe().
        val value = Objects.requireNonNull<Trip>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as the options table, and every field is always
        // written, with no keys left out.
        writer.beginObject()
        writer.name("averageSpeedInKmPerHour")
        doubleAdapter.toJson(writer, value.averageSpeedInKmPerHour)

        writer.name("bikeId")
        stringAdapter.toJson(writer, value.bikeId)

        writer.name("completedOn")
        longAdapter.toJson(writer, value.completedOn)

        writer.name("distanceCycledInKm")
        doubleAdapter.toJson(writer, value.distanceCycledInKm)

        writer.name("durationInSeconds")
        longAdapter.toJson(writer, value.durationInSeconds)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("startedOn")
        longAdapter.toJson(writer, value.startedOn)

        writer.name("theft")
        booleanAdapter.toJson(writer, value.theft)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Trip)"
}
