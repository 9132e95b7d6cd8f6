/*
 * Converts NotificationsUnregisterRequestBody to and from a JSON object that holds only the string
 * "token"; other keys are skipped when reading.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationsUnregisterRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationsUnregisterRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Repeated token keys overwrite each other, so the last one is used.
   */
  override fun fromJson(reader: JsonReader): NotificationsUnregisterRequestBody {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null token throws unexpectedNull at once, while an absent token throws
        // missingProperty only after the whole object has been consumed.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
      }
    }
    reader.endObject()
    return NotificationsUnregisterRequestBody(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * Writes exactly one key; a null body throws instead of producing JSON null, so nullable use
   * needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationsUnregisterRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsUnregisterRequestBody)"
}
