package nl.soltezo.connected.ui.main.trips

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Result
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentTripDetailBinding

class TripDetailTextObserver(
    private val binding: FragmentTripDetailBinding,
    private val fragment: TripDetailFragment,
    private val index: Int
) : Observer<Any?> {
    /**
     * Index 6 selects the Result branch, which navigates up or re-enables the button.
     */
    constructor(fragment: TripDetailFragment, binding: FragmentTripDetailBinding) : this(binding, fragment, 6)

    override fun onChanged(value: Any?) {
        // This block only checks the type: indexes 0 to 5 expect String?, and any other index
        // expects Result?. A mismatched value throws ClassCastException before any view changes.
        when (index) {
            0 -> value as String?
            1 -> value as String?
            2 -> value as String?
            3 -> value as String?
            4 -> value as String?
            5 -> value as String?
            else -> value as Result<*>?
        }.also {
            when (index) {
                // A null value falls back to the fragment's unknown text, as in every string
                // branch.
                0 -> binding.firstLabel.text = it as String? ?: fragment.getUnknownText()
                1 -> binding.infoText.text = it as String? ?: fragment.getUnknownText()
                // A non-null value is formatted into the string resource rather than shown raw.
                2 -> binding.headerText.text = (it as String?)?.let { address ->
                    fragment.getString(
                        R.string.address_n_dot, address
                    )
                } ?: fragment.getUnknownText()
                3 -> binding.fourthLabel.text = it as String? ?: fragment.getUnknownText()
                4 -> binding.thirdLabel.text = (it as String?)?.let { address ->
                    fragment.getString(
                        R.string.private_cabinet_n_dot, address
                    )
                } ?: fragment.getUnknownText()
                5 -> binding.secondLabel.text = it as String? ?: fragment.getUnknownText()
                else -> {
                    // A null value, or a Result that is neither Success nor Failure, leaves the
                    // views unchanged.
                    when (it) {
                        is Result.Success<*> -> fragment.findNavController().navigateUp()
                        is Result.Failure<*> -> {
                            // On failure, the progress indicator is hidden and the button
                            // re-enabled so the action can be retried.
                            binding.progressButton.progress.visibility = View.INVISIBLE
                            binding.progressButton.button.isEnabled = true
                        }
                    }
                }
            }
        }
    }
}
