/*
 * Sets up the settings menu: the toolbar and two rows, do-not-show-again and notification sound,
 * each get a SettingsClickListener, and the rows also get their titles. All three listeners
 * receive this fragment and a distinct index: 0 for the toolbar, 1 and 2 for the rows. That index
 * is the only thing that tells their taps apart.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)

        binding.apply {
            root.run {
                // Any tap on the toolbar goes back.
                toolbar.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
            }

            // Only the title and the click target are set on each row; index 1 belongs to this row
            // and index 2 to the next.
            settingsDoNotShowAgain.let {
                it.title.setText(R.string.settings_subtitle_one)
                it.container.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
            }

            settingsNotificationSound.let {
                it.title.setText(R.string.settings_subtitle_two)
                it.container.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so also after returning to this screen.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_SETTINGS)
    }
}
