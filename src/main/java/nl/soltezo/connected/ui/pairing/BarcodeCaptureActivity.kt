/*
 * Scans a camera barcode, checks it with the injected Manufacturer and hands it back to the caller
 * as the "result" extra with RESULT_OK. onCreate reads the validation type, derives the detector
 * format and hint text, then either starts scanning or asks for the camera permission. Once
 * granted, setScanningState builds the CameraSource, which onResume attaches to the preview and
 * starts; onPause stops it and onDestroy releases it. Trackers made by
 * ActivationCodeTrackerFactory report barcodes to onBarcodeDetected, where the first valid code
 * plays a flip animation and finishes the activity.
 */
package nl.soltezo.connected.ui.pairing

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.camera.ActivationCodeTrackerFactory
import bike.pon.connected.util.camera.BarcodeTracker
import bike.pon.connected.util.getAnalytics
import bike.pon.connected.util.logScreenView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ActivityBarcodeCaptureBinding
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.deprecations.getWindowBounds
import org.koin.android.ext.android.inject
import timber.log.Timber

class BarcodeCaptureActivity : AppCompatActivity(),
    BarcodeTracker.BarcodeTrackerCallback {
    /**
     * Set once the first valid code is accepted, so later detections are ignored while the success
     * animation and finish are still running.
     */
    private var scanned = false
    /**
     * Stays null until scanning is enabled; onResume hands it to the preview and clears it if
     * starting fails.
     */
    private var cameraSource: CameraSource? = null
    /**
     * Filled from getValidationLength and used both as the detector's format mask and in
     * comparisons with Barcode.QR_CODE.
     */
    private var barcodeFormat = 0
    private var hintTextRes = 0
    private lateinit var validationType: Manufacturer.ValidationType
    private lateinit var binding: ActivityBarcodeCaptureBinding

    private val manufacturer: Manufacturer by inject()

    /**
     * Passed to the camera builder as the requested preview frame rate.
     */
    private val minFps: Float = 24.0f

    companion object {
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }

    override fun onBarcodeDetected(barcode: Barcode) {
        // Yields null, and so returns early, when a code was already accepted or the raw value
        // fails validation for the current type.
        val code = barcode.rawValue.takeIf {
            !scanned && manufacturer.isValid(it, validationType)
        } ?: return
            scanned = true
            // Runs on the main dispatcher because it touches views, sets the result and finishes
            // the activity.
            GlobalScope.launch(Dispatchers.Main) {
                var resultCode = DEFAULT_RESULT_CODE

                binding.cameraPreview.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                animateSuccess()

                // Keep success icon on screen.
                delay(200L)
                val intent = Intent()
                // The caller reads the scanned code from the "result" extra.
                intent.putExtra("result", code)
                resultCode = Activity.RESULT_OK
                setResult(resultCode, intent)
                finish()
            }
    }

    /**
     * Suspends the caller until the second half of the flip ends, since the continuation is
     * resumed only in that animator's end listener.
     */
    private suspend fun animateSuccess() = suspendCoroutine<Unit> {

        // Turns the close button edge-on (0 to 90 degrees), then swaps it for the flash button so
        // the two read as one flipping icon.
        val iconAnimator = ValueAnimator.ofFloat(0f, 90f).apply {
            addUpdateListener { animator ->
                binding.closeButton.rotationY = animator.animatedValue as Float
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.closeButton.visibility = View.INVISIBLE
                    binding.flashButton.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })

            interpolator = AccelerateInterpolator()
        }


        // Brings the flash button from -90 degrees back to flat, completing the flip started by
        // the first animator.
        val successAnimator = ValueAnimator.ofFloat(-90f, 0f).apply {
            addUpdateListener { animator ->
                binding.flashButton.rotationY = animator.animatedValue as Float
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    it.resume(Unit)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })

            interpolator = DecelerateInterpolator()
        }

        AnimatorSet().apply {
            play(iconAnimator).before(successAnimator)
            // AnimatorSet applies this duration to each child, so the two sequential halves take
            // about 800 ms together.
            duration = 400L
            start()
        }
    }


    private fun initCameraSource() {
        val detector = BarcodeDetector.Builder(applicationContext).setBarcodeFormats(barcodeFormat)
            .build()

        val barcodeFactory = ActivationCodeTrackerFactory(this)

        val processor: Detector.Processor<Barcode> = MultiProcessor.Builder(barcodeFactory).build()

        detector.setProcessor(processor)

        // Detection can't work yet, but the camera source is still built below; low storage is
        // reported to the user because it can keep the detector from becoming operational.
        if (!detector.isOperational) {
            Timber.i("Detector dependencies are not yet available.")

            val totalSpace = cacheDir.totalSpace
            // Integer percentage of usable cache space: 5 GB free of 64 GB gives 7, which is 10 or
            // less and counts as low. A total of 0 also counts as low and avoids dividing by zero.
            val hasLowStorage = totalSpace == 0L || (cacheDir.usableSpace * 100 / totalSpace <= 10)

            if (hasLowStorage) {
                Toaster.showToast(this, getString(R.string.no_storage_error))
                Timber.i("System low on storage space. Camera may not be usable.")
            }
        }

        // The requested preview size is the full window size; the camera chooses its closest
        // supported size.
        val screenBounds = getWindowBounds(windowManager)

        val width = screenBounds.width()
        val height = screenBounds.height()

        val shouldAutoFocus = true
        // 0 is CameraSource.CAMERA_FACING_BACK, the rear camera.
        val facing = 0
        cameraSource = CameraSource.Builder(applicationContext, detector)
            .apply {
                setFacing(facing)
                setRequestedPreviewSize(width, height)

                setRequestedFps(minFps)
                setAutoFocusEnabled(shouldAutoFocus)
            }
            .build()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityBarcodeCaptureBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Falls back to FRAME_NUMBER when the caller passed no validation type.
        validationType =
            intent.getParcelableExtra("validationType") ?: Manufacturer.ValidationType.FRAME_NUMBER
        barcodeFormat = manufacturer.getValidationLength(validationType)
        // QR scans get the activation-code hint; every other format gets the bike-code hint.
        hintTextRes = if (barcodeFormat == Barcode.QR_CODE) R.string.point_camera_at_activation_code else R.string.point_camera_at_bike_code


        binding.closeButton.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    this@BarcodeCaptureActivity,
                    if (barcodeFormat == Barcode.QR_CODE) R.drawable.ic_check_g24dp else R.drawable.ic_flash
                )
            )
            imageTintList = ColorStateList.valueOf(getColor(R.color.white))
            // Finishing here leaves the result at its default, RESULT_CANCELED, unless a code was
            // already accepted.
            setOnClickListener { finish() }
        }

        val rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

        if (rc == PackageManager.PERMISSION_GRANTED) {
            setScanningState(true)
        } else {
            requestCameraPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the source the preview holds, which is the one onResume attached.
        binding.cameraPreview.cameraSource?.release()
        binding.cameraPreview.cameraSource = null
    }

    override fun onPause() {
        super.onPause()
        // Only stops the camera; the source is kept so onResume can start it again.
        binding.cameraPreview.cameraSource?.stop()
    }

    override fun onResume() {
        super.onResume()

        val gApi = GoogleApiAvailability.getInstance()

        // check the device is compatible
        val result = gApi.isGooglePlayServicesAvailable(applicationContext)

        if (result != ConnectionResult.SUCCESS) {
            // 9001 is just the request code passed to the Play services error dialog; scanning is
            // still attempted afterwards.
            val dialog = gApi.getErrorDialog(this, result, 9001)
            dialog?.show()
        }
        // Does nothing until scanning has been enabled and a source exists.
        cameraSource?.run source@{
            try {
                binding.cameraPreview.run {
                    cameraSource = this@source
                    startRequested = true
                    start()
                }
            } catch (e: IOException) {
                Timber.e(e, "Unable to start camera source.")
                // Releases this source and clears the field, so later resumes don't retry it.
                release()
                cameraSource = null
            }

        }
        val analytics = getAnalytics()
        analytics.logScreenView(
            when (validationType) {
                Manufacturer.ValidationType.ACTIVATION_CODE -> Analytics.Screen.PAIRING_ACTIVATION_CODE_CAMERA
                else -> Analytics.Screen.PAIRING_BICYCLE_ID_CAMERA
            }
        )
    }

    /**
     * Enabled builds the camera and shows the close button with the scan hint; disabled
     * (permission denied) hides the button and shows the tap-to-start prompt instead.
     */
    private fun setScanningState(enabled: Boolean) {
        val textResId = if (enabled) hintTextRes else R.string.tap_screen_to_start

        if (enabled) {
            initCameraSource()
        }

        binding.closeButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.hintText.visibility = if (enabled) View.INVISIBLE else View.VISIBLE

        binding.resultText.setText(textResId)
    }

    private fun requestCameraPermission() {
        // Request code 5 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 5)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Results for any other request code go to the superclass unchanged.
        if (requestCode != 5) {
            Timber.w("Got unexpected permission result: $requestCode")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        val granted =
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

        setScanningState(granted)
    }
}
