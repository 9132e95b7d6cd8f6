package bike.pon.connected.network

import java.util.function.BiConsumer

/**
 * kind 0 needs an MqttManager target and ignores both arguments; there are no other kinds.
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
            else -> {}
        }
    }
}
