/*
 * Keeps an MQTT 3 client subscribed to the telemetry of the user's bicycles and feeds decoded
 * messages into the bicycle repository. Each manager builds one async TLS client with its own
 * random-suffixed id and registers observers on the bicycle list and the token LiveData, both
 * bound to the owner; the owner's destruction disconnects the client. Each bicycle gets the filter
 * bikes/<id>/v2/#, and every arriving publish is matched to an MqttTopic, parsed with Moshi and
 * upserted on externalScope using dispatcher. connect() needs a token and sends the access token
 * as the user name.
 */
package bike.pon.connected.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.util.Manufacturer
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.datatypes.MqttTopicFilter
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient
import com.hivemq.client.mqtt.mqtt3.Mqtt3Client
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.java
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MqttManager(
    internal val owner: LifecycleOwner,
    private val tokenProvider: TokenProvider,
    private val bicycleRepository: BicycleRepository,
    private val externalScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    manufacturer: Manufacturer,
) {
    private val topicRoot = "bikes"
    /**
     * For example, a manufacturer id M gives M_ANDROID_ followed by a fresh UUID, so two managers
     * never share a client id.
     */
    private val clientId = manufacturer.id + "_ANDROID_" + UUID.randomUUID().toString()
    private val moshi: Moshi = Moshi.Builder().build()
    internal val secretBytes = "APP_SECRET".toByteArray(Charsets.UTF_8)
    // Added to from the client's threads (SubscribeCallback), cleared on unsubscribing
    internal val subscriptions: MutableList<MqttTopicFilter> = CopyOnWriteArrayList()
    // The system properties mqtt.host and mqtt.port point the client at another broker (README)
    private val host = System.getProperty("mqtt.host", "mqtt.bikes.example")
    /**
     * 8883 is the standard MQTT-over-TLS port, which fits sslWithDefaultConfig.
     */
    internal val client: Mqtt3AsyncClient = Mqtt3Client.builder()
        .identifier(clientId)
        .addConnectedListener(MqttConnectedLogger.INSTANCE)
        // disconnect() fails while a connect or a due reconnect is under way: a client that connects
        // once its owner is gone is disconnected then
        .addConnectedListener { if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) client.disconnect() }
        .addDisconnectedListener(MqttDisconnectListener(this))
        .serverHost(host)
        .serverPort(Integer.getInteger("mqtt.port", 8883))
        .sslWithDefaultConfig()
        .buildAsync()

    init {
        Timber.d("New client created (id: $clientId)")
        // Bound to owner, so LiveData stops delivering to these observers once the owner is
        // destroyed.
        bicycleRepository.bicycles.observe(owner, MqttStateObserver(this, 0))
        tokenProvider.tokenLiveData.observe(owner, MqttStateObserver(this, 1))
        // The owner's client goes with it (MqttDisconnectListener does not reconnect it)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) client.disconnect()
        })
    }

    companion object {
        /**
         * Called from the subscription callback; it only decodes the payload as UTF-8 and logs it.
         * Topic matching, JSON parsing and the repository write run on externalScope using
         * dispatcher, so the callback returns without waiting for them.
         */
        fun onMessageArrived(
            manager: MqttManager,
            publish: Mqtt3Publish
        ) {
            val payload = String(
                publish.payloadAsBytes,
                Charsets.UTF_8
            )
            Timber.d("Message arrived (topic: ${publish.topic})")
            Timber.d(" -> $payload")

            val topicName = publish.topic.toString()
            manager.externalScope.launch(manager.dispatcher) {
                // Parsing and saving failures are swallowed
                runCatching {
                    // A topic with nothing after v2 yields "/" and matches no entry; for example,
                    // "bikes/42/v2" drops to an empty list, which joinToString turns into "/".
                    val topic = MqttTopic.values().firstOrNull {
                        // Matches on the levels after "bikes/<id>/v2", e.g.
                        // "bikes/42/v2/battery/charge" becomes "/battery/charge", which is CHARGE.
                        it.path == publish.topic.levels.drop(3).joinToString("/", "/")
                    }
                        ?: throw Exception("Parsing topic to MqttTopic failed")
                    // The adapter comes from the matched entry's telemetryType, so the JSON must
                    // fit that class; a literal null payload parses to null and is rejected.
                    val telemetry = manager.moshi.adapter(topic.telemetryType.java).fromJson(payload)
                        ?: throw JsonDataException("Failed to map message json to object")
                    manager.bicycleRepository.upsertIfLatest(telemetry)
                }
            }
        }
    }

    /**
     * A null list does nothing. Each bicycle gets its own subscribe request, sent without waiting
     * for the previous one. QoS 0 means messages missed while offline are not redelivered. Passing
     * the same bicycle again sends another subscribe for the same filter.
     */
    fun subscribeToBicycles(bicycles: List<Bicycle>?) {
        bicycles?.forEach { bicycle ->
            MqttTopicFilter.builder().addLevel(topicRoot).addLevel(bicycle.id)
                .addLevel("v2").multiLevelWildcard().build().also { topic ->
                    client.subscribeWith()
                        .topicFilter(topic)
                        .qos(MqttQos.AT_MOST_ONCE)
                        .callback { publish ->
                            onMessageArrived(this@MqttManager, publish)
                        }
                        .send()
                        .whenComplete(SubscribeCallback(topic, this@MqttManager))
                        .also { Timber.d("Subscribing to (topic: $topic)") }
                }
        }
    }

    /**
     * Without a token it only logs. cleanSession(true) makes the broker keep no subscriptions from
     * earlier sessions, so subscriptions must be sent again after each connect. The future that
     * send() returns is not waited on.
     */
    fun connect() {
        if (tokenProvider.token != null) {
            Timber.d("Connecting to (host: $host)")

            client.connectWith()
                .cleanSession(true)
                .simpleAuth()
                .username(accessTokenOrEmpty)
                .password(secretBytes)
                .applySimpleAuth()
                .send()
        } else {
            Timber.d("Can't connect, no token available")
        }
    }

    /**
     * Read at each connect, so a refreshed token is used by the next connect; it falls back to ""
     * when the provider has no token or no access token.
     */
    internal val accessTokenOrEmpty: String
        get() = tokenProvider.token?.accessToken ?: ""
}
