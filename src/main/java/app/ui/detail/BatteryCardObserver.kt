package app.ui.detail

import androidx.lifecycle.Observer
import nl.soltezo.connected.databinding.FragmentCardBatteryBinding

class BatteryCardObserver(
    private val binding: FragmentCardBatteryBinding,
    private val type: Int
) : Observer<String> {

    override fun onChanged(batteryCharge: String?) {

        // Type 0 writes into the nested value view; any other type sets the root's text.
        when (type) {
            0 -> binding.cardValue.value.text = batteryCharge
            else -> binding.cardValue.root.text = batteryCharge
        }

    }

}
