/*
 * MQTT client connection listener that writes a Timber debug line each time the client reports a
 * connection.
 */
package bike.pon.connected.network;

import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;

import timber.log.Timber;

public final class MqttConnectedLogger implements MqttClientConnectedListener {
    /**
     * A single shared instance that can be registered wherever a listener is needed.
     */
    public static final MqttConnectedLogger INSTANCE = new MqttConnectedLogger();

    @Override
    public final void onConnected(MqttClientConnectedContext eventObject) {
        Timber.d("Client connected!");
    }
}
