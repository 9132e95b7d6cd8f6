/*
 * Detects a finger lift over the search field's right compound drawable and clears the field.
 */
package nl.soltezo.connected.ui.main.more

import android.view.MotionEvent
import android.view.View
import nl.soltezo.connected.databinding.FragmentSupportBinding

/**
 * Clears the search field when its end drawable is tapped
 */
class SupportTouchListener(
    private val binding: FragmentSupportBinding,
    private val supportFragment: SupportFragment
) : View.OnTouchListener {

    /**
     * Index 2 of compoundDrawables is the right drawable. Every other touch returns false so the
     * field handles it normally, and only a qualifying ACTION_UP is consumed.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when {
        event.action != MotionEvent.ACTION_UP ||
            event.rawX < (binding.inputEdit.right -
                binding.inputEdit.compoundDrawables[2].bounds.width()) -> false
        else -> {
            supportFragment.clearSearchField(binding.inputEdit)
            true
        }
    }
}
