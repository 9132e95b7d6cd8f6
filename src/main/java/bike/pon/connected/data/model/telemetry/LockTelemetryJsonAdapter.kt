/*
 * Converts LockTelemetry to and from a JSON object with id, lastUpdatedOn and lockState. fromJson
 * loops over keys in any order, stores each known value in a nullable local, drops unrecognised
 * keys, and builds the record only after the object ends with all three set. The lock state passes
 * through an enum delegate obtained from Moshi, so it appears in JSON as a string. toJson writes
 * id, lastUpdatedOn and lockState in that order.
 */
package bike.pon.connected.data.model.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LockTelemetryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LockTelemetry>() {
  /**
   * Positions 0, 1 and 2 here are the case labels used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdatedOn", "lockState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastUpdatedOn")

  /**
   * An enum adapter from Moshi, which rejects a string matching no constant, such as "OPEN", with
   * a JsonDataException.
   */
  private val lockStateAdapter: JsonAdapter<LockTelemetry.LockState> =
      moshi.adapter(LockTelemetry.LockState::class.java, emptySet(), "lockState")

  public override fun fromJson(reader: JsonReader): LockTelemetry {
    var id: String? = null
    var lastUpdatedOn: Long? = null
    var lockState: LockTelemetry.LockState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          lastUpdatedOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedOn",
              "lastUpdatedOn", reader)
        }
        2 -> {
          // Both a null and an unknown state stop parsing here, so no partly read record is
          // returned.
          lockState = lockStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lockState",
              "lockState", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in order id, lastUpdatedOn, lockState; the first absent one
    // throws.
    return LockTelemetry(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn",
            "lastUpdatedOn", reader),
        lockState = lockState ?: throw Util.missingProperty("lockState", "lockState", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LockTelemetry?) {
    // Refuses null; callers wanting null output wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("lastUpdatedOn")
    longAdapter.toJson(writer, value.lastUpdatedOn)
    writer.name("lockState")
    lockStateAdapter.toJson(writer, value.lockState)
    writer.endObject()
  }

  /**
   * The 35-character label fits within the initial capacity of 38.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LockTelemetry").append(')') }
}
