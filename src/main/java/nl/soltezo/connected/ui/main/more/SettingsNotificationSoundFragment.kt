/*
 * Builds the notification-sound settings screen from a prompt-style container. The container's
 * body text is hidden, and its label wording depends on whether the device runs Android 8.0 (API
 * 26) or later. The positive button shows only from API 26 on. The toolbar and that button both
 * use SettingsNotificationSoundClickListener with this fragment, at indexes 0 and 1.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentSettingsNotificationSoundBinding

class SettingsNotificationSoundFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentSettingsNotificationSoundBinding.inflate(inflater, container, false)

        binding.apply {
            root.run {
                // Index 0 marks the toolbar tap.
                toolbar.setOnClickListener(SettingsNotificationSoundClickListener(this@SettingsNotificationSoundFragment, 0))
            }

            containerSoundNotification.let {
                it.text.visibility = View.GONE

                // An API 25 device gets the notOreoTitle wording; an API 26 or newer device gets
                // the oreoTitle wording.
                it.label.setText(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            R.string.prompt_settingsNotificationSound_oreoTitle
                        } else {
                            R.string.prompt_settingsNotificationSound_notOreoTitle
                        }
                )

                it.positiveButton.run {
                    visibility = View.VISIBLE
                    setIconResource(R.drawable.ic_round_waves_24)
                    setText(R.string.prompt_settingsNotificationSound_positive)

                    // This assignment decides the final visibility. On API 26 and up, the button
                    // stays VISIBLE with its icon and text. Below that it becomes GONE and cannot
                    // be tapped.
                    visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // Opens the app's notification settings; the button only shows from Oreo on.
                    setOnClickListener(SettingsNotificationSoundClickListener(this@SettingsNotificationSoundFragment, 1))
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_SETTINGS_SOUNDS)
    }
}
