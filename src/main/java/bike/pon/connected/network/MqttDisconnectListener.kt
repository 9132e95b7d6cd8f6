package bike.pon.connected.network

import androidx.lifecycle.Lifecycle
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener
import com.hivemq.client.mqtt.mqtt3.lifecycle.Mqtt3ClientDisconnectedContext
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MqttDisconnectListener(
    private val manager: MqttManager
) : MqttClientDisconnectedListener {
    override fun onDisconnected(context: MqttClientDisconnectedContext) {
        Timber.d("Disconnected - cause: ${context.cause}")
        // A blank token means there is no session, and a destroyed owner no use for the client,
        // so reconnecting is turned off below.
        if (manager.accessTokenOrEmpty.isNotBlank() &&
            manager.owner.lifecycle.currentState != Lifecycle.State.DESTROYED
        ) {
            // Reconnect
            val mqtt3Context = (context as? Mqtt3ClientDisconnectedContext)
            // Token and secret are read at each disconnect. A context that is not MQTT 3 makes the
            // whole chain a no-op.
            mqtt3Context?.reconnector
                ?.reconnect(true)
                ?.delay(5, TimeUnit.SECONDS)
                ?.connectWith()
                ?.cleanSession(true)
                ?.simpleAuth()
                ?.username(manager.accessTokenOrEmpty)
                ?.password(manager.secretBytes)
                ?.applySimpleAuth()
                ?.applyConnect()
        } else {
            // Not authenticated, or the owner is gone - don't reconnect
            context.reconnector.reconnect(false)
        }
    }
}
