package bike.pon.connected.network

import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener
import com.hivemq.client.mqtt.mqtt3.lifecycle.Mqtt3ClientDisconnectedContext
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MqttDisconnectListener(
    private val manager: MqttManager
) : MqttClientDisconnectedListener {
    override fun onDisconnected(context: MqttClientDisconnectedContext) {
        Timber.a("Disconnected - cause: ${context.c()}")
        // A blank token means there is no session, so reconnecting is turned off below.
        if (manager.accessTokenOrEmpty.isNotBlank()) {
            // Reconnect
            val mqtt3Context = (context as? Mqtt3ClientDisconnectedContext)
            // Token and secret are read at each disconnect. A context that is not MQTT 3 makes the
            // whole chain a no-op.
            mqtt3Context?.a()
                ?.b(true)
                ?.a(5, TimeUnit.SECONDS)
                ?.c()
                ?.c(true)
                ?.d()
                ?.c(manager.accessTokenOrEmpty)
                ?.b(manager.secretBytes)
                ?.a()
                ?.b()
        } else {
            // Not authenticated - don't reconnect
            context.a().b(false)
        }
    }
}
