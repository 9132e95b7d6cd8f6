/*
 * Adapts MQTT 3 connect and simple-auth views onto HiveMQ's internal objects, with the type chosen
 * at construction deciding what target holds and how the argument is cast. Type 0 copies a connect
 * message into a reconnector; every other type sets authentication on a connect builder and
 * returns that builder's e() result.
 */
package mqtt;

import com.hivemq.client.internal.mqtt.lifecycle.MqttClientReconnector;
import com.hivemq.client.internal.mqtt.lifecycle.mqtt3.Mqtt3ClientReconnectorView;
import com.hivemq.client.internal.mqtt.message.auth.MqttSimpleAuth;
import com.hivemq.client.internal.mqtt.message.auth.mqtt3.Mqtt3SimpleAuthView;
import com.hivemq.client.internal.mqtt.message.connect.MqttConnect;
import com.hivemq.client.internal.mqtt.message.connect.mqtt3.Mqtt3ConnectView;
import com.hivemq.client.internal.mqtt.message.connect.mqtt3.Mqtt3ConnectViewBuilder;
import com.hivemq.client.internal.util.Checks;

import java.util.Objects;
import java.util.function.Function;

public final class ConnectAuthFunction implements Function {

    public final int type;
    public final Object target;

    public ConnectAuthFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                Mqtt3ClientReconnectorView reconnectorView = (Mqtt3ClientReconnectorView) this.target;
                Mqtt3ConnectView connectView = (Mqtt3ConnectView) obj;
                MqttClientReconnector reconnector = reconnectorView.a;
                Checks.f(connectView, Mqtt3ConnectView.class, "Connect");
                MqttConnect connect = connectView.b;
                // reconnector.e() runs before the new connect is stored in f, and Checks.f is
                // called on each value before its field is read.
                reconnector.e();
                Checks.f(connect, MqttConnect.class, "Connect");
                reconnector.f = connect;
                return reconnectorView;
            }
            default: {
                Mqtt3ConnectViewBuilder builder = (Mqtt3ConnectViewBuilder) this.target;
                Mqtt3SimpleAuthView authView = (Mqtt3SimpleAuthView) obj;
                Objects.requireNonNull(builder);
                MqttSimpleAuth auth;
                // A null auth view is accepted and stores null in builder.d, so passing null
                // clears any earlier authentication.
                if (authView == null) {
                    auth = null;
                } else {
                    Checks.f(authView, Mqtt3SimpleAuthView.class, "Simple auth");
                    auth = authView.a;
                }
                builder.d = auth;
                return builder.e();
            }
        }
    }
}
