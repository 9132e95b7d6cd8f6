/*
 * Reads and writes RequestPasswordResetRequestBody as a JSON object holding one string,
 * emailAddress. fromJson skips every other key, rejects an explicit null at once and a missing key
 * after the object ends. toJson writes the single name and throws on a null body.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestPasswordResetRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestPasswordResetRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emailAddress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "emailAddress")

  public override fun fromJson(reader: JsonReader): RequestPasswordResetRequestBody {
    var emailAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is emailAddress, the only entry in options; any other key comes back as -1 and is
      // skipped.
      when (reader.selectName(options)) {
        0 -> {
          emailAddress = stringAdapter.fromJson(reader)
          if (emailAddress == null) {
            throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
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
    // For example, {"other":1} is skipped in full, leaves emailAddress null and fails here.
    if (emailAddress == null) {
      throw Util.missingProperty("emailAddress", "emailAddress", reader)
    }
    return RequestPasswordResetRequestBody(
        emailAddress = emailAddress
    )
  }

  public override fun toJson(writer: JsonWriter, value: RequestPasswordResetRequestBody?) {
    // Null bodies are refused; wrapping with nullSafe() makes the adapter write JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RequestPasswordResetRequestBody)"
}
