package bike.pon.connected.util.camera

import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

internal class BarcodeTracker(private val listener: BarcodeTrackerCallback) : Tracker<Barcode>() {

    /**
     * Start tracking the detected item instance.
     */
    override fun onNewItem(id: Int, item: Barcode?) {
        // Items without a raw value are dropped. Only onNewItem reports, so each tracked barcode reaches the
        // listener once.
        if (item != null && item.rawValue != null) {
            listener.onBarcodeDetected(item)
        }
    }

    interface BarcodeTrackerCallback {
        fun onBarcodeDetected(barcode: Barcode)
    }
}
