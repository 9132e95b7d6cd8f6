/*
 * Converts NicknameRequestBody to and from a JSON object with one string field, "nickname", using
 * the Moshi string adapter for the value. Unknown keys are skipped when reading, and a null value
 * or a missing key fails.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NicknameRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NicknameRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nickname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  override fun fromJson(reader: JsonReader): NicknameRequestBody {
    var nickname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "nickname" and -1 for any other key; if the key repeats, the last
      // value read wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
      }
    }
    reader.endObject()
    return NicknameRequestBody(
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
    )
  }

  /**
   * Throws for a null body rather than writing JSON null, so callers must wrap the adapter with
   * nullSafe to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: NicknameRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NicknameRequestBody)"
}
