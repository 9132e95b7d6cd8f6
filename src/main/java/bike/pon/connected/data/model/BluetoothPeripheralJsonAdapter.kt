/*
 * Reads and writes BluetoothPeripheral as a JSON object with the keys id, moduleId, macAddress and
 * enabled. id is required and non-null, the two strings are optional, and enabled falls back to
 * the data class's default when absent. Kotlin keeps default values in the constructor, so
 * fromJson records which defaulted keys arrived in a bit mask. It then chooses between the primary
 * constructor and the default-argument constructor.
 */
package bike.pon.connected.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BluetoothPeripheralJsonAdapter(moshi: Moshi) : JsonAdapter<BluetoothPeripheral>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "moduleId", "macAddress",
            "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * One nullable string adapter serves both moduleId and macAddress.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "moduleId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<BluetoothPeripheral>? = null

    override fun fromJson(reader: JsonReader): BluetoothPeripheral {
        // This false is only a placeholder. When the key is absent it is still passed, but the set
        // mask bit tells the default-argument constructor to use the declared default instead.
        var enabled = false
        reader.beginObject()
        // Bit 3 stands for enabled, the fourth constructor parameter. All bits start set (-1),
        // which means use the default.
        var mask0 = -1
        var id: String? = null
        var moduleId: String? = null
        var macAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> moduleId = nullableStringAdapter.fromJson(reader)
                2 -> macAddress = nullableStringAdapter.fromJson(reader)
                3 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enabled", "enabled", reader)
                    // Clearing bit 3 records that enabled was supplied: 0xfffffff7 is -1 with the
                    // value 8 removed.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // If enabled was read, the mask equals exactly 0xfffffff7 and the primary constructor is
        // called directly. Example: {"id":"a"} leaves the mask at -1, so the reflective path runs
        // and enabled becomes true.
        return if (mask0 == 0xfffffff7.toInt()) {
            BluetoothPeripheral(id ?: throw Util.missingProperty("id", "id", reader),
                    moduleId, macAddress, enabled)
        } else {
            val localConstructor: Constructor<BluetoothPeripheral> = this.constructorRef
                    ?: BluetoothPeripheral::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The arguments follow the default-argument constructor's signature: the four
            // properties, then the mask, then null for the marker parameter.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    moduleId,
                    macAddress, enabled, mask0, null)
        }
    }

    /**
     * Writes all four keys in a fixed order. id goes through the non-null adapter and the two
     * optional strings through the nullable one.
     */
    override fun toJson(writer: JsonWriter, value_: BluetoothPeripheral?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("moduleId")
        nullableStringAdapter.toJson(writer, value_.moduleId)
        writer.name("macAddress")
        nullableStringAdapter.toJson(writer, value_.macAddress)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BluetoothPeripheral)"
}
