// Stand-in for the bike backend (the REST API that PonBikeApi calls at https://backend.example/api/),
// which is not rebuilt: an HTTP server on this machine (OkHttp's mockwebserver) that answers each path
// and method of PonBikeApi under /api/ with bodies of the shapes the app's models and JSON adapters
// read. It starts from seed.json beside this file and keeps in memory what the app sends. Test and run
// code only (a test source root in pom.xml); README-backend.md says how to start it.
package bike.pon.connected.backend

import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

@Suppress("UNCHECKED_CAST")
class StandInBackend(seedJson: String = defaultSeed()) : Dispatcher() {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val seed = json.fromJson(seedJson) as Map<String, Any?>
    private fun list(key: String) = (seed[key] as List<Map<String, Any?>>).map { it.toMutableMap() }

    val accounts = list("accounts").associateBy { (it["user"] as Map<String, Any?>)["id"] as String }
        .mapValues { (_, a) -> a.also { it["user"] = (it["user"] as Map<String, Any?>).toMutableMap() } }.toMutableMap()
    val bicycles = list("bicycles").associateBy { (it["bicycle"] as Map<String, Any?>)["id"] as String }
        .mapValues { (_, b) ->
            b.also {
                it["bicycle"] = (it["bicycle"] as Map<String, Any?>).toMutableMap()
                it["telemetry"] = (it["telemetry"] as Map<String, Any?>).mapValues { (_, t) -> (t as Map<String, Any?>).toMutableMap() }.toMutableMap()
            }
        }.toMutableMap()
    val notifications = list("notifications").associateBy { it["id"] as String }.toMutableMap()
    val trips = list("trips").associateBy { (it["trip"] as Map<String, Any?>)["id"] as String }.toMutableMap()
    val faq = list("faq")
    val pois = list("pois")

    /** Access token -> user id, refresh token -> user id; what the app sent besides the state above. */
    val accessTokens = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, String>()
    val fcmTokens = mutableMapOf<String, String>()
    val passwordResets = mutableListOf<String>()
    val issues = mutableListOf<Map<String, Any?>>()
    val commands = mutableListOf<String>()
    /** Every call as "METHOD path" (with the grant type for v3/auth). */
    val calls = mutableListOf<String>()
    private var counter = 0

    /** Makes every access token handed out so far unknown, as after its expiry (the refresh tokens stay). */
    @Synchronized
    fun expireAccessTokens() = accessTokens.clear()

    private fun user(id: String) = accounts.getValue(id)["user"] as MutableMap<String, Any?>
    private fun bike(id: String) = bicycles[id]?.get("bicycle") as MutableMap<String, Any?>?
    private fun telemetry(id: String) = bicycles.getValue(id)["telemetry"] as MutableMap<String, MutableMap<String, Any?>>

    private fun ok(body: Any? = null) = MockResponse().setResponseCode(if (body == null) 204 else 200)
        .apply { if (body != null) setHeader("Content-Type", "application/json").setBody(json.toJson(body)) }

