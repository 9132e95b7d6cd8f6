/*
 * Shows the remaining-range card. It inflates the shared value-card layout, sets its two fixed
 * labels (title and kilometer unit), and binds its two changing values to LiveData from the
 * BicycleViewModel. Tapping anywhere on the card opens the range detail screen.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.ViewCardValueBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RangeCardFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so this card reads the same
     * BicycleViewModel as the other cards.
     */
    private val viewModel: BicycleViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardValueBinding.inflate(layoutInflater)
        binding.secondValue.setText(R.string.remaining_range_title)
        binding.fourthValue.setText(R.string.kilometer)

        binding.root.setOnClickListener { onCardClicked() }

        // Observers are bound to viewLifecycleOwner, so they stop when the card's view is
        // destroyed and never write into a stale binding.
        viewModel.rangeText.observe(viewLifecycleOwner) {
            binding.firstValue.text = it
        }
        viewModel.assistSummaryText.observe(viewLifecycleOwner) {
            binding.thirdValue.text = it
        }

        return binding.root
    }

    internal fun onCardClicked() {
        // navigation action to the range detail screen
        navigateSafely(ActionOnlyNavDirections(R.id.action_to_range_detail))
    }
}
