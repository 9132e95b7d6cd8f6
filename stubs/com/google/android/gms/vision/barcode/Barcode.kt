// Stand-in for Play services Vision's barcode classes (play-services-vision, not served): the
// members BarcodeCaptureActivity and util/camera call. The detector decodes nothing itself; the
// detections of a frame reach its processor through Detector.receiveDetections.
package com.google.android.gms.vision.barcode

import android.content.Context
import com.google.android.gms.vision.Detector

class Barcode(@JvmField var rawValue: String? = null) {
    companion object {
        const val QR_CODE = 256
    }
}

class BarcodeDetector private constructor() : Detector<Barcode>() {
    class Builder(context: Context) {
        fun setBarcodeFormats(format: Int) = this
        fun build() = BarcodeDetector()
    }
}
