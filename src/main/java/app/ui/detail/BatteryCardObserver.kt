package app.ui.detail

import androidx.lifecycle.Observer
import nl.soltezo.connected.databinding.FragmentCardBatteryBinding

class BatteryCardObserver(
    private val binding: FragmentCardBatteryBinding,
    private val type: Int
) : Observer<String> {

    override fun onChanged(batteryCharge: String?) {

        // Type 0 writes the first value text; any other type the third.
        when (type) {
            0 -> binding.cardValue.firstText.text = batteryCharge
            else -> binding.cardValue.thirdText.text = batteryCharge
        }

    }

}
