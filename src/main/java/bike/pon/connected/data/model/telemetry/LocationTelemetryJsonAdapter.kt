/*
 * Converts LocationTelemetry to and from a JSON object with id, lastUpdatedOn, accuracyRadius,
 * latitude and longitude. fromJson fills five nullable locals as keys arrive in any order, skips
 * unknown keys, and constructs the object only once the object is closed and every value is
 * present. Three of the fields are doubles and share one delegate, while id and the timestamp use
 * their own. toJson emits the five properties in declaration order.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocationTelemetryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationTelemetry>() {
  /**
   * The option indexes 0 to 4 map to id, lastUpdatedOn, accuracyRadius, latitude, longitude, and
   * the when branches rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn",
      "accuracyRadius", "latitude", "longitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastUpdatedOn")

  /**
   * Shared by accuracyRadius, latitude and longitude; whole numbers such as 52 are read as 52.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "accuracyRadius")

  public override fun fromJson(reader: JsonReader): LocationTelemetry {
    var id: String? = null
    var lastUpdatedOn: Long? = null
    var accuracyRadius: Double? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 when the key is unknown.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedOn",
              "lastUpdatedOn", reader)
        }
        2 -> {
          // A null here throws unexpectedNull naming accuracyRadius, rather than storing a
          // default.
          accuracyRadius = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracyRadius",
              "accuracyRadius", reader)
        }
        3 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
        }
        4 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown pair entirely so the loop can read the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking only longitude throws for longitude, since every earlier check passes
    // first.
    return LocationTelemetry(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
            "lastUpdatedOn", reader),
        accuracyRadius = accuracyRadius ?: throw Util.missingProperty("accuracyRadius",
            "accuracyRadius", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LocationTelemetry?) {
    // Non-null input only; writing a nullable location needs the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("lastUpdatedOn")
    longAdapter.toJson(writer, value.lastUpdatedOn)
    writer.name("accuracyRadius")
    doubleAdapter.toJson(writer, value.accuracyRadius)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }

  /**
   * The label is 39 characters, within the capacity of 41.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocationTelemetry").append(')') }
}
