package bike.pon.connected.network

import com.hivemq.client.internal.mqtt.handler.subscribe.MqttSubscriptionHandler
import java.util.function.BiConsumer

/**
 * kind 0 needs an MqttManager target and ignores both arguments. Other kinds forward them with
 * unchecked casts.
 */
class CompletionCallback(
    private val target: Any,
    private val kind: Int
) : BiConsumer<Any?, Any?> {
    override fun accept(t: Any?, u: Any?) {
        when (kind) {
            0 -> {
                (target as MqttManager).connect()
            }
            else -> {
                MqttSubscriptionHandler.b(
                    target as MqttSubscriptionHandler,
                    t as Int?,
                    u as List<Nothing>?
                )
            }
        }
    }
}
