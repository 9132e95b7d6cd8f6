package nl.soltezo.connected.ui.pairing

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.util.Manufacturer.ValidationType
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import java.time.Duration
import nl.soltezo.connected.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The barcode scanner as the pairing screens start it, with frames' detections fed through its detector. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class BarcodeCaptureTest {
    @After
    fun tearDown() = stopKoin()

    /** Starts the activity from ScanContract's intent, as the frame-number and activation-code screens do. */
    private fun open(type: ValidationType, camera: Boolean = true): BarcodeCaptureActivity {
        val app = RuntimeEnvironment.getApplication()
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = ScanContract().createIntent(app, type)
        assertNotNull(app.packageManager.resolveActivity(intent, 0)) // declared in the manifest
        return Robolectric.buildActivity(BarcodeCaptureActivity::class.java, intent).setup().get()
    }

    /** One frame's detections, handed to the detector the camera source would feed. */
    private fun detect(activity: BarcodeCaptureActivity, vararg codes: String) {
        val preview = activity.findViewById<CameraSourcePreview>(R.id.preview)!!
        @Suppress("UNCHECKED_CAST")
        val detector = preview.cameraSource!!.detector as Detector<Barcode>
        val items = SparseArray<Barcode>().apply { codes.forEachIndexed { i, code -> put(i, Barcode(code)) } }
        detector.receiveDetections(Detector.Detections(items))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // haptics, flip, 200 ms delay
    }

    private fun result(activity: Activity) =
        ScanContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)

    @Test
    fun validFrameNumberIsReturnedOnce() {
        val activity = open(ValidationType.FRAME_NUMBER)
        assertEquals("Point camera at bike code", activity.findViewById<TextView>(R.id.result_text)!!.text)
        // two codes in one frame: the first valid one is taken, later ones are ignored
        detect(activity, "FN000123", "FN000456")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("FN000123", result(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flash_button)!!.visibility)
    }

    @Test
    fun invalidActivationCodeIsNotReturned() {
        val activity = open(ValidationType.ACTIVATION_CODE)
        assertEquals("Point camera at activation code", activity.findViewById<TextView>(R.id.result_text)!!.text)
        detect(activity, "123456789012") // 12 characters, Luhn check fails
        assertFalse(activity.isFinishing)
        assertNull(result(activity))
    }

    @Test
    fun closeButtonCancels() {
        val activity = open(ValidationType.FRAME_NUMBER)
        activity.findViewById<View>(R.id.close_button)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun deniedCameraLeavesScanningOff() {
        val activity = open(ValidationType.FRAME_NUMBER, camera = false)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(5, request.requestCode)
        activity.onRequestPermissionsResult(5, request.requestedPermissions, intArrayOf(-1))
        assertEquals("Tap screen to start", activity.findViewById<TextView>(R.id.result_text)!!.text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hint_text)!!.visibility)
        assertNull(activity.findViewById<CameraSourcePreview>(R.id.preview)!!.cameraSource)
    }
}
