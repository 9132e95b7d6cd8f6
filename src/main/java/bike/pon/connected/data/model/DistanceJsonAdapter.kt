/*
 * Converts Distance to and from JSON objects with Moshi, delegating each field to a typed adapter
 * resolved once from the Moshi instance. Reading matches keys against a fixed option table,
 * collects each field into a nullable local, and builds the Distance only after the object closes,
 * so key order is free but every one of the seven fields must appear. Writing emits the fields in
 * a fixed order and needs a non-null value.
 */
package bike.pon.connected.data.model

import bike.pon.connected.data.model.Distance.Interval

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DistanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Distance>() {
    /**
     * Index order here is what selectName returns and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "average", "maximum",
        "minimum", "period", "resolution", "values")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * One adapter serves average, maximum and minimum, just as intervalAdapter serves both period
     * and resolution.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "average")

    private val intervalAdapter: JsonAdapter<Interval> = moshi.adapter(Interval::class.java,
        emptySet(), "period")

    /**
     * The list element uses the boxed Double class, since a generic type argument cannot be
     * primitive.
     */
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(), "values")

    override fun fromJson(reader: JsonReader): Distance {
        var id: String? = null
        var average: Double? = null
        var maximum: Double? = null
        var minimum: Double? = null
        var period: Interval? = null
        var resolution: Interval? = null
        var values: List<Double>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value; an explicit JSON null for
            // any known key throws at once.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                                reader)
                1 -> average = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("average",
                                "average", reader)
                2 -> maximum = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maximum",
                                "maximum", reader)
                3 -> minimum = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimum",
                                "minimum", reader)
                4 -> period = intervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
                                "period", reader)
                5 -> resolution = intervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "resolution", "resolution", reader)
                6 -> values = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "values", "values", reader)
                -1 -> {
                    // Unknown keys come back as -1, so both the name and its whole value are
                    // skipped rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen is reported as missing here, after endObject, e.g. input without
        // "values" fails even if the other six are present.
        return Distance(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                average = average ?: throw Util.missingProperty("average", "average", reader),
                maximum = maximum ?: throw Util.missingProperty("maximum", "maximum", reader),
                minimum = minimum ?: throw Util.missingProperty("minimum", "minimum", reader),
                period = period ?: throw Util.missingProperty("period", "period", reader),
                resolution = resolution ?: throw Util.missingProperty("resolution", "resolution",
                        reader),
                values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Distance?) {
        // Nulls are rejected; callers wanting null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Fields are written in a fixed order matching the options table, independent of the order
        // they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("average")
        doubleAdapter.toJson(writer, value_.average)
        writer.name("maximum")
        doubleAdapter.toJson(writer, value_.maximum)
        writer.name("minimum")
        doubleAdapter.toJson(writer, value_.minimum)
        writer.name("period")
        intervalAdapter.toJson(writer, value_.period)
        writer.name("resolution")
        intervalAdapter.toJson(writer, value_.resolution)
        writer.name("values")
        listOfDoubleAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    /**
     * Fixed label returned whenever the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Distance)"
}
