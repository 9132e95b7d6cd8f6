/*
 * Keeps the toolbar transparent while the app bar is expanded or partly scrolled, and makes it
 * white only when the bar is fully collapsed.
 */
package nl.soltezo.connected.ui.main.more

import bike.pon.connected.util.getColor
import com.google.android.material.appbar.AppBarLayout
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentMoreBinding

/** Switches the toolbar background color when the app bar is fully collapsed. */
class MoreOffsetChangedListener(
    private val binding: FragmentMoreBinding,
    private val moreFragment: MoreFragment,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 down to minus the scroll range. With a range of 200, only -200
        // counts as collapsed, and -199 stays transparent.
        val isCollapsed = Math.abs(verticalOffset) == appBarLayout.totalScrollRange
        binding.toolbar.setBackgroundColor(
            moreFragment.getColor(if (isCollapsed) R.color.white else R.color.transparent)
        )
    }
}
