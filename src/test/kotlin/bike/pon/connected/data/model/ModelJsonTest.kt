/*
 * Decodes bicycle, telemetry and notification JSON with a Moshi that has no extra adapters or
 * factories added, and checks string resources through the Robolectric application context. The
 * bicycle JSON is shared: it is decoded on its own and also inside a BicycleWithTelemetry.
 */
package bike.pon.connected.data.model

import org.robolectric.RuntimeEnvironment
import android.content.Context
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.error.CredentialsInvalidException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelJsonTest {
    private val moshi = Moshi.Builder().build()
    /**
     * The Robolectric application, used only to resolve string resources.
     */
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * category "speed" is what the decoded bicycle reports as isSpeedPedelec = true, and nickname
     * "Blue" is what detailBody must contain.
     */
    private val bicycleJson = """{"activationCode":null,"automaticChargingEnabled":true,"category":"speed",
        "colour":"black","driveUnitLockFeatureState":"AUTOMATIC","frameNumber":"F1","hasLock":true,"id":"b1",
        "insurerId":"enra","model":"M","moduleId":"m1","nickname":"Blue","notifyOnBatteryFull":false,
        "notifyOnBatteryLow":true,"productionProfileId":"p1","telemetryOverBleSupported":false,
        "theftProtectionLevel":"GEOFENCE","tripCounterResetOn":5,"tripCounterResetPoint":12.5,
        "tripTrackingEnabled":true,"type":"ebike","userId":"u1"}"""

    @Test
    fun decodesBicycleWithTelemetry() {
        val json = """{"bicycle":$bicycleJson,
            "chargeTelemetry":{"id":"b1","lastUpdatedOn":10,"chargePercentage":81.0},
            "rangeTelemetry":{"id":"b1","lastUpdatedOn":11,"rangeInKm":42.5},
            "odometerTelemetry":{"id":"b1","lastUpdatedOn":12,"km":1234.5},
            "moduleChargeTelemetry":{"id":"b1","lastUpdatedOn":13,"chargePercentage":90.0},
            "signalStrengthTelemetry":{"id":"b1","lastUpdatedOn":14,"signalStrength":3,"unknown":[1]},
            "locationTelemetry":{"id":"b1","lastUpdatedOn":15,"accuracyRadius":5.0,"latitude":52.1,"longitude":5.1},
            "theftTelemetry":{"id":"b1","lastUpdatedOn":16,"theftState":"STOLEN"}}"""
        // Decoding succeeds although signalStrengthTelemetry carries an extra "unknown" key, and
        // firmwareTelemetry, absent from the JSON, comes back null.
        val decoded = moshi.adapter(BicycleWithTelemetry::class.java).fromJson(json)!!
        assertEquals("Blue", decoded.bicycle.nickname)
        assertEquals(Insurer.enra, decoded.bicycle.insurerId)
        assertEquals(true, decoded.bicycle.isSpeedPedelec)
        assertEquals(81.0, decoded.chargeTelemetry!!.chargePercentage, 0.0)
        assertEquals(42.5, decoded.rangeTelemetry!!.rangeInKm, 0.0)
        assertEquals(1234.5, decoded.odometerTelemetry!!.km, 0.0)
        assertEquals(90.0, decoded.moduleChargeTelemetry!!.chargePercentage, 0.0)
        assertEquals(3, decoded.signalStrengthTelemetry!!.signalStrength)
        // position is read from locationTelemetry's latitude, 52.1.
        assertEquals(52.1, decoded.position!!.latitude, 0.0)
        assertEquals(TheftTelemetry.TheftState.STOLEN, decoded.theftTelemetry!!.theftState)
        assertNull(decoded.firmwareTelemetry)
    }

    @Test(expected = JsonDataException::class)
    fun telemetryWithoutItsValueIsRejected() {
        // rangeTelemetry lacks rangeInKm, so Moshi throws JsonDataException rather than leaving
        // the value empty.
        moshi.adapter(BicycleWithTelemetry::class.java)
            .fromJson("""{"bicycle":$bicycleJson,"rangeTelemetry":{"id":"b1","lastUpdatedOn":11}}""")
    }

    @Test
    fun decodesNotificationWithItsTextsAndChannel() {
        val json = """{"bicycleId":"b1","body":null,"channel":"THEFT_PROTECTION","createdOn":1700000000000,
            "extendedBody":null,"id":"n1","link1Title":null,"link1Target":null,"link1Type":null,
            "title":null,"type":"LOST","userId":"u1"}"""
        val notification = moshi.adapter(Notification::class.java).fromJson(json)!!
        // unread is absent from the JSON, yet it decodes as true.
        assertEquals(true, notification.unread)
        assertEquals(Notification.Channel.THEFT_PROTECTION, notification.channel)
        // Type LOST resolves to the lost-status title string.
        assertEquals(context.getString(bike.pon.connected.R.string.notification_type_status_lost_title),
            context.getString(notification.getTitleResource()))
        val bicycle = moshi.adapter(Bicycle::class.java).fromJson(bicycleJson)!!
        // detailBody builds its text with the bicycle it is paired with; here it is checked to
        // contain that bicycle's nickname.
        val body = NotificationWithBicycle(notification, bicycle).detailBody(context.resources)
        assertEquals(true, body.contains("Blue"))
    }

    @Test
    fun errorAndModelStringsResolveThroughBothRClasses() {
        // Both R classes must hold the same id for this string, so either can be used to look it
        // up.
        assertEquals(bike.pon.connected.R.string.exception_error_credentials_invalid,
            nl.soltezo.connected.R.string.exception_error_credentials_invalid)
        // The exception's resourceId and the insurer's roadside provider must each resolve to a
        // non-blank string.
        val message = context.getString(CredentialsInvalidException().resourceId)
        assertEquals(true, message.isNotBlank())
        assertEquals(true, context.getString(Insurer.enra.roadsideAssistanceProvider).isNotBlank())
    }
}
