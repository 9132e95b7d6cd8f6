/*
 * Standalone helpers for integer arithmetic, string building and formatting, MQTT auth
 * disconnects, Bundle key lookup and compare-and-swap loops over Unsafe. A separate class serves
 * as a no-op transport schedule callback and as a marker listener that consumes clicks. The
 * top-level functions share no state.
 */
package common

import android.os.Bundle
import android.util.Log

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.hivemq.client.internal.mqtt.handler.disconnect.MqttDisconnectUtil
import com.hivemq.client.internal.mqtt.message.auth.MqttAuth
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5AuthException
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode

import io.netty.channel.Channel

import java.lang.reflect.Type

import sun.misc.Unsafe

/**
 * Multiplies before dividing, so truncation happens once: 7.scaleAndOffset(3, 2, 1) is 21 / 2 + 1
 * = 11.
 */
fun Int.scaleAndOffset(multiplier: Int, divisor: Int, offset: Int) = (this * multiplier / divisor) + offset
/**
 * A null receiver becomes the string "null", so null.lengthPlus(1) is 5.
 */
fun String?.lengthPlus(offset: Int) = this.toString().length + offset
/**
 * Boolean.hashCode is 1231 for true and 1237 for false, so true.hashMix(1, 2) is (1231 + 1) * 2 =
 * 2464.
 */
fun Boolean.hashMix(a: Int, b: Int) = (this.hashCode() + a) * b
/**
 * If both keys are equal, value2 replaces value; the returned key is always key2.
 */
fun HashMap<Int, String>.putPair(key: Int, value: String, key2: Int, value2: String): Int {
    this[key] = value
    this[key2] = value2
    return key2
}
/**
 * capacity only sizes the builder's initial buffer; the output is text followed by number.
 */
fun buildString(capacity: Int, text: String, number: Int) = StringBuilder(capacity)
    .append(text).append(number).toString()
fun buildStringFive(capacity: Int, text1: String, number1: Int, text2: String, number2: Int) =
    StringBuilder(capacity).append(text1).append(number1).append(text2).append(number2).toString()
fun appendClassNames(clazz: Class<*>, sb: StringBuilder, open: String, close: String): String {
    sb.append(clazz.simpleName)
    sb.append(open)
    sb.append(clazz.simpleName)
    sb.append(close)
    return sb.toString()
}
fun concatType(prefix: String, type: Type) = prefix + type
fun appendChar(sb: StringBuilder, str: String, char: Char) = sb.append(str).append(char).toString()
/**
 * copyOf pads with nulls when count exceeds the array size and drops the tail when it is smaller,
 * before the arguments are spread into format.
 */
fun formatArgs(args: Array<out Any?>, count: Int, format: String): String {
    return String.format(format, *args.copyOf(count))
}

fun disconnectWithAuthError(
    brokerInfo: MqttAuth,
    reason: String,
    channel: Channel,
    code: Mqtt5DisconnectReasonCode,
) {
    MqttDisconnectUtil.disconnect(
        channel, code, Mqtt5AuthException(brokerInfo, reason)
    )
}
fun logAppended(sb: StringBuilder, firstStr: String, middleStr: String, lastStr: String, tag: String) {
    sb.append(firstStr)
    sb.append(middleStr)
    sb.append(lastStr)
    Log.w(tag, sb.toString())
}
/**
 * The class loader is set before containsKey, which unparcels the bundle and may need it to
 * resolve classes.
 */
fun bundleHasKey(bundle: Bundle, clazz: Class<*>, key: String): Boolean {
    bundle.classLoader = clazz.classLoader
    return bundle.containsKey(key)
}
/**
 * Retries while the swap fails but the field still holds expected by identity. Returns false once
 * another value is seen and true after a successful swap.
 */
fun casLoopObject(
    unsafe: Unsafe,
    obj: Any?,
    offset: Long,
    expected: Any?,
    update: Any?,
): Boolean {
    while (true) {
        val compareAndSwap = unsafe.compareAndSwapObject(
            obj,
            offset,
            expected,
            update
        )
        if (compareAndSwap) {
            return true
        } else if (unsafe.getObject(
                obj,
                offset
            ) !== expected
        ) break
    }
    return false
}
/**
 * Same loop with null as the expected value: returns false once the field is non-null.
 */
fun casLoopNull(
    unsafe: Unsafe,
    obj: Any?,
    offset: Long,
    update: Any?,
): Boolean {
    while (true) {
        val compareAndSwap = unsafe.compareAndSwapObject(
            obj,
            offset,
            null,
            update
        )
        if (compareAndSwap) {
            return true
        } else if (unsafe.getObject(obj, offset) != null) break
    }
    return false
}

class CommonUtils : TransportScheduleCallback, GoogleMap.OnMarkerClickListener {

    override fun onSchedule(error: Exception?) {
        // The scheduling result is not used
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour is skipped.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Consume the click so the default marker behaviour does not run
        return true
    }
    /**
     * Two distinct instances, so they are not the same object.
     */
    companion object {
        val INSTANCE = CommonUtils()
        val SECOND_INSTANCE = CommonUtils()
    }
}
