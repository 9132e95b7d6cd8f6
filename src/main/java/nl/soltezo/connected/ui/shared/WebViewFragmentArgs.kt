/*
 * fromBundle reads title and url as strings and screen as a Serializable; a missing key throws
 * IllegalArgumentException naming that key.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import androidx.navigation.NavArgs
import bike.pon.connected.util.Analytics

/**
 * The arguments of the web view destination, under the keys the directions put them.
 */
data class WebViewFragmentArgs(
    val title: String,
    val url: String,
    val screen: Analytics.Screen
) : NavArgs {
    companion object {
        /**
         * A value of another type under "screen" makes the cast throw ClassCastException, not the
         * missing-argument error.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs = WebViewFragmentArgs(
            requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" },
            requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" },
            requireNotNull(bundle.getSerializable("screen") as Analytics.Screen?) { "Required argument \"screen\" is missing" }
        )
    }
}
