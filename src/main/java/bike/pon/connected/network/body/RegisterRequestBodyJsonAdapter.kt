/*
 * Converts RegisterRequestBody to and from a JSON object with Moshi. fromJson reads the four
 * string fields in any order into nullable locals, then checks that each was found before building
 * the body. toJson writes the same four names in a fixed order. Both directions share one string
 * adapter, and the options list sets the indexes that fromJson matches on.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterRequestBody>() {
  /**
   * Index order here must match the when branches in fromJson, so firstName is 0 and password is
   * 3; reordering one without the other swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "emailAddress", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  public override fun fromJson(reader: JsonReader): RegisterRequestBody {
    var firstName: String? = null
    var lastName: String? = null
    var emailAddress: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name or -1 otherwise; a key seen twice keeps its
      // last value.
      when (reader.selectName(options)) {
        0 -> {
          firstName = stringAdapter.fromJson(reader)
          // This catches an explicit JSON null right away, while an absent key is only caught
          // after the loop ends.
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
        }
        2 -> {
          emailAddress = stringAdapter.fromJson(reader)
          if (emailAddress == null) {
            throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
          }
        }
        3 -> {
          password = stringAdapter.fromJson(reader)
          if (password == null) {
            throw Util.unexpectedNull("password", "password", reader)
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
    // These checks run only after the whole object is read; for example,
    // {"firstName":"A","lastName":"B","emailAddress":"c"} gets past the first three and fails on
    // password.
    if (firstName == null) {
      throw Util.missingProperty("firstName", "firstName", reader)
    }
    if (lastName == null) {
      throw Util.missingProperty("lastName", "lastName", reader)
    }
    if (emailAddress == null) {
      throw Util.missingProperty("emailAddress", "emailAddress", reader)
    }
    if (password == null) {
      throw Util.missingProperty("password", "password", reader)
    }
    return RegisterRequestBody(
        firstName = firstName,
        lastName = lastName,
        emailAddress = emailAddress,
        password = password
    )
  }

  public override fun toJson(writer: JsonWriter, value: RegisterRequestBody?) {
    // A null body can't be written here; callers that need JSON null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RegisterRequestBody)"
}
