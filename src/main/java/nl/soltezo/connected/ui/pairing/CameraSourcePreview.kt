/*
 * Wraps a single SurfaceView that is laid out over the whole view. Callers set cameraSource and
 * startRequested, then call start(); surfaceCreated calls it again. start clears startRequested
 * once it runs, so a later re-creation of the surface does not restart the camera unless a new
 * start is requested.
 */
package nl.soltezo.connected.ui.pairing

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import com.google.android.gms.vision.CameraSource
import java.io.IOException
import timber.log.Timber

/**
 * The camera preview of BarcodeCaptureActivity: a SurfaceView that the camera source draws on. The
 * source starts once it is requested and the surface exists, whichever comes last.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val surfaceView = SurfaceView(context)
    private var surfaceAvailable = false
    var startRequested = false
    var cameraSource: CameraSource? = null

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    start()
                } catch (e: IOException) {
                    Timber.e(e, "Could not start camera source.")
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // start() checks this flag, so a request made while no surface exists waits for
                // the next surfaceCreated.
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun start() {
        if (startRequested && surfaceAvailable) {
            cameraSource?.start(surfaceView.holder)
            startRequested = false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        surfaceView.layout(0, 0, right - left, bottom - top)
    }
}
