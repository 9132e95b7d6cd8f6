/*
 * Routes clicks on the settings screen: 0 goes back, 1 opens the do-not-show-again settings, and
 * any other value opens the notification sound settings.
 */
package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

/** Click handler for [SettingsFragment]; [action] selects which view was clicked. */
class SettingsClickListener(
    private val settingsFragment: SettingsFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 and 1 are matched, so every other code, negatives included, falls through to the
        // notification sound screen.
        when (action) {
            0 -> settingsFragment.findNavController().navigateUp()
            1 -> settingsFragment.navigateSafely(
                ActionOnlyNavDirections(R.id.action_settings_to_settings_do_not_show_again)
            )
            else -> settingsFragment.navigateSafely(
                ActionOnlyNavDirections(R.id.action_settings_to_settings_notification_sound)
            )
        }
    }
}
