/*
 * Converts FirmwareTelemetry to and from a JSON object with id, lastUpdatedOn, branch and version.
 * fromJson takes keys in any order into nullable locals and builds the object only after the
 * closing brace, so the object is built only when all four keys are present and non-null. toJson
 * writes the four properties in a fixed order. String values go through one shared delegate and
 * the timestamp through a Long delegate, both fetched once from the Moshi instance given to the
 * constructor.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FirmwareTelemetryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FirmwareTelemetry>() {
  /**
   * The position of each name sets the index selectName returns: id 0, lastUpdatedOn 1, branch 2,
   * version 3, so reordering this list breaks the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn", "branch",
      "version")

  /**
   * Reused for id, branch and version.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastUpdatedOn")

  public override fun fromJson(reader: JsonReader): FirmwareTelemetry {
    var id: String? = null
    var lastUpdatedOn: Long? = null
    var branch: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside options yields -1. If a key repeats, the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a present key throws here at once, before the missing-property checks
          // run.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedOn",
              "lastUpdatedOn", reader)
        }
        2 -> {
          branch = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branch", "branch",
              reader)
        }
        3 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader on the next key, so unknown fields are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an empty object {} reports id as the missing property.
    return FirmwareTelemetry(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
            "lastUpdatedOn", reader),
        branch = branch ?: throw Util.missingProperty("branch", "branch", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FirmwareTelemetry?) {
    // Null is refused here; a nullSafe() wrapper writes null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("lastUpdatedOn")
    longAdapter.toJson(writer, value.lastUpdatedOn)
    writer.name("branch")
    stringAdapter.toJson(writer, value.branch)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  /**
   * The result is 39 characters, so a capacity of 41 avoids any regrowth.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FirmwareTelemetry").append(')') }
}
