/*
 * Reads and writes Device as a JSON object with five keys. fromJson gathers values into nullable
 * locals and records in a bit mask which defaulted parameters were present. When all three are
 * present, it calls the constructor directly. Otherwise it calls the Kotlin synthetic defaults
 * constructor reflectively, so that the Build-based defaults fill the missing fields. The
 * reflected constructor is cached in a volatile field reused across calls, and toJson always
 * writes all five keys.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Device>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appVersion",
      "betaVersion", "model", "os", "osVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "appVersion")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "betaVersion")

  /**
   * Filled on the first reflective construction and reused afterwards; volatile makes the stored
   * reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Device>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Device").append(')')
   }

  override fun fromJson(reader: JsonReader): Device {
    var appVersion: String? = null
    var betaVersion: Boolean? = null
    var model: String? = null
    var os: String? = null
    var osVersion: String? = null
    reader.beginObject()
    // Starts with every bit set. Bits with values 0x4, 0x8 and 0x10 stand for model, os and
    // osVersion, and each bit is cleared when its key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys throw unexpectedNull on an explicit JSON null and leave the mask alone. If
        // they are absent, missingProperty catches that after the loop.
        0 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
        1 -> betaVersion = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("betaVersion", "betaVersion", reader)
        2 -> {
          model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE3 is all bits minus 0x4, 0x8 and 0x10, the mask after all three defaulted keys were
    // read. For example, reading only model leaves 0xFFFFFFFB, so the else branch runs.
    if (mask0 == 0xFFFFFFE3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Device(
          appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion",
              reader),
          betaVersion = betaVersion ?: throw Util.missingProperty("betaVersion", "betaVersion", reader),
          model = model as String,
          os = os as String,
          osVersion = osVersion as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Device> = this.constructorRef ?:
          Device::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .apply { this@DeviceJsonAdapter.constructorRef = this }
      // The synthetic constructor receives the mask, and each still-set bit selects that
      // parameter's default. The nulls passed for absent fields are therefore not used.
      return localConstructor.newInstance(
          appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
          betaVersion ?: throw Util.missingProperty("betaVersion", "betaVersion", reader),
          model,
          os,
          osVersion,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("betaVersion")
    booleanAdapter.toJson(writer, value_.betaVersion)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.endObject()
  }
}
