/*
 * Handles clicks on the notification sound screen. Action 0 goes back, and any other action hands
 * off to the system's per-app notification settings.
 */
package nl.soltezo.connected.ui.main.more

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController

/** Navigates up (action 0) or opens the system notification settings of the app. */
class SettingsNotificationSoundClickListener(
    private val notificationSoundFragment: SettingsNotificationSoundFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> notificationSoundFragment.findNavController().navigateUp()
            else -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                // activity is null when the fragment is detached, and in that case the package
                // extra is null.
                putExtra(Settings.EXTRA_APP_PACKAGE, notificationSoundFragment.activity?.packageName)
                notificationSoundFragment.startActivity(this)
            }
        }
    }
}
