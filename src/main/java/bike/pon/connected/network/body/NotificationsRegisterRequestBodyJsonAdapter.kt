/*
 * Reads and writes NotificationsRegisterRequestBody as a flat JSON object of seven strings.
 * fromJson collects each known key into a local and uses a bit mask to record which of the two
 * defaulted fields, osVersion and deviceModel, were present. If both were present, it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor by reflection, so the
 * class's own defaults fill the gaps. The reflected constructor is looked up once and cached in
 * constructorRef. toJson always writes all seven keys in declaration order.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationsRegisterRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationsRegisterRequestBody>() {
  /**
   * The key order here fixes the indexes that selectName returns, and both the when branches in
   * fromJson and the mask bits depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language", "token",
      "notificationVersion", "appVersion", "appBuild", "osVersion", "deviceModel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * Holds the cached defaults constructor and stays null until the first read that lacks a
   * defaulted field; it is volatile so a reference stored by one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef:
      Constructor<NotificationsRegisterRequestBody>? = null

  override fun fromJson(reader: JsonReader): NotificationsRegisterRequestBody {
    var language: String? = null
    var token: String? = null
    var notificationVersion: String? = null
    var appVersion: String? = null
    var appBuild: String? = null
    var osVersion: String? = null
    var deviceModel: String? = null
    // Starts with every bit set; bit n stands for constructor parameter n, and a set bit tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        2 -> notificationVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationVersion",
            "notificationVersion", reader)
        3 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "appVersion", reader)
        4 -> appBuild = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appBuild", "appBuild",
            reader)
        5 -> {
          osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion",
              reader)
          // Clears bit 5, which is osVersion's parameter index, so the value read from JSON is
          // kept instead of the default.
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
              "deviceModel", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with bits 5 and 6 cleared, which means both defaulted fields were read, so
    // the casts below cannot fail. If only osVersion was read, mask0 is 0xffffffdf, and the path
    // below takes deviceModel from Build.MANUFACTURER and Build.MODEL.
    if (mask0 == 0xffffff9f.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return NotificationsRegisterRequestBody(
          language = language ?: throw Util.missingProperty("language", "language", reader),
          token = token ?: throw Util.missingProperty("token", "token", reader),
          notificationVersion = notificationVersion ?: throw Util.missingProperty("notificationVersion",
              "notificationVersion", reader),
          appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
          appBuild = appBuild ?: throw Util.missingProperty("appBuild", "appBuild", reader),
          osVersion = osVersion as String,
          deviceModel = deviceModel as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?: NotificationsRegisterRequestBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Required fields still throw missingProperty here. osVersion and deviceModel may be null at
    // this point because their set mask bits make the constructor use the defaults in place of the
    // passed values.
    return localConstructor.newInstance(
        language ?: throw Util.missingProperty("language", "language", reader),
        token ?: throw Util.missingProperty("token", "token", reader),
        notificationVersion ?: throw Util.missingProperty("notificationVersion", "notificationVersion",
            reader),
        appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        appBuild ?: throw Util.missingProperty("appBuild", "appBuild", reader),
        osVersion,
        deviceModel,
        mask0,
        /* DefaultConstructorMarker */ null as Any?
        )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationsRegisterRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("notificationVersion")
    stringAdapter.toJson(writer, value_.notificationVersion)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("appBuild")
    stringAdapter.toJson(writer, value_.appBuild)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("deviceModel")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsRegisterRequestBody)"
}
