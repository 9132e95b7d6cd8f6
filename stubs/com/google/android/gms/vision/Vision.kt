// Stand-in for Play services Vision (com.google.android.gms:play-services-vision, not served by any
// registry here): the members BarcodeCaptureActivity and util/camera call. The camera source takes
// the preview frames of an android.hardware.Camera and hands each to its detector; a detector hands
// what it finds in a frame to its processor, and the multi-processor gives each new item a tracker
// from its factory.
package com.google.android.gms.vision

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.WindowManager
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import kotlin.math.abs

/** A camera frame: NV21 bytes, whose first width * height bytes are the luminance. */
class Frame(val data: ByteArray, val width: Int, val height: Int)

abstract class Detector<T> {
    private var processor: Processor<T>? = null

    open val isOperational: Boolean get() = true

    fun setProcessor(processor: Processor<T>) {
        this.processor = processor
    }

    /** The items found in a frame, by tracking id. */
    abstract fun detect(frame: Frame): SparseArray<T>

    /** A frame from the camera source: what is found in it goes to the processor. */
    fun receiveFrame(frame: Frame) {
        processor?.receiveDetections(Detections(detect(frame)))
    }

    class Detections<T>(val detectedItems: SparseArray<T>)

    interface Processor<T> {
        fun receiveDetections(detections: Detections<T>)
    }
}

open class Tracker<T> {
    open fun onNewItem(id: Int, item: T?) {}
}

class MultiProcessor<T> private constructor(private val factory: Factory<T>) : Detector.Processor<T> {
    private val trackers = SparseArray<Tracker<T>>()

    override fun receiveDetections(detections: Detector.Detections<T>) {
        val items = detections.detectedItems
        for (i in 0 until items.size()) {
            val id = items.keyAt(i)
            if (trackers[id] == null) {
                trackers.put(id, factory.create(items.valueAt(i)))
                trackers[id].onNewItem(id, items.valueAt(i))
            }
        }
    }

    interface Factory<T> {
        fun create(item: T): Tracker<T>
    }

    class Builder<T>(private val factory: Factory<T>) {
        fun build() = MultiProcessor(factory)
    }
}

/**
 * Opens the camera of the asked facing (0 back, 1 front, as Camera.CameraInfo), shows its preview on
 * the holder with the supported size and frame rate nearest to those asked, and hands each preview
 * frame to the detector. The camera is opened on a thread of its own, where its frames arrive and are
 * decoded; a frame that comes while one is decoded is dropped (one callback buffer).
 */
class CameraSource private constructor(private val builder: Builder) {
    val detector: Detector<*> get() = builder.detector
    private var camera: Camera? = null
    private var thread: HandlerThread? = null

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        if (camera != null) return this
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { Camera.getCameraInfo(it, info); info.facing == builder.facing }
            ?: throw IOException("No camera facing ${builder.facing}")
        val thread = HandlerThread("CameraSource").apply { start() }
        val camera = try {
            FutureTask(Callable { Camera.open(id) }).also { Handler(thread.looper).post(it) }.get()
        } catch (e: ExecutionException) {
            thread.quit()
            throw IOException("Could not open camera $id", e.cause)
        }
        this.camera = camera
        this.thread = thread
        try {
            val parameters = camera.parameters
            parameters.supportedPreviewSizes?.minByOrNull { abs(it.width - builder.width) + abs(it.height - builder.height) }
                ?.let { parameters.setPreviewSize(it.width, it.height) }
            val fps = (builder.fps * 1000).toInt()
            parameters.supportedPreviewFpsRange?.minByOrNull { abs(it[0] - fps) + abs(it[1] - fps) }
                ?.let { parameters.setPreviewFpsRange(it[0], it[1]) }
            if (builder.autoFocus && parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            camera.parameters = parameters
            // the preview upright on the display, as Camera.setDisplayOrientation describes
            val display = (builder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation * 90
            camera.setDisplayOrientation(
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (360 - (info.orientation + display) % 360) % 360
                else (info.orientation - display + 360) % 360
            )
            camera.setPreviewDisplay(holder)
            val size = camera.parameters.previewSize
            camera.setPreviewCallbackWithBuffer { data, from ->
                detector.receiveFrame(Frame(data, size.width, size.height))
                from.addCallbackBuffer(data)
            }
            camera.addCallbackBuffer(ByteArray(size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8))
            camera.startPreview()
        } catch (e: IOException) {
            stop()
            throw e
        }
        return this
    }

    /** Stops the preview and frees the camera, on its thread, after the frame being decoded. */
    fun stop() {
        val camera = camera ?: return
        val thread = thread!!
        this.camera = null
        this.thread = null
        Handler(thread.looper).post {
            camera.stopPreview()
            camera.setPreviewCallbackWithBuffer(null)
            camera.release()
        }
        thread.quitSafely()
    }

    fun release() = stop()

    class Builder(internal val context: Context, internal val detector: Detector<*>) {
        internal var facing = Camera.CameraInfo.CAMERA_FACING_BACK
        internal var width = 1024
        internal var height = 768
        internal var fps = 30f
        internal var autoFocus = false

        fun setFacing(facing: Int) = apply { this.facing = facing }
        fun setRequestedPreviewSize(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun setRequestedFps(fps: Float) = apply { this.fps = fps }
        fun setAutoFocusEnabled(autoFocusEnabled: Boolean) = apply { this.autoFocus = autoFocusEnabled }
        fun build() = CameraSource(this)
    }
}
