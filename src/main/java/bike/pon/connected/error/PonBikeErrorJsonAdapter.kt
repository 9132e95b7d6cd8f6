/*
 * Converts a PonBikeError to and from a JSON object of three required strings. fromJson matches
 * each name against one Options table and decodes every value through a single String adapter,
 * collecting the values in locals. toJson writes exceptionType, errorMessage and errorCode in that
 * fixed order. Unknown names are skipped, while nulls and absent keys throw JsonDataException.
 */
package bike.pon.connected.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi looks up for [PonBikeError] (by its @JsonClass name), in the form of the other
 * checked-in adapters: without it decode() would return null for every error body.
 */
class PonBikeErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PonBikeError>() {
  /**
   * Each key's position is the index selectName returns: exceptionType = 0, errorMessage = 1 and
   * errorCode = 2. The when branches below must match these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exceptionType", "errorMessage",
      "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exceptionType")

  override fun fromJson(reader: JsonReader): PonBikeError {
    var exceptionType: String? = null
    var errorMessage: String? = null
    var errorCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not listed. Its value is skipped as well, so the reader
      // stays on a name boundary.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> exceptionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "exceptionType", "exceptionType", reader)
        1 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "errorMessage", "errorMessage", reader)
        2 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
      }
    }
    // Absent keys are checked only after the object closes, in field order, so {"errorCode":"E1"}
    // fails on exceptionType first.
    reader.endObject()
    return PonBikeError(
        exceptionType = exceptionType ?: throw Util.missingProperty("exceptionType",
            "exceptionType", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage",
            reader),
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PonBikeError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exceptionType")
    stringAdapter.toJson(writer, value_.exceptionType)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PonBikeError)"
}
