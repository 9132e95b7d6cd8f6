package app.ui.detail

import androidx.lifecycle.Observer
import nl.soltezo.connected.databinding.TemplateCardDetailBinding

class TemplateCardObserver(
    private val binding: TemplateCardDetailBinding,
    private val type: Int
) : Observer<String> {

    override fun onChanged(batteryCharge: String?) {

        // Type 0 writes the first value text; any other type the third.
        when (type) {
            0 -> binding.bodyCard.firstText.text = batteryCharge
            else -> binding.bodyCard.thirdText.text = batteryCharge
        }

    }
}
