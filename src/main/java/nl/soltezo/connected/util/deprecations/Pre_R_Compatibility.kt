/*
 * Returns the window's size as a Rect on every API level.
 */
package nl.soltezo.connected.util.deprecations

import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION_CODES
import android.util.DisplayMetrics
import android.view.WindowManager

// defaultDisplay and getMetrics are deprecated from Android R on
@Suppress("DEPRECATION")
fun getWindowBounds(wm: WindowManager): Rect {
    // From R on, the bounds come straight from the current window metrics.
    return if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
        wm.currentWindowMetrics.bounds
    } else {
        val metrics = DisplayMetrics().apply {
            wm.defaultDisplay.getMetrics(this)
        }

        // Before R, display metrics give only a size, so left and top are always 0.
        Rect(
            0, 0,
            metrics.widthPixels,
            metrics.heightPixels
        )
    }
}
