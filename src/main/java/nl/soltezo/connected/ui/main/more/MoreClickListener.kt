package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

/** Click handler for [MoreFragment]; [action] selects the navigation target. */
class MoreClickListener(
    private val moreFragment: MoreFragment,
    private val action: Int,
) : View.OnClickListener {
    /**
     * Actions 0 to 3 and 5 each have their own destination. Any other value, including negatives,
     * goes to the default one.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> moreFragment.navigateSafely(ActionOnlyNavDirections(R.id.from_more_to_account))
            1 -> moreFragment.navigateSafely(ActionOnlyNavDirections(R.id.from_more_to_faq))
            2 -> moreFragment.navigateSafely(ActionOnlyNavDirections(R.id.from_more_to_privacy))
            3 -> moreFragment.navigateSafely(ActionOnlyNavDirections(R.id.from_more_to_support))
            5 -> moreFragment.navigateSafely(ActionOnlyNavDirections(R.id.from_more_to_my_dealer))
            else -> moreFragment.navigateSafely(ActionOnlyNavDirections(R.id.from_more_to_settings))
        }
    }
}
