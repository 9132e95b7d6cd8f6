/*
 * Converts User to and from JSON objects with Moshi, handing each value to a String, nullable
 * String or nullable Boolean adapter obtained once from the Moshi instance. fromJson collects
 * fields into nullable local variables while scanning the object in any key order, then builds the
 * User only after the closing brace, so missing required keys are reported at that point. toJson
 * writes all seven keys in a fixed order and refuses a null User.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * Key order here fixes the indices that selectName returns, so the when branches in fromJson
   * must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emailAddress", "firstName", "id",
      "lastName", "preferredDealerId", "shareDataWithDealer", "theftNotificationSound")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "emailAddress")

  /**
   * Used only for the optional dealer id, so a JSON null becomes a Kotlin null instead of an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "preferredDealerId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shareDataWithDealer")

  public override fun fromJson(reader: JsonReader): User {
    reader.beginObject()

    var emailAddress: String? = null
    var firstName: String? = null
    var id: String? = null
    var lastName: String? = null
    var preferredDealerId: String? = null
    var shareDataWithDealer: Boolean? = null
    var theftNotificationSound: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown key: both its name and its value are skipped, so extra keys are ignored
          // without error.
          reader.skipName()
          reader.skipValue()
        }
        // Required fields accept no JSON null, and a repeated key simply overwrites the earlier
        // value.
        0 -> emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress",
            "emailAddress", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName",
            reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName",
            reader)
        // Optional fields: an explicit null and an absent key both leave null in the result.
        4 -> preferredDealerId = nullableStringAdapter.fromJson(reader)
        5 -> shareDataWithDealer = nullableBooleanAdapter.fromJson(reader)
        6 -> theftNotificationSound = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("theftNotificationSound", "theftNotificationSound", reader)
      }
    }
    reader.endObject()
    // A required field still null here never appeared in the object; for example, a body with no
    // "id" key throws a missing-property error.
    return User(
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        preferredDealerId = preferredDealerId,
        shareDataWithDealer = shareDataWithDealer,
        theftNotificationSound = theftNotificationSound ?: throw Util.missingProperty("theftNotificationSound", "theftNotificationSound",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value_.emailAddress)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("preferredDealerId")
    nullableStringAdapter.toJson(writer, value_.preferredDealerId)
    writer.name("shareDataWithDealer")
    nullableBooleanAdapter.toJson(writer, value_.shareDataWithDealer)
    writer.name("theftNotificationSound")
    stringAdapter.toJson(writer, value_.theftNotificationSound)
    writer.endObject()
  }

  /**
   * Yields "GeneratedJsonAdapter(User)"; 31 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(")
      append("User")
      append(')')
      toString()
  }
}
