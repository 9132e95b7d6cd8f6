package bike.pon.connected.network

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptConnectMessage
import io.moquette.interception.messages.InterceptSubscribeMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A real MQTT broker (moquette) on 127.0.0.1, TLS only, for the MQTT tests and for runs
 * (README-mqtt.md). Its key pair is made with the JDK's keytool at start (certificate for
 * 127.0.0.1 and localhost); [trustStore] holds it, for javax.net.ssl.trustStore.
 */
class TlsMqttBroker(val port: Int = ServerSocket(0).use { it.localPort }) {
    private val dir: File = Files.createTempDirectory("mqtt-broker").toFile()
    val trustStore = File(dir, "broker.p12")
    private val server = Server()
    /** user names of the CONNECTs and topic filters of the SUBSCRIBEs, in arrival order */
    val connects = CopyOnWriteArrayList<String>()
    val subscriptions = CopyOnWriteArrayList<String>()

    fun start(): TlsMqttBroker {
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "broker", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "2",
            "-storetype", "PKCS12", "-keystore", trustStore.path,
            "-storepass", PASSWORD, "-keypass", PASSWORD
        ).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "keytool failed: $output" }
        val config = MemoryConfig(Properties()).apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", "disabled")
            setProperty("ssl_port", port.toString())
            setProperty("jks_path", trustStore.path)
            setProperty("key_store_type", "pkcs12")
            setProperty("key_store_password", PASSWORD)
            setProperty("key_manager_password", PASSWORD)
            setProperty("allow_anonymous", "true")
            setProperty("persistence_enabled", "false")
            setProperty("data_path", dir.path)
        }
        server.startServer(config, listOf(object : AbstractInterceptHandler() {
            override fun getID() = "test"
            override fun onSessionLoopError(error: Throwable) {}
            override fun onConnect(msg: InterceptConnectMessage) {
                connects += msg.username
            }
            override fun onSubscribe(msg: InterceptSubscribeMessage) {
                subscriptions += msg.topicFilter
            }
        }))
        return this
    }

    /** Points the app's MQTT host at this broker and has this JVM (only) trust its certificate. */
    fun useForThisJvm(): TlsMqttBroker {
        System.setProperty("mqtt.host", "127.0.0.1")
        System.setProperty("mqtt.port", port.toString())
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return this
    }

    fun publish(topic: String, payload: String) {
        server.internalPublish(
            MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.toByteArray())).build(),
            "test"
        )
    }

    /** Closes every client connection from the broker's side. */
    fun dropClients() = server.listConnectedClients().forEach { server.disconnectClient(it.clientID) }

    fun stop() {
        server.stopServer()
        dir.deleteRecursively()
    }

    companion object {
        const val PASSWORD = "changeit"

        /** Starts the broker on 127.0.0.1, port mqtt.port (8883), until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val broker = TlsMqttBroker(Integer.getInteger("mqtt.port", 8883)).start()
            println("MQTT broker on 127.0.0.1:${broker.port}; trust store ${broker.trustStore} " +
                "(PKCS12, password $PASSWORD)")
            Thread.currentThread().join()
        }
    }
}
