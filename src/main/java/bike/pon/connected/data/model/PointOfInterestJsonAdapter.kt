/*
 * Reads and writes PointOfInterest JSON objects with Moshi. The value adapters are fetched from
 * Moshi once, when the adapter is built, and reused on every call. fromJson matches each key to a
 * position in a fixed list of names, keeps the values in local nullable variables, and builds the
 * object only after the whole JSON object has been read. toJson writes all eleven keys in one
 * fixed order.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PointOfInterestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointOfInterest>() {
    /**
     * The order of these names sets the indices 0 to 10 that fromJson's branches test. Reordering
     * this list without changing those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addressLine1",
        "city", "dataProviderDisplayName", "emailAddress", "latitude", "longitude", "name",
        "id", "phoneNumber", "postalCode", "type")

    /**
     * One adapter serves all six nullable string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressLine1")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val pointOfInterestTypeAdapter: JsonAdapter<PointOfInterestType> =
        moshi.adapter(PointOfInterestType::class.java, emptySet(), "type")

    /**
     * A JSON null fails at once for a required key, while an absent required key fails only when
     * the object is built. Optional keys give null both when absent and when null.
     */
    override fun fromJson(reader: JsonReader): PointOfInterest {
        var addressLine1: String? = null
        var city: String? = null
        var dataProviderDisplayName: String? = null
        var emailAddress: String? = null
        // The locals are nullable so that a key never seen can be told apart from one that was
        // read.
        var latitude: Double? = null
        var longitude: Double? = null
        var name: String? = null
        var id: String? = null
        var phoneNumber: String? = null
        var postalCode: String? = null
        var type: PointOfInterestType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name that is not in
            // the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader stops at the next
                    // key. For example, {"foo":1,"id":"a"} ignores foo and still reads id.
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> addressLine1 = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> dataProviderDisplayName = nullableStringAdapter.fromJson(reader)
                3 -> emailAddress = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required key throws unexpectedNull, naming the key and
                // the reader's path.
                4 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "latitude", "latitude", reader
                    )
                5 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "longitude", "longitude", reader
                    )
                6 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                7 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                8 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                9 -> postalCode = nullableStringAdapter.fromJson(reader)
                10 -> type = pointOfInterestTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // Each required value that was never read throws missingProperty here. For example, an
        // object with no "id" key gets this far and then fails.
        return PointOfInterest(
            addressLine1 = addressLine1,
            city = city,
            dataProviderDisplayName = dataProviderDisplayName,
            emailAddress = emailAddress,
            latitude = latitude ?: throw Util.missingProperty(
                "latitude", "latitude", reader
            ),
            longitude = longitude ?: throw Util.missingProperty(
                "longitude", "longitude", reader
            ),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            phoneNumber = phoneNumber,
            postalCode = postalCode,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * A null input throws. Callers that need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PointOfInterest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressLine1")
        // Nullable fields are always named. Whether a null value appears or the name is dropped
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.addressLine1)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("dataProviderDisplayName")
        nullableStringAdapter.toJson(writer, value_.dataProviderDisplayName)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("type")
        pointOfInterestTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PointOfInterest)"
}
