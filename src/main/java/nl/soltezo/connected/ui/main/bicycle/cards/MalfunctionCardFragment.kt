/*
 * Shows a static card with fixed malfunction subtitle and title strings and makes the title view
 * visible. It has no actions and observes no data, so its content never changes after the view is
 * created.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ViewCardStatusBinding

/**
 * Card that informs the user about an issue with their bicycle.
 */
class MalfunctionCardFragment : BaseStatusCardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewCardStatusBinding.inflate(layoutInflater)

        binding.subtitle.setText(R.string.bicycle_details_malfunction_subtitle)
        binding.title.setText(R.string.bicycle_details_malfunction_title)
        binding.title.isVisible = true

        return binding.root
    }
}
