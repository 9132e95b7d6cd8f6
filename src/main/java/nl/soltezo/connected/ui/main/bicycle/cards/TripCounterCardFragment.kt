/*
 * Shows the trip-counter card. It inflates the shared value-card layout, sets its counter title
 * and kilometer unit, and binds the counter value and reset-date text to LiveData from the
 * BicycleViewModel. Tapping the card opens the trip counter detail screen.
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

class TripCounterCardFragment : Fragment() {

    /**
     * Obtained through Koin's sharedViewModel, so the instance is the activity-scoped
     * BicycleViewModel that the other cards also use.
     */
    private val viewModel: BicycleViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardValueBinding.inflate(layoutInflater)
        binding.secondValue.setText(R.string.counter_title)
        binding.fourthValue.setText(R.string.kilometer)

        binding.root.setOnClickListener { onCardClicked() }

        // The observer is tied to viewLifecycleOwner, so each recreated view gets fresh observers
        // on its own binding.
        viewModel.tripCounterText.observe(viewLifecycleOwner) {
            binding.firstValue.text = it
        }
        viewModel.tripResetDateText.observe(viewLifecycleOwner) {
            binding.thirdValue.text = it
        }

        return binding.root
    }

    /**
     * Goes through navigateSafely rather than calling the NavController directly.
     */
    internal fun onCardClicked() {
        // navigation action to the trip counter detail screen
        navigateSafely(ActionOnlyNavDirections(R.id.action_to_trip_counter_detail))
    }
}
