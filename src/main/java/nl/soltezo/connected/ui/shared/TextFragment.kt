/*
 * Shows a static text screen whose toolbar title and body come from string resource ids in the
 * navigation arguments, and reports the screen to analytics.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.databinding.FragmentTextBinding
import nl.soltezo.connected.ui.login.MultiClickListener

class TextFragment : Fragment() {

    companion object
    private val args: TextFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTextBinding.inflate(layoutInflater)
        binding.toolbar.let {
            it.setOnClickListener(MultiClickListener(this, 23))
            it.title = getString(args.title)
        }
        // setText with an Int treats the body as a string resource id, so args.body must name a
        // string resource.
        binding.textView.setText(args.body)
        return binding.root
    }

    override fun onResume() {
        // Logging runs on every resume, so returning to this screen logs it again; when no
        // analytics instance is available, nothing is logged.
        super.onResume()
        // Track screen view for analytics.
        getAnalyticsOrNull()?.logScreenView(args.screen)
    }
}
