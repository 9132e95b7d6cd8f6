/*
 * Maps LockRequestBody to and from a JSON object with a single locked boolean, using Moshi's
 * primitive boolean adapter. Unknown keys are skipped on read.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LockRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LockRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locked")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "locked")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LockRequestBody").append(')')
   }

  override fun fromJson(reader: JsonReader): LockRequestBody {
    var locked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            locked = booleanAdapter.fromJson(reader)
            // A JSON null for locked throws unexpectedNull instead of falling back to false.
            if (locked == null) {
                throw Util.unexpectedNull("locked", "locked", reader)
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
    // Without a locked key, the object is refused with missingProperty. If the key repeats, the
    // last value read wins.
    return LockRequestBody(
        locked = locked ?: throw Util.missingProperty("locked", "locked", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LockRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locked")
    // The Boolean property is written as a JSON true or false literal.
    booleanAdapter.toJson(writer, value_.locked)
    writer.endObject()
  }
}
