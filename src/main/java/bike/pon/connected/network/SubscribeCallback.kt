/*
 * Serves as the completion handler for MQTT futures, in two modes fixed by the private kind that
 * each public constructor sets. Kind 0 runs after an unsubscribe and subscribes to the bicycle
 * list it was given. Kind 1 runs after a subscribe and records its topic filter. The result value
 * is ignored in both modes, and only kind 1 checks the throwable.
 */
package bike.pon.connected.network

import bike.pon.connected.data.model.Bicycle
import com.hivemq.client.mqtt.datatypes.MqttTopicFilter
import java.util.function.BiConsumer
import timber.log.Timber

class SubscribeCallback private constructor(
    private val kind: Int,
    private val manager: MqttManager,
    private val topicFilter: MqttTopicFilter?,
    private val observedValue: List<Bicycle>?
) : BiConsumer<Any?, Throwable?> {

    constructor(
        manager: MqttManager,
        observedValue: List<Bicycle>
    ) : this(
        kind = 0,
        manager = manager,
        topicFilter = null,
        observedValue = observedValue
    )

    constructor(
        topicFilter: MqttTopicFilter,
        manager: MqttManager
    ) : this(
        kind = 1,
        manager = manager,
        topicFilter = topicFilter,
        observedValue = null
    )

    override fun accept(
        t: Any?,
        u: Throwable?
    ) {
        if (kind == 1) {
            if (u == null) {
                Timber.d("Subscribed to (topic: $topicFilter)")
                // Only a successful subscribe is recorded, so a failed topic stays out of the set
                // that the next bicycle update unsubscribes from.
                manager.subscriptions.add(topicFilter!!)
            } else {
                Timber.e("Subscription failed (topic: $topicFilter) -> ${u.localizedMessage}")
            }
        } else {
            manager.subscribeToBicycles(observedValue!!)
        }
    }
}
