/*
 * Renders a status card whose content comes from HealthViewModel's status LiveData, observed for
 * the lifetime of the fragment's view. Each emission goes through bindStatus, which fills the
 * texts and also shows or hides the parent container, so the card disappears entirely while there
 * is no status message.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import bike.pon.connected.data.model.StatusMessage
import nl.soltezo.connected.data.viewmodel.HealthViewModel
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthCardFragment : Fragment() {

    private val viewModel by viewModel<HealthViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardStatusBinding.inflate(layoutInflater)

        binding.title.isVisible = true
        viewModel.status.observe(viewLifecycleOwner) {
            binding.apply { bindStatus(container, this, it) }
        }

        return binding.root
    }

    companion object {
        internal fun bindStatus(
            container: ViewGroup?,
            binding: ViewCardStatusBinding,
            status: StatusMessage?,
        ) {
            // This toggles the container passed to onCreateView, not the card's own root, so a
            // null status hides the whole host slot. With a null container nothing is toggled.
            container?.isVisible = status != null
            // On a null status the previous texts stay in the views; they are only hidden.
            status?.let {
                binding.subtitle.text = it.title
                binding.title.text = it.body
            }
        }
    }
}
