/*
 * Tests BarcodeCaptureActivity under Robolectric by launching it from ScanContract's intent,
 * feeding it camera preview frames that contain a generated barcode, and reading the result back
 * through ScanContract.parseResult. open() grants the camera permission, registers a back camera
 * with the camera shadow and fires the preview surface's creation callbacks so that the camera
 * source starts. show() then reaches the source's private Camera, draws a ZXing bit matrix into an
 * NV21 frame of the preview size, hands it to the preview callback and advances the main looper.
 * Koin is stopped after each test so the next one starts without the previous context.
 */
package nl.soltezo.connected.ui.pairing

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.util.Manufacturer.ValidationType
import com.google.android.gms.vision.CameraSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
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
import org.robolectric.shadows.ShadowCamera

/** The barcode scanner as the pairing screens start it, with frames from the camera shadow holding codes that ZXing's writer draws. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class BarcodeCaptureTest {
    @After
    fun tearDown() = stopKoin()

    /** Starts the activity from ScanContract's intent, as the frame-number and activation-code screens do. */
    private fun open(type: ValidationType, camera: Boolean = true): BarcodeCaptureActivity {
        val app = RuntimeEnvironment.getApplication()
        // Without this grant the activity requests the permission instead of starting the camera,
        // which deniedCameraLeavesScanningOff relies on.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Registers one back-facing camera so the camera source has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val intent = ScanContract().createIntent(app, type)
        assertNotNull(app.packageManager.resolveActivity(intent, 0)) // declared in the manifest
        val activity = Robolectric.buildActivity(BarcodeCaptureActivity::class.java, intent).setup().get()
        // the preview's surface appears, and the camera source starts on it
        val surface = activity.findViewById<CameraSourcePreview>(R.id.preview)!!.getChildAt(0) as SurfaceView
        // The callbacks are copied to a list before being called, so a callback that changes the
        // holder's callbacks cannot disturb the loop.
        shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }
        return activity
    }

    /** The camera's next preview frame (NV21) holds [code] as a barcode of [format], black on white. */
    private fun show(activity: BarcodeCaptureActivity, format: BarcodeFormat, code: String) {
        val source = activity.findViewById<CameraSourcePreview>(R.id.preview)!!.cameraSource!!
        // CameraSource keeps its Camera private; reflection reaches the instance whose shadow can
        // deliver preview frames.
        val camera = CameraSource::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera
        val size = camera.parameters.previewSize
        // The code is drawn at 3/4 of the preview width and half its height, e.g. 480 by 240 on a
        // 640 by 480 preview, then centred with left 80 and top 120.
        val matrix = MultiFormatWriter().encode(code, format, size.width * 3 / 4, size.height / 2)
        val (left, top) = (size.width - matrix.width) / 2 to (size.height - matrix.height) / 2
        // An NV21 frame holds width*height luma bytes followed by half as many interleaved chroma
        // bytes; filling everything with 128 leaves the chroma neutral, and the loop below only
        // writes luma.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // A pixel is dark only inside the matrix area where its bit is set; every other luma
            // byte is white.
            val dark = x - left in 0 until matrix.width && y - top in 0 until matrix.height && matrix[x - left, y - top]
            frame[y * size.width + x] = if (dark) 0 else 255.toByte()
        }
        // Delivers the frame to the preview callback the camera source registered on the shadowed
        // camera.
        shadowOf(camera).invokePreviewCallback(frame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // haptics, flip, 200 ms delay
    }

    /**
     * Null when the activity set no result, as the invalid-code test shows.
     */
    private fun result(activity: Activity) =
        ScanContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)

    @Test
    fun validFrameNumberIsReturnedOnce() {
        val activity = open(ValidationType.FRAME_NUMBER)
        assertEquals("Point camera at bike code", activity.findViewById<TextView>(R.id.result_text)!!.text)
        // the seed's bicycle to pair; the first valid code is taken, later frames' codes are ignored
        show(activity, BarcodeFormat.CODE_128, "FN000002")
        // A second frame arriving after the first valid code must not replace the result.
        show(activity, BarcodeFormat.CODE_128, "FN000456")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("FN000002", result(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flash_button)!!.visibility)
    }

    @Test
    fun scannedActivationCodeIsReturnedOnlyWhenValid() {
        val activity = open(ValidationType.ACTIVATION_CODE)
        assertEquals("Point camera at activation code", activity.findViewById<TextView>(R.id.result_text)!!.text)
        show(activity, BarcodeFormat.QR_CODE, "123456789012") // 12 characters, Luhn check fails
        assertFalse(activity.isFinishing)
        assertNull(result(activity))
        // This 12-character code passes the check, so it is returned and the activity finishes
        // with it.
        show(activity, BarcodeFormat.QR_CODE, "123456789015")
        assertEquals("123456789015", result(activity))
    }

    @Test
    fun closeButtonCancels() {
        val activity = open(ValidationType.FRAME_NUMBER)
        activity.findViewById<View>(R.id.close_button)!!.performClick()
        assertTrue(activity.isFinishing)
        // Closing sets RESULT_CANCELED rather than leaving the result unset.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun deniedCameraLeavesScanningOff() {
        val activity = open(ValidationType.FRAME_NUMBER, camera = false)
        // Because the permission was not granted, the activity requested it; the request is
        // answered as denied with the same request code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(5, request.requestCode)
        // -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(5, request.requestedPermissions, intArrayOf(-1))
        assertEquals("Tap screen to start", activity.findViewById<TextView>(R.id.result_text)!!.text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hint_text)!!.visibility)
        // After the denial no camera source exists, while the texts invite a tap to start.
        assertNull(activity.findViewById<CameraSourcePreview>(R.id.preview)!!.cameraSource)
    }
}
