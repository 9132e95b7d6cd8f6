/*
 * Shows a web page from the navigation arguments inside a WebView, with the title in the toolbar
 * and a progress bar that is hidden once a page finishes. Taps on links to other hosts open
 * outside the app. Downloads go to DownloadIntentListener, which starts downloadViewLauncher, and
 * when that activity returns the fragment navigates back. Each resume logs the screen to
 * analytics.
 */
package nl.soltezo.connected.ui.shared

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.databinding.FragmentWebViewBinding

class WebViewFragment : Fragment() {

    companion object
    private val args: WebViewFragmentArgs by navArgs()
    /**
     * Reading is put off until first use in onCreateView, when the fragment's arguments are
     * available.
     */
    private val url by lazy { args.url }

    /**
     * This is a property initializer because activity-result launchers must be registered before
     * the fragment is created; it is public so that DownloadIntentListener can launch it.
     */
    val downloadViewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        // Whatever the viewer returns, the web view is left.
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentWebViewBinding.inflate(layoutInflater)
        binding.toolbar.let {
            it.setOnClickListener { findNavController().navigateUp() }
            it.title = args.title
        }
        binding.webView.let {
            // JavaScript and DOM storage are turned on so that pages driven by scripts or using
            // localStorage work.
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true

            it.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Pages of this host stay inside the WebView; anything else opens externally.
                    val target = request?.url ?: return false
                    // Returning false lets the WebView load the page itself; a null request takes
                    // the same path.
                    if (target.host == "www.vendor.example") return false
                    startActivity(Intent(Intent.ACTION_VIEW, target))
                    return true // yes, we've done the url loading
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // INVISIBLE keeps the bar's layout space, so the page does not shift.
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }

            // Downloads are not saved by the WebView; they are handed to downloadViewLauncher.
            it.setDownloadListener(DownloadIntentListener(this))
            it.loadUrl(url)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Track screen view for analytics.
        getAnalyticsOrNull()?.logScreenView(args.screen)
    }
}
