/*
 * Reacts to LiveData emissions for the MQTT manager in one of two modes picked by kind. Kind 0
 * takes a bicycle list and swaps topic subscriptions: when any exist it unsubscribes from all,
 * empties the set and subscribes to the new bicycles once the unsubscribe completes, else it
 * subscribes at once. Other kinds take a token and connect, reconnect through disconnect then
 * connect, or disconnect on null. Both modes lock on the manager while touching its client and
 * subscriptions.
 */
package bike.pon.connected.network

import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.Token
import com.hivemq.client.mqtt.MqttClientState
import timber.log.Timber

class MqttStateObserver(
    private val manager: MqttManager,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(updated: Any?) {
        when (kind) {
            0 -> {
                val bicyclesObserved = updated as List<Bicycle>
                Timber.d("Change observed in bicycles:")
                bicyclesObserved.forEach {
                    Timber.d(" -> (id: ${it.id})")
                }
                synchronized(manager) {
                    if (manager.subscriptions.isNotEmpty()) {
                        // For example, with three held filters and an update of two bicycles, one
                        // unsubscribe covers all three, and subscribing to the two bicycles
                        // follows after it completes.
                        val unsubscribeCompletion = manager.client.unsubscribeWith()
                            .addTopicFilters(manager.subscriptions)
                            .send()
                        var subscriptionsString = ""
                        manager.subscriptions.forEach {
                            subscriptionsString += " - $it"
                        }
                        Timber.d("Unsubscribing from $subscriptionsString")
                        manager.subscriptions.clear()
                        // SubscribeCallback kind 0 ignores its arguments, so subscribing follows
                        // even a failed unsubscribe.
                        unsubscribeCompletion.whenComplete(
                            SubscribeCallback(manager, bicyclesObserved)
                        )
                    } else {
                        manager.subscribeToBicycles(bicyclesObserved)
                    }
                }
            }
            else -> {
                val tokenObserved = updated as Token?
                if (tokenObserved != null) {
                    synchronized(manager) {
                        // connect() in the CONNECTED state runs only after disconnect() completes.
                        // Other states are left alone.
                        when (manager.client.state) {
                            MqttClientState.DISCONNECTED -> manager.connect()
                            MqttClientState.CONNECTED -> {
                                // CompletionCallback kind 0 likewise calls connect() whatever
                                // disconnect() returned.
                                manager.client
                                    .disconnect()
                                    .whenComplete(
                                        CompletionCallback(manager, 0)
                                    )
                            }
                            else -> {}
                        }
                    }
                } else {
                    // A null token calls disconnect() without the lock and never reconnects.
                    manager.client.disconnect()
                }
            }
        }
    }
}
