package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentSettingsBinding

/**
 * Settings entry screen. It links to the "do not show again" and notification sound screens
 * through navigation actions.
 */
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
                // Any tap on the toolbar pops the back stack.
                toolbar.setOnClickListener {
                    findNavController().popBackStack()
                }
            }

            settingsDoNotShowAgain.let {
                it.title.setText(R.string.settings_subtitle_one)
                it.container.setOnClickListener {
                    // The action id must be defined for the current destination in the navigation
                    // graph, or navigate throws.
                    findNavController().navigate(R.id.action_settings_to_settings_do_not_show_again)
                }
            }

            settingsNotificationSound.let {
                it.title.setText(R.string.settings_subtitle_two)
                it.container.setOnClickListener {
                    findNavController().navigate(R.id.action_settings_to_settings_notification_sound)
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_SETTINGS)
    }
}
