/*
 * Shows a battery card that pairs two fixed labels with two live texts from the BicycleViewModel,
 * which Koin's sharedViewModel scopes to the hosting activity, and opens the battery screen for
 * the current bicycle when the card is tapped.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.ViewCardValueBinding
import nl.soltezo.connected.ui.main.bicycle.BicycleFragmentDirections
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BatteryCardFragment : Fragment() {

    private val viewModel: BicycleViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardValueBinding.inflate(layoutInflater)

        binding.run {
            secondValue.setText(R.string.state_of_charge)
            fourthValue.setText(R.string.range_estimation)
            root.setOnClickListener { onInfoClicked(this@BatteryCardFragment, it) }
        }

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // The percentage goes to firstValue and the charge status to thirdValue, each beside its
        // label set above.
        viewModel.chargePercentageText.observe(viewLifecycleOwner) { setUnitText(binding, it) }
        viewModel.chargeStatusText.observe(viewLifecycleOwner) { setValueText(binding, it) }

        return binding.root
    }

    companion object {

        private fun setUnitText(binding: ViewCardValueBinding, value: String?) {
            binding.firstValue.text = value
        }

        private fun setValueText(binding: ViewCardValueBinding, value: String?) {
            binding.thirdValue.text = value
        }

        /**
         * Reads the telemetry snapshot at the moment of the click. While it is still null the tap
         * does nothing; otherwise its bicycle becomes the navigation argument.
         */
        internal fun onInfoClicked(fragment: BatteryCardFragment, v: View) {
            fragment.viewModel.bicycleWithTelemetry.value?.let {
                fragment.navigateSafely(BicycleFragmentDirections.actionFromBicycleToBattery(it.bicycle))
            }
        }
    }
}
