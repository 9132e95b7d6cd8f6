/*
 * Writes one trip detail value into the binding, chosen by the index fixed at construction.
 * Indices 0 to 5 each fill one text field and show fragment.unknownText when the value is null.
 * Indices 2 and 4 pass the text through a format string first. Any other index reacts to a Result:
 * Success navigates up, and Failure hides the progress bar and re-enables the button.
 */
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
     * Fixes the index at 6, which selects the Result branch.
     */
    constructor(fragment: TripDetailFragment, binding: FragmentTripDetailBinding) : this(binding, fragment, 6)

    override fun onChanged(value: Any?) {
        // The casts only check the runtime type; a value of another type throws ClassCastException
        // before any view is touched.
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
                0 -> binding.startTime.text = it as String? ?: fragment.unknownText
                1 -> binding.date.text = it as String? ?: fragment.unknownText
                // A non-null value is formatted through address_n_dot before display, while null
                // skips formatting and shows unknownText.
                2 -> binding.distance.text = (it as String?)?.let { address ->
                    fragment.getString(
                        R.string.address_n_dot, address
                    )
                } ?: fragment.unknownText
                3 -> binding.co2.text = it as String? ?: fragment.unknownText
                4 -> binding.avgkm.text = (it as String?)?.let { address ->
                    fragment.getString(
                        R.string.private_cabinet_n_dot, address
                    )
                } ?: fragment.unknownText
                5 -> binding.duration.text = it as String? ?: fragment.unknownText
                else -> {
                    // Null and any other state leave the views unchanged because this when has no
                    // else branch.
                    when (it) {
                        is Result.Success<*> -> fragment.findNavController().navigateUp()
                        is Result.Failure -> {
                            binding.progressButton.progressBar.visibility = View.INVISIBLE
                            binding.progressButton.progressButton.isEnabled = true
                        }
                    }
                }
            }
        }
    }
}
