// Stand-in for Play services Vision's barcode classes (play-services-vision, not served): the
// members BarcodeCaptureActivity and util/camera call. The detector decodes the barcodes of a camera
// frame with ZXing (com.google.zxing:core).
package com.google.android.gms.vision.barcode

import android.content.Context
import android.util.SparseArray
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class Barcode(@JvmField var rawValue: String? = null) {
    companion object {
        const val CODE_128 = 1
        const val QR_CODE = 256
    }
}

/**
 * Finds the barcodes of the asked formats (a sum of Barcode's format bits; none of them: any format)
 * in a frame's luminance, also turned a quarter, as a bar code may stand across the camera's frame.
 * A code keeps its tracking id across frames, so that the processor sees it as new only once.
 */
class BarcodeDetector private constructor(formats: Int) : Detector<Barcode>() {
    private val reader = GenericMultipleBarcodeReader(MultiFormatReader())
    private val hints = mutableMapOf<DecodeHintType, Any>(DecodeHintType.TRY_HARDER to true).apply {
        FORMATS.filterKeys { formats and it != 0 }.values.takeIf { it.isNotEmpty() }?.let { put(DecodeHintType.POSSIBLE_FORMATS, it.toList()) }
    }
    private val ids = HashMap<String, Int>()

    override fun detect(frame: Frame): SparseArray<Barcode> {
        val (width, height) = frame.width to frame.height
        val results = decode(frame.data, width, height).ifEmpty {
            val turned = ByteArray(width * height)
            for (y in 0 until height) for (x in 0 until width) turned[x * height + height - 1 - y] = frame.data[y * width + x]
            decode(turned, height, width)
        }
        return SparseArray<Barcode>().apply { results.forEach { put(ids.getOrPut(it.text) { ids.size }, Barcode(it.text)) } }
    }

    private fun decode(luminance: ByteArray, width: Int, height: Int): List<Result> = try {
        val source = PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
        reader.decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints).toList()
    } catch (e: NotFoundException) {
        emptyList()
    }

    class Builder(context: Context) {
        private var formats = 0
        fun setBarcodeFormats(format: Int) = apply { formats = format }
        fun build() = BarcodeDetector(formats)
    }

    private companion object {
        val FORMATS = mapOf(Barcode.CODE_128 to BarcodeFormat.CODE_128, Barcode.QR_CODE to BarcodeFormat.QR_CODE)
    }
}
