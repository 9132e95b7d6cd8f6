/*
 * Reads and writes Link as a JSON object with the fields target, title and type, following Moshi's
 * generated-adapter pattern. fromJson collects the fields into nullable locals in any order. It
 * builds Link only after the object closes, so a missing field and an explicit null fail with
 * different errors.
 */
package bike.pon.connected.data.model

import bike.pon.connected.data.model.Link.LinkType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class LinkJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Link>() {
    /**
     * The index in this list is what selectName returns; for example, "title" gives 1, which
     * matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "title", "type")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "target")

    private val linkTypeAdapter: JsonAdapter<LinkType?> =
            moshi.adapter(LinkType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Link {
        var target: String? = null
        var title: String? = null
        var type: LinkType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull right away, naming the field.
                0 -> target = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target", reader)
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> type = linkTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // A field absent from the object is still null here and throws missingProperty. A repeated
        // field keeps its last value.
        return Link(
                target = target ?: throw Util.missingProperty("target", "target", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Link)"
    }

    override fun toJson(writer: JsonWriter, value_: Link?) {
        // A null Link is rejected; writing null needs the adapter wrapped with nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value_!!.target)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        // type goes through Moshi's enum adapter, which writes the constant name, such as "PDF".
        linkTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
