/*
 * Converts AssistLevelTelemetry to and from JSON objects using Moshi adapters for String,
 * primitive Long and the AssistLevel enum. fromJson reads keys in any order into nullable locals
 * and skips unknown ones. It builds the object only after the whole JSON object is consumed.
 * toJson writes id, lastUpdatedOn and name in that order.
 */
package bike.pon.connected.data.model.telemetry

import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry.AssistLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssistLevelTelemetryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssistLevelTelemetry>() {
  /**
   * Indices 0, 1 and 2 from selectName map to id, lastUpdatedOn and name in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastUpdatedOn")

  /**
   * Moshi's enum adapter matches the JSON string to a constant name, such as "TURBO"; an unknown
   * string fails.
   */
  private val assistLevelAdapter: JsonAdapter<AssistLevel> = moshi.adapter(AssistLevel::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): AssistLevelTelemetry {
    reader.beginObject()

    var id: String? = null
    var lastUpdatedOn: Long? = null
    var name: AssistLevel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedOn",
            "lastUpdatedOn", reader)
        2 -> name = assistLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
      }
    }
    reader.endObject()
    // All three fields are required; any still null means its key never appeared.
    return AssistLevelTelemetry(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn", "lastUpdatedOn",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: AssistLevelTelemetry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("lastUpdatedOn")
    longAdapter.toJson(writer, value_.lastUpdatedOn)
    writer.name("name")
    assistLevelAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * Yields "GeneratedJsonAdapter(AssistLevelTelemetry)"; 46 is only the initial capacity.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(")
      append("AssistLevelTelemetry")
      append(')')
      toString()
  }
}
