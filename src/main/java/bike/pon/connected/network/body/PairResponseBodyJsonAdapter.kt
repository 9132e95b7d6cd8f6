/*
 * Parses and writes PairResponseBody as a JSON object whose single required string is "id"; any
 * extra keys in a response are skipped.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PairResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PairResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): PairResponseBody {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "id", and -1 covers every other key; for those, both the name and the value are
      // consumed so the loop can advance.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      }
    }
    reader.endObject()
    // A missing "id" throws missingProperty; an explicit null was already rejected by
    // unexpectedNull inside the loop.
    return PairResponseBody(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PairResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PairResponseBody)"
}
