package bike.pon.connected.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the dialer with the number given (ACTION_DIAL needs no permission; the user places the
 * call). The dialer returns no result, so the output is always null.
 */
class PlaceCallContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$input"))

    override fun parseResult(resultCode: Int, intent: Intent?): String? = null
}
