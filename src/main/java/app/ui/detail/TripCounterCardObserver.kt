package app.ui.detail

import androidx.lifecycle.Observer
import nl.soltezo.connected.databinding.FragmentCardTripCounterBinding

class TripCounterCardObserver(
    private val binding: FragmentCardTripCounterBinding,
    private val type: Int
) : Observer<String> {

    override fun onChanged(distance: String?) {

        when (type) {
            // Type 0 writes into the nested value view; any other type sets the root's text.
            0 -> binding.cardValue.value.text = distance
            else -> binding.cardValue.root.text = distance
        }

    }
}
