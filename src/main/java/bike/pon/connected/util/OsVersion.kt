/*
 * Wraps the API 31 (S) check; the annotation lets lint treat a true result as guarding S-only
 * APIs.
 */
package bike.pon.connected.util

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

object OsVersion {
    @ChecksSdkIntAtLeast(Build.VERSION_CODES.S)
    fun isSdk31OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
