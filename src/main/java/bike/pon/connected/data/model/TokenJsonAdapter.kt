/*
 * Converts Token to and from a JSON object keyed by the snake_case names, while error messages
 * also give the Kotlin property names. fromJson accepts the keys in any order, keeps each value in
 * a nullable local, skips unknown keys and builds the Token after the object closes. toJson writes
 * the five keys in declaration order, passing the strings and the expires_in integer through
 * adapters from the given Moshi.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {
  /**
   * The table order sets indices 0 to 4 (access_token, token_type, expires_in, refresh_token,
   * user_id), which the when branches in fromJson expect.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "access_token", "token_type", "expires_in", "refresh_token", "user_id")

  /**
   * Shared by all four string fields; expires_in goes through intAdapter instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(
          Int::class.javaPrimitiveType, emptySet(), "expiresIn")

  override fun toString(): String = "GeneratedJsonAdapter(Token)"


  override fun fromJson(reader: JsonReader): Token {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull takes the Kotlin name and then the JSON name, so a null access_token is
        // reported under both accessToken and access_token.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
        2 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
        3 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        4 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each key that was never seen throws missingProperty; e.g. a response without refresh_token
    // fails even when access_token and expires_in parsed.
    return Token(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        expiresIn =
            expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Token?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
