/*
 * Shows one explanation, passed as a navigation argument, as a translucent dialog built from the
 * shared flow template. onCreateView fills the illustration, title, body and button text from the
 * Explanation, adds a close menu to the toolbar and a show-again switch, and hands menu and button
 * clicks to the pairing listeners. onResume logs the screen named in the arguments whenever
 * analytics are available.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import android.view.MenuItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.pairing.PairingClickListener
import nl.soltezo.connected.ui.pairing.PairingDispatchListener
import nl.soltezo.connected.util.getExplanationIcon
import org.koin.android.ext.android.inject

open class ExplanationFragment : TranslucentDialogFragment() {

    /**
     * Read from the fragment arguments on first use; fromBundle throws if explanation or screen is
     * missing or null.
     */
    private val navArgs: ExplanationFragmentArgs by navArgs()
    internal val preferences by inject<Preferences>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater)
        val explanation = navArgs.explanation

        binding.toolbar.apply {
            isVisible = true
            inflateMenu(R.menu.close_menu)
            setOnMenuItemClickListener(PairingDispatchListener(this@ExplanationFragment, 7))
        }
        binding.header.illustration.setImageResource(explanation.getExplanationIcon())
        binding.itemHeader.text.setText(explanation.title)
        binding.titleText.setText(explanation.body)
        binding.progressButton.progressButton.apply {
            isVisible = true
            setText(explanation.button)
            setOnClickListener(PairingClickListener(this@ExplanationFragment, explanation, binding, 1))
        }
        // The switch is only made visible and labelled here; its checked state is not read
        // anywhere in this class.
        binding.firstSwitch.apply {
            isVisible = true
            setText(R.string.explanation_show_again)
        }
        return binding.root
    }

    fun onMenuItemSelected(item: MenuItem) = dismiss()

    override fun onResume() {
        super.onResume()
        // When no analytics object is available the screen view is simply not logged.
        getAnalyticsOrNull()?.let {
            it.logScreenView(navArgs.screen)
        }
    }
}
