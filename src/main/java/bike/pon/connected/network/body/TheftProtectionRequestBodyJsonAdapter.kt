/*
 * Converts TheftProtectionRequestBody to and from a JSON object with a single boolean, enabled.
 * fromJson reads into a nullable Boolean so that an absent key can be told apart from false, and
 * fails if the key is missing. toJson writes the flag through the same boolean adapter.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TheftProtectionRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TheftProtectionRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  public override fun fromJson(reader: JsonReader): TheftProtectionRequestBody {
    // The value starts as null so that a missing key stays detectable: {} ends the loop with null
    // and fails below, while {"enabled":false} yields false.
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = booleanAdapter.fromJson(reader)
          if (enabled == null) {
            throw Util.unexpectedNull("enabled", "enabled", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (enabled == null) {
      // This check is reached only when no enabled key appeared anywhere in the object, because
      // unknown keys were skipped.
      throw Util.missingProperty("enabled", "enabled", reader)
    }
    return TheftProtectionRequestBody(
        enabled = enabled
    )
  }

  public override fun toJson(writer: JsonWriter, value: TheftProtectionRequestBody?) {
    // A null body throws; nullSafe() is needed to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TheftProtectionRequestBody)"
}
