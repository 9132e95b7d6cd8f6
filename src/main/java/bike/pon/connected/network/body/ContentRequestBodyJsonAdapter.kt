/*
 * Converts ContentRequestBody to and from a JSON object with one content key. The payload goes
 * through an adapter that Moshi builds from the single type argument passed in at construction.
 * fromJson walks the object's names, reading content and skipping all others. toJson writes that
 * one key.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

class ContentRequestBodyJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ContentRequestBody<T>>() {
  init {
    // Exactly one Type must be supplied to match the one type parameter T. The delegate lookup
    // below reads types[0] and depends on this check.
    require(types.size == 1) {
    "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
        "but received ${types.size}"
  }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
      emptySet(), "content")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContentRequestBody").append(')')
   }

  override fun fromJson(reader: JsonReader): ContentRequestBody<T> {
    var content: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            content = tNullableAnyAdapter.fromJson(reader)
            // An explicit JSON null for content is rejected, even though the delegate adapter is
            // typed nullable.
            if (content == null) {
                throw Util.unexpectedNull("content", "content",
                    reader)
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
    // If content never appeared, missingProperty is thrown here. A repeated content key keeps the
    // last value read.
    return ContentRequestBody<T>(
        content = content ?: throw Util.missingProperty("content", "content",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentRequestBody<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    tNullableAnyAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
