package bike.pon.connected.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for CALL_PHONE before calling [input], a phone number. The result pairs whether the
 * permission is granted with that number, so the caller can place the call.
 */
class PlaceCallContract : ActivityResultContract<String, Pair<Boolean, String?>>() {
    private var phoneNumber: String? = null

    override fun createIntent(context: Context, input: String): Intent {
        phoneNumber = input
        return ActivityResultContracts.RequestPermission().createIntent(context, Manifest.permission.CALL_PHONE)
    }

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Pair<Boolean, String?>>? =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true to input)
        } else {
            null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, String?> =
        ActivityResultContracts.RequestPermission().parseResult(resultCode, intent) to phoneNumber
}
