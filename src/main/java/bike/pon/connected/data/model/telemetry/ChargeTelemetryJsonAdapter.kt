/*
 * Converts ChargeTelemetry to and from JSON objects through Moshi adapters for String, primitive
 * Long and primitive Double. fromJson gathers the three keys in any order into nullable locals,
 * ignores unknown keys and constructs the object after endObject. toJson emits id, lastUpdatedOn
 * and chargePercentage in that order.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChargeTelemetryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChargeTelemetry>() {
  /**
   * Position in this list is the index selectName returns, matched by the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn",
      "chargePercentage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastUpdatedOn")

  /**
   * Primitive Double adapter; a JSON number such as 87.5 is taken as chargePercentage with no
   * range check.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "chargePercentage")

  public override fun fromJson(reader: JsonReader): ChargeTelemetry {
    reader.beginObject()

    var id: String? = null
    var lastUpdatedOn: Long? = null
    var chargePercentage: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unrecognised keys are skipped, name and value, so extra fields don't fail parsing.
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedOn",
            "lastUpdatedOn", reader)
        2 -> chargePercentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargePercentage",
            "chargePercentage", reader)
      }
    }
    reader.endObject()
    // All three fields are required; a key never seen leaves its local null and throws a
    // missing-property error.
    return ChargeTelemetry(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn", "lastUpdatedOn", reader),
        chargePercentage = chargePercentage ?: throw Util.missingProperty("chargePercentage", "chargePercentage", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChargeTelemetry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("lastUpdatedOn")
    longAdapter.toJson(writer, value_.lastUpdatedOn)
    writer.name("chargePercentage")
    doubleAdapter.toJson(writer, value_.chargePercentage)
    writer.endObject()
  }

  /**
   * Yields "GeneratedJsonAdapter(ChargeTelemetry)"; 42 is only the builder's initial capacity.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("ChargeTelemetry")
      append(')')
      toString()
  }
}
