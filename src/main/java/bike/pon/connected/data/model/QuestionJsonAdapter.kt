/*
 * Converts Question to and from a JSON object with six keys, taking string, link-list and int
 * adapters from the given Moshi. fromJson accepts the keys in any order, keeps each value in a
 * nullable local, skips unknown keys and builds the Question only after the object closes. toJson
 * writes the six keys in declaration order.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
  /**
   * selectName returns the index of a key in this table, so the when branches in fromJson depend
   * on this exact order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("body", "id", "language", "links", "sequence", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")

  /**
   * List<Link> is built as a parameterized type so Moshi can resolve an adapter for the Link
   * elements.
   */
  private val listOfLinkAdapter: JsonAdapter<List<Link>> =
      moshi.adapter<List<Link>>(
          Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "links")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sequence")

  override fun toString(): String = "GeneratedJsonAdapter(Question)"


  override fun fromJson(reader: JsonReader): Question {
    var body: String? = null
    var id: String? = null
    var language: String? = null
    var links: List<Link>? = null
    var sequence: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in the table; a JSON null under a listed key throws
      // unexpectedNull instead of leaving the field unset.
      when (reader.selectName(options)) {
        0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
        3 -> links = listOfLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
        4 -> sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence", "sequence", reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null and throws missingProperty; e.g. input
    // without "links" fails here even if the other five keys parsed.
    return Question(
        body = body ?: throw Util.missingProperty("body", "body", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Question?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("links")
    listOfLinkAdapter.toJson(writer, value_.links)
    writer.name("sequence")
    intAdapter.toJson(writer, value_.sequence)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
