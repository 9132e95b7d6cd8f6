/*
 * Turns a WebView download request into an ACTION_VIEW intent for its URL and starts it through
 * the fragment's launcher; the user agent, content disposition, MIME type and length are ignored.
 */
package nl.soltezo.connected.ui.shared

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

class DownloadIntentListener(
    private val fragment: WebViewFragment
) : DownloadListener {
    override fun onDownloadStart(
        url: String, userAgent: String, contentDisposition: String,
        mimetype: String, contentLength: Long
    ) {
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.data = Uri.parse(url)
        fragment.downloadViewLauncher.launch(viewIntent)
    }
}
