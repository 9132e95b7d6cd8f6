/*
 * Converts a Notification to and from a JSON object field by field, using per-type adapters taken
 * from Moshi at construction. Reading matches each key against a fixed name table. It rejects
 * explicit nulls and missing keys for the non-null properties, and records in a bitmask whether
 * unread was present. When unread was present, the constructor is called directly; otherwise a
 * reflected defaults constructor is used and cached, so that Notification's own default applies.
 * Writing emits all thirteen properties in a fixed order.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson. Reordering one without the other puts values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bicycleId", "body", "channel",
            "createdOn", "extendedBody", "id", "link1Title", "link1Target", "link1Type", "title",
            "type", "unread", "userId")

    /**
     * One adapter serves all five nullable strings. stringAdapter below serves the non-null id and
     * userId, whose null checks are made in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bicycleId")

    private val channelAdapter: JsonAdapter<Notification.Channel> =
            moshi.adapter(Notification.Channel::class.java, emptySet(), "channel")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "createdOn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableLinkTypeAdapter: JsonAdapter<Link.LinkType?> =
            moshi.adapter(Link.LinkType::class.java, emptySet(), "link1Type")

    private val typeAdapter: JsonAdapter<Notification.Type> = moshi.adapter(Notification.Type::class.java,
            emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "unread")

    @Volatile
    private var constructorRef: Constructor<Notification>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Notification").append(')')
    }

    override fun fromJson(reader: JsonReader): Notification {
        reader.beginObject()
        var bicycleId: String? = null
        var body: String? = null
        var channel: Notification.Channel? = null
        var createdOn: Long? = null
        var extendedBody: String? = null
        var id: String? = null
        var link1Title: String? = null
        var link1Target: String? = null
        var link1Type: Link.LinkType? = null
        var title: String? = null
        var type: Notification.Type? = null
        // This starting value never reaches the result on its own. If the key is absent, bit 11 of
        // mask0 stays set and the defaults constructor substitutes the class default of true.
        var unread: Boolean? = false
        var userId: String? = null
        // Bit n stands for constructor parameter n, and a set bit asks for that parameter's
        // default. Only unread, parameter 11, has a default, so only that bit is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their values, nested or not, so extra
                    // fields do not fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    bicycleId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    channel = channelAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails here at once. An absent
                    // key is reported separately after the object ends.
                    if (channel == null) {
                        throw Util.unexpectedNull("channel", "channel", reader)
                    }
                }
                3 -> {
                    createdOn = longAdapter.fromJson(reader)
                    if (createdOn == null) {
                        throw Util.unexpectedNull("createdOn", "createdOn", reader)
                    }
                }
                4 -> {
                    extendedBody = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                6 -> {
                    link1Title = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    link1Target = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    link1Type = nullableLinkTypeAdapter.fromJson(reader)
                }
                9 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                11 -> {
                    unread = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unread",
                            "unread", reader)
                    // Clear the "unread" bit: the value was supplied, so its default is not used
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // mask0 begins as -1, with all bits set. Clearing bit 11 gives -2049, which equals (1 shl
        // 11).inv(), so this branch runs exactly when unread was in the JSON. Each required
        // property still throws missingProperty if its key never appeared.
        if (mask0 == (1 shl 11).inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Notification(
                bicycleId = bicycleId,
                body = body,
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                createdOn = createdOn ?: throw Util.missingProperty("createdOn", "createdOn",
                    reader),
                extendedBody = extendedBody,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                link1Title = link1Title,
                link1Target = link1Target,
                link1Type = link1Type,
                title = title,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                unread = unread as Boolean,
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
            )
        } else {
            // The lookup matches the thirteen properties in declaration order, then an Int bitmask
            // and the marker type. That signature is the Kotlin constructor that fills in defaults
            // for parameters whose bits are set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Notification::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Notification.Channel::class.java,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Link.LinkType::class.java,
                    String::class.java, Notification.Type::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                this.constructorRef = it
            }
            // When unread is absent, mask0 is still -1 and unread is false. Only bit 11 is
            // consulted, so the constructor ignores the passed false and stores true. The trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                bicycleId,
                body,
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                createdOn ?: throw Util.missingProperty("createdOn", "createdOn", reader),
                extendedBody,
                id ?: throw Util.missingProperty("id", "id", reader),
                link1Title,
                link1Target,
                link1Type,
                title,
                type ?: throw Util.missingProperty("type", "type", reader),
                unread,
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Notification?) {
        // Null values are refused rather than written as JSON null, so callers that may hold null
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including unread, so output read back through fromJson takes
        // the direct-constructor path.
        writer.beginObject()
        writer.name("bicycleId")
        nullableStringAdapter.toJson(writer, value_.bicycleId)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("createdOn")
        longAdapter.toJson(writer, value_.createdOn)
        writer.name("extendedBody")
        nullableStringAdapter.toJson(writer, value_.extendedBody)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("link1Title")
        nullableStringAdapter.toJson(writer, value_.link1Title)
        writer.name("link1Target")
        nullableStringAdapter.toJson(writer, value_.link1Target)
        writer.name("link1Type")
        nullableLinkTypeAdapter.toJson(writer, value_.link1Type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("unread")
        booleanAdapter.toJson(writer, value_.unread)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
