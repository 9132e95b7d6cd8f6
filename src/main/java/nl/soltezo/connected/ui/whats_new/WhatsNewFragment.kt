/*
 * Shows one walkthrough page, setting its illustration, title and body from resource ids that
 * WhatsNewActivity puts into the fragment's arguments.
 */
package nl.soltezo.connected.ui.whats_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nl.soltezo.connected.databinding.FragmentWhatsNewBinding

class WhatsNewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentWhatsNewBinding.inflate(layoutInflater)

        // getInt returns 0 for a missing key rather than null, so each let runs whenever arguments
        // exist.
        arguments?.getInt("ILLUSTRATION")?.let { view.illustration.setImageResource(it) }
        arguments?.getInt("TITLE")?.let { view.title.setText(it) }
        arguments?.getInt("BODY")?.let { view.body.setText(it) }

        return view.root
    }
}
