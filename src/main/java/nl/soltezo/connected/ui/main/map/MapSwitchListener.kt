/*
 * Passes a switch's checked state to one filter value on the fragment's map view model, chosen by
 * the index given when the listener is built.
 */
package nl.soltezo.connected.ui.main.map

import android.widget.CompoundButton
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Every toggle first hides the bottom sheet. Index 0 controls charging points, 1 controls dealers,
 * and any other index controls parking.
 */
class MapSwitchListener(private val fragment: MapFragment, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when (index) {
            0 -> {
                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                // The filter takes isChecked as it is, so unchecking writes false rather than
                // leaving the value unchanged.
                fragment.mapViewModel.serviceFilter.value = isChecked
            }
            1 -> {
                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                fragment.mapViewModel.dealerFilter.value = isChecked
            }
            else -> {
                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                // Negative indexes also end up here.
                fragment.mapViewModel.repairFilter.value = isChecked
            }
        }
    }
}
