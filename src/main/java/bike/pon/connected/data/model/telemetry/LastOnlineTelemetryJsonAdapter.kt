/*
 * Converts LastOnlineTelemetry to and from a JSON object holding only id and lastUpdatedOn.
 * fromJson gathers both into nullable locals while skipping any other keys, then builds the object
 * only if neither is missing or null. toJson always writes id first, then lastUpdatedOn.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LastOnlineTelemetryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastOnlineTelemetry>() {
  /**
   * Index 0 is id and 1 is lastUpdatedOn, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastUpdatedOn")

  public override fun fromJson(reader: JsonReader): LastOnlineTelemetry {
    var id: String? = null
    var lastUpdatedOn: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // The Long delegate accepts only whole numbers, so a value such as 1.5 fails here.
          lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedOn",
              "lastUpdatedOn", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a body such as {"id":"a"} throws for lastUpdatedOn.
    return LastOnlineTelemetry(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
            "lastUpdatedOn", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LastOnlineTelemetry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("lastUpdatedOn")
    longAdapter.toJson(writer, value.lastUpdatedOn)
    writer.endObject()
  }

  /**
   * Capacity 42 covers the 41-character label.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LastOnlineTelemetry").append(')') }
}
