// Stand-in for Play services Vision (com.google.android.gms:play-services-vision, not served by any
// registry here): the members BarcodeCaptureActivity and util/camera call. A camera is a device: the
// camera source opens none and delivers no frames; a detector hands the detections of a frame it is
// given to its processor, and the multi-processor gives each new item a tracker from its factory.
package com.google.android.gms.vision

import android.content.Context
import android.util.SparseArray
import android.view.SurfaceHolder
import java.io.IOException

open class Detector<T> {
    private var processor: Processor<T>? = null

    open val isOperational: Boolean get() = true

    fun setProcessor(processor: Processor<T>) {
        this.processor = processor
    }

    /** A frame's result: its detections go to the processor. */
    fun receiveDetections(detections: Detections<T>) {
        processor?.receiveDetections(detections)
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

/** Keeps its detector, the one its frames would go to; opens no camera. */
class CameraSource private constructor(val detector: Detector<*>) {
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource = this

    fun stop() {}

    fun release() {}

    class Builder(context: Context, private val detector: Detector<*>) {
        fun setFacing(facing: Int) = this
        fun setRequestedPreviewSize(width: Int, height: Int) = this
        fun setRequestedFps(fps: Float) = this
        fun setAutoFocusEnabled(autoFocusEnabled: Boolean) = this
        fun build() = CameraSource(detector)
    }
}
