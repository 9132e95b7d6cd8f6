/*
 * Maps StringResponseBody to and from a JSON object whose one key, content, holds a string.
 * fromJson walks the object, keeps the last content value it meets and ignores unknown keys. It
 * throws when content is null or absent. toJson emits the one name.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StringResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StringResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "content")

  public override fun fromJson(reader: JsonReader): StringResponseBody {
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated content key overwrites the earlier value, so only the last one is kept.
      when (reader.selectName(options)) {
        0 -> {
          content = stringAdapter.fromJson(reader)
          // {"content":null} stops here, while {} reaches the missing-property check after
          // endObject.
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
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
    if (content == null) {
      throw Util.missingProperty("content", "content", reader)
    }
    return StringResponseBody(
        content = content
    )
  }

  public override fun toJson(writer: JsonWriter, value: StringResponseBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StringResponseBody)"
}
