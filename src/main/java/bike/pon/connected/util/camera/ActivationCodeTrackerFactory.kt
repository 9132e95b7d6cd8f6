package bike.pon.connected.util.camera

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * Factory for creating a tracker to be associated with a new barcode. The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
internal class ActivationCodeTrackerFactory(private val callback: BarcodeTracker.BarcodeTrackerCallback) : MultiProcessor.Factory<Barcode> {
    /**
     * Each barcode gets its own tracker, all sharing one callback. The barcode argument is not
     * used here.
     */
    override fun create(barcode: Barcode): Tracker<Barcode> {
        return BarcodeTracker(callback)
    }
}
