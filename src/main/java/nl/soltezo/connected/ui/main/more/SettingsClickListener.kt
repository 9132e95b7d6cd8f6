package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.navigateSafely

/** Click handler for [SettingsFragment]; [action] selects which view was clicked. */
class SettingsClickListener(
    private val settingsFragment: SettingsFragment,
    private val action: Int,
) : View.OnClickListener {
    /**
     * Action 0 goes back and 1 has its own destination. Every other value goes to the last
     * destination.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> settingsFragment.findNavController().navigateUp()
            1 -> settingsFragment.navigateSafely(
                ActionOnlyNavDirections(2131231069)
            )
            else -> settingsFragment.navigateSafely(
                ActionOnlyNavDirections(2131231070)
            )
        }
    }
}