    private fun error(status: Int, code: String, message: String) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("exceptionType" to "ConnectException", "errorMessage" to message, "errorCode" to code)))

    private fun newToken(userId: String): Map<String, Any?> {
        counter++
        val access = "at-$counter-$userId"
        val refresh = "rt-$counter-$userId"
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return mapOf("access_token" to access, "token_type" to "bearer", "expires_in" to 3600,
            "refresh_token" to refresh, "user_id" to userId)
    }

    private fun form(body: String) = body.split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun withTelemetry(id: String): Map<String, Any?> {
        val entry = bicycles.getValue(id)
        val distance = (entry["distance"] as Map<String, Any?>?)?.plus(mapOf("id" to id, "period" to "WEEK", "resolution" to "DAY"))
        return mapOf("bicycle" to entry["bicycle"], "distance" to distance) + telemetry(id)
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments.dropWhile { it != "api" }.drop(1)
        val path = segments.joinToString("/")
        val method = request.method!!
        val body = request.body.readUtf8()
        val input = if (body.startsWith("{")) json.fromJson(body) as Map<String, Any?> else emptyMap()
        if (request.getHeader("No-Authorization") != null) return error(400, "APP_000", "No-Authorization marker was sent")
        val bearer = request.getHeader("Authorization")?.removePrefix("Bearer ")
        calls += "$method $path" + if (path == "v3/auth") " " + form(body)["grant_type"] else ""

        // Calls without sign-in
        when {
            method == "POST" && path == "v3/register" -> {
                val email = input["emailAddress"] as String?
                if (email == null || !email.contains('@')) return error(400, "APP_023", "Email address invalid")
                if (accounts.values.any { (it["user"] as Map<*, *>)["emailAddress"] == email })
                    return error(409, "APP_022", "Username already exists")
                val id = "user-${accounts.size + 1}"
                accounts[id] = mutableMapOf("password" to input["password"], "user" to mutableMapOf<String, Any?>(
                    "emailAddress" to email, "firstName" to input["firstName"], "id" to id, "lastName" to input["lastName"],
                    "preferredDealerId" to null, "shareDataWithDealer" to false, "theftNotificationSound" to "default"))
                return ok(newToken(id))
            }
            method == "POST" && path == "v3/auth" -> {
                val fields = form(body)
                return when (fields["grant_type"]) {
                    "password" -> accounts.values.firstOrNull {
                        (it["user"] as Map<*, *>)["emailAddress"] == fields["username"] && it["password"] == fields["password"]
                    }?.let { ok(newToken((it["user"] as Map<*, *>)["id"] as String)) }
                        ?: error(400, "APP_017", "Credentials invalid")
                    "refresh_token" -> refreshTokens.remove(fields["refresh_token"])?.let { ok(newToken(it)) }
                        ?: error(400, "APP_017", "Refresh token invalid")
                    else -> error(400, "APP_000", "Unknown grant type")
                }
            }
            method == "PUT" && path == "v3/password/request-link" -> {
                val email = input["emailAddress"]
                if (accounts.values.none { (it["user"] as Map<*, *>)["emailAddress"] == email })
                    return error(404, "APP_028", "Username unknown")
                passwordResets += email as String
                return ok()
            }
            method == "GET" && path == "v3/minimum-version/android" -> return ok(mapOf("content" to seed["minimumVersion"]))
            method == "GET" && path == "health-watcher/v0/health" -> return ok(seed["health"])
            method == "GET" && path == "v3/faq" -> return ok(faq.filter { it["language"] == url.queryParameter("lang") })
            method == "GET" && path == "v3/faq/search" -> {
                val term = url.queryParameter("term").orEmpty().lowercase()
                return ok(faq.filter { it["language"] == url.queryParameter("lang") &&
                        ("${it["title"]} ${it["body"]}").lowercase().contains(term) })
            }
            method == "GET" && segments.size == 3 && path.startsWith("v3/faq/") ->
                return faq.firstOrNull { it["id"] == segments[2] }?.let { ok(it) } ?: error(404, "APP_000", "No such question")
            method == "GET" && path == "v3/pois" -> return ok(pois)
            // the image host of the bicycle pictures (BicycleCarouselAdapter, -Dbike.images.url): one small PNG
            method == "GET" && path.startsWith("v1/productionprofiles/") && path.endsWith("/image") ->
                return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(bicyclePng))
        }

        // Calls that need a valid access token
        val userId = accessTokens[bearer] ?: return MockResponse().setResponseCode(401)
        val me = user(userId)
        val myBikes = bicycles.keys.filter { bike(it)!!["userId"] == userId }
        if (segments.size >= 3 && segments[1] == "bikes" && segments[0] != "v3" || (path.startsWith("v3/bikes/") && segments.size > 3)) {
            val bikeId = segments[2]
            val b = bike(bikeId) ?: return error(404, "BMS_018", "Bicycle invalid")
            if (b["userId"] != userId) return MockResponse().setResponseCode(403)
            val action = segments.drop(3).joinToString("/")
            commands += "$method $action $bikeId"
            when {
                method == "PUT" && action == "nickname" -> b["nickname"] = input["nickname"]
                method == "PUT" && action == "lockstatus" -> telemetry(bikeId)["lockTelemetry"] = mutableMapOf("id" to bikeId,
                    "lastUpdatedOn" to System.currentTimeMillis(), "lockState" to if (input["locked"] == true) "LOCKED" else "UNLOCKED")
                method == "PUT" && action.startsWith("insurer/") -> b["insurerId"] = segments[4]
                method == "DELETE" && action == "insurer" -> b["insurerId"] = null
                method == "PUT" && action == "theft/detection/mode" -> telemetry(bikeId)["theftProtectionTelemetry"] = mutableMapOf(
                    "id" to bikeId, "lastUpdatedOn" to System.currentTimeMillis(), "switchedOn" to input["enabled"])
                method == "PUT" && action.startsWith("settings/") -> {
                    val on = segments.last() == "enable"
                    when (segments[4]) {
                        "TRIP_TRACKING" -> b["tripTrackingEnabled"] = on
                        "MODULE_BATTERY_MANAGEMENT" -> b["automaticChargingEnabled"] = on
                        "NOTIFICATION_BATTERY_LOW" -> b["notifyOnBatteryLow"] = on
                        "NOTIFICATION_BATTERY_FULL" -> b["notifyOnBatteryFull"] = on
                        else -> return error(400, "APP_000", "Unknown setting")
                    }
                }
                method == "PUT" && action.startsWith("auto-charging/") -> b["automaticChargingEnabled"] = segments.last() == "enable"
                method == "PUT" && action.startsWith("trip-tracking/") -> b["tripTrackingEnabled"] = segments.last() == "enable"
                method == "PUT" && action.startsWith("drive-unit/") -> telemetry(bikeId)["driveUnitLockDesiredTelemetry"] = mutableMapOf(
                    "id" to bikeId, "lastUpdatedOn" to System.currentTimeMillis(), "lockState" to if (segments.last() == "lock") "LOCKED" else "UNLOCKED")
                method == "POST" && action == "reset-trip-counter" -> {
                    b["tripCounterResetOn"] = System.currentTimeMillis()
                    b["tripCounterResetPoint"] = (telemetry(bikeId)["odometerTelemetry"]?.get("km") as Double?) ?: 0.0
                }
                method == "POST" && action == "theft/report" -> telemetry(bikeId)["theftTelemetry"] = mutableMapOf(
                    "id" to bikeId, "lastUpdatedOn" to System.currentTimeMillis(), "theftState" to "LOST")
                method == "POST" && action == "theft/cancel" -> telemetry(bikeId)["theftTelemetry"] = mutableMapOf(
                    "id" to bikeId, "lastUpdatedOn" to System.currentTimeMillis(), "theftState" to "NONE")
                method == "POST" && action == "flash-lights" -> {}
                method == "GET" && action == "activity/distance" -> return ok(withTelemetry(bikeId)["distance"])
                method == "DELETE" && action == "pairing" -> b["userId"] = null
                else -> return error(404, "APP_000", "No such call: $method $path")
            }
            return ok()
        }
        when {
            method == "GET" && path == "v3/user" -> return ok(me)
            method == "DELETE" && path == "v3/users/$userId" -> {
                accounts.remove(userId); accessTokens.values.removeAll { it == userId }; return ok()
            }
            method == "GET" && path == "v3/bikes" -> return ok(myBikes.map { bike(it) })
            method == "GET" && path == "v3/bikes-with-telemetry" -> return ok(myBikes.map { withTelemetry(it) })
            method == "GET" && path.startsWith("v3/bikes/") ->
                return bicycles.keys.firstOrNull { bike(it)!!["moduleId"] == segments[2] || it == segments[2] }
                    ?.let { ok(bike(it)) } ?: error(404, "BMS_018", "Bicycle invalid")
            method == "POST" && path == "v4/bicycles/pairing" -> {
                val id = bicycles.keys.firstOrNull { bike(it)!!["frameNumber"] == url.queryParameter("frameNumber") }
                    ?: return error(404, "BMS_018", "Bicycle invalid")
                val b = bike(id)!!
                if (b["activationCode"] != url.queryParameter("activationCode")) return error(400, "APP_008", "Invalid activation code")
                if (b["userId"] == userId) return error(409, "ADS_001", "Already paired with this user")
                if (b["userId"] != null) return error(409, "APP_013", "Paired with another user")
                b["userId"] = userId
                return ok(mapOf("id" to id))
            }
            method == "DELETE" && segments.size == 4 && path.startsWith("v4/bicycles/") && segments[3] == "pairing" -> {
                val b = bike(segments[2]) ?: return error(404, "BMS_018", "Bicycle invalid")
                if (b["userId"] != userId) return error(409, "APP_007", "Bicycle not paired")
                b["userId"] = null
                return ok()
            }
            method == "GET" && path == "v3/notifications" -> return ok(notifications.values.filter { it["userId"] == userId })
            method == "PUT" && path.startsWith("v1/notifications/") && segments.size == 4 -> {
                val n = notifications[segments[2]]?.takeIf { it["userId"] == userId } ?: return error(404, "APP_000", "No such notification")
                n["unread"] = segments[3] == "mark-as-unread"
                return ok()
            }
            method == "DELETE" && path.startsWith("v1/notifications/") -> {
                notifications[segments[2]]?.takeIf { it["userId"] == userId } ?: return error(404, "APP_000", "No such notification")
                notifications.remove(segments[2]); return ok()
            }
            method == "PUT" && path == "v3/notifications/fcm/register" -> { fcmTokens[userId] = input["token"] as String; return ok() }
            method == "PUT" && path == "v1/notifications/fcm/unregister" -> { fcmTokens.remove(userId); return ok() }
            method == "GET" && path == "v3/latest-release-version/ANDROID" -> return ok(mapOf("content" to seed["latestReleaseVersion"]))
            method == "POST" && path == "v3/issue" -> { issues += input; return ok() }
            method == "PUT" && path.startsWith("v3/dealers/") && segments.last() == "preferred" -> {
                me["preferredDealerId"] = if (input["content"] == true) segments[2] else null; return ok()
            }
            method == "GET" && path == "v1/trips" ->
                return ok(trips.values.map { it["trip"] as Map<*, *> }.filter { it["bikeId"] in myBikes })
            method == "GET" && path.startsWith("v1/trips/") && segments.last() == "points" -> {
                val trip = trips[segments[2]] ?: return error(404, "APP_000", "No such trip")
                if ((trip["trip"] as Map<*, *>)["bikeId"] !in myBikes) return MockResponse().setResponseCode(403)
                return ok(trip["points"])
            }
            method == "DELETE" && path.startsWith("v1/trips/") -> {
                val trip = trips[segments[2]] ?: return error(404, "APP_000", "No such trip")
                if ((trip["trip"] as Map<*, *>)["bikeId"] !in myBikes) return MockResponse().setResponseCode(403)
                trips.remove(segments[2]); return ok()
            }
        }
        return error(404, "APP_000", "No such call: $method $path")
    }

    /** Serves on the loopback address; the app's base URL is then [baseUrl]. */
    fun start(port: Int = 0): MockWebServer = MockWebServer().also {
        it.dispatcher = this
        it.start(InetAddress.getLoopbackAddress(), port)
    }

    companion object {
        /** A 1x1 PNG, the picture of every production profile. */
        private val bicyclePng = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

        fun defaultSeed(): String = StandInBackend::class.java.getResource("seed.json")!!.readText()
        fun baseUrl(server: MockWebServer) = server.url("/api/").toString()
    }
}

/**
 * Starts the stand-in on 127.0.0.1: port from the first argument or -Dstandin.port (default 8080),
 * seed file from the second argument or -Dstandin.seed (default seed.json).
 */
fun main(args: Array<String>) {
    val seed = (args.getOrNull(1) ?: System.getProperty("standin.seed"))?.let { java.io.File(it).readText() }
        ?: StandInBackend.defaultSeed()
    val server = StandInBackend(seed).start((args.getOrNull(0) ?: System.getProperty("standin.port"))?.toInt() ?: 8080)
    println("Stand-in backend at ${StandInBackend.baseUrl(server)} (run the app with -Dbike.backend.url=${StandInBackend.baseUrl(server)})")
}
