package app.ui.detail

import androidx.lifecycle.Observer
import nl.soltezo.connected.databinding.FragmentCardTripCounterBinding

class TripCounterCardObserver(
    private val binding: FragmentCardTripCounterBinding,
    private val type: Int
) : Observer<String> {

    override fun onChanged(distance: String?) {

        when (type) {
            // Type 0 writes the first value text; any other type the third.
            0 -> binding.bodyCard.firstText.text = distance
            else -> binding.bodyCard.thirdText.text = distance
        }

    }
}
