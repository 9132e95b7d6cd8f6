/*
 * Launches the barcode capture activity by class name, passing the requested validation type as
 * the validationType extra, and returns the scanned string.
 */
package nl.soltezo.connected.ui.pairing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import bike.pon.connected.util.Manufacturer

class ScanContract : ActivityResultContract<Manufacturer.ValidationType, String?>() {
    override fun createIntent(
        context: Context,
        input: Manufacturer.ValidationType,
    ): Intent =
        Intent().setClassName(context, "nl.soltezo.connected.ui.pairing.BarcodeCaptureActivity").apply {
            putExtra("validationType", input as Parcelable)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): String? =
        if (resultCode == Activity.RESULT_OK) {
            intent?.getStringExtra("result")
        } else {
            null
        }
}
