/*
 * Serializes IssueRequestBody as a JSON object. The nested device is delegated to a Device adapter
 * obtained from Moshi, and strings go to nullable or non-null String adapters. fromJson requires
 * device and message, accepts null or absent frameNumber and phoneNumber, and skips unknown keys.
 * toJson writes all four keys.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IssueRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IssueRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device", "frameNumber",
      "message", "phoneNumber")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java,
      emptySet(), "device")

  /**
   * String resolved as nullable; frameNumber and phoneNumber share this adapter, so a JSON null
   * passes through as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "frameNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("IssueRequestBody").append(')')
   }

  override fun fromJson(reader: JsonReader): IssueRequestBody {
    var device: Device? = null
    var frameNumber: String? = null
    var message: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            device = deviceAdapter.fromJson(reader)
            if (device == null) {
                throw Util.unexpectedNull("device", "device", reader)
            }
        }
        // There is no null check here, so an explicit null and a missing key both leave
        // frameNumber null.
        1 -> frameNumber = nullableStringAdapter.fromJson(reader)
        2 -> {
            message = stringAdapter.fromJson(reader)
            if (message == null) {
                throw Util.unexpectedNull("message", "message", reader)
            }
        }
        3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing device or message raises missingProperty here, only after the whole object has
    // been consumed.
    return IssueRequestBody(
        device = device ?: throw Util.missingProperty("device", "device", reader),
        frameNumber = frameNumber,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        phoneNumber = phoneNumber
    )
  }

  /**
   * A null body is rejected outright; callers that need null support wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: IssueRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("frameNumber")
    // A null frameNumber reaches the writer as a null value. Whether the key is then emitted
    // follows the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.frameNumber)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }
}
