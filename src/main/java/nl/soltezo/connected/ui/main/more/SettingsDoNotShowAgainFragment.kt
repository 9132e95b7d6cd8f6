/*
 * Lists the explanation prompts the user can switch off. Every Explanation except BLINK_LIGHTS
 * gets a switch whose starting state is read from Preferences. The fragment is the SwitchAdapter's
 * listener, so each flip arrives in onSettingChanged and is written straight back.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import bike.pon.connected.data.model.Explanation
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.databinding.FragmentSettingsDoNotShowAgainBinding
import nl.soltezo.connected.util.SwitchAdapter
import nl.soltezo.connected.util.SwitchInteractionListener

import org.koin.android.ext.android.inject

class SettingsDoNotShowAgainFragment : Fragment(), SwitchInteractionListener {
    private val preferences: Preferences by inject()

    /**
     * Persists each toggle immediately, with no separate save step: the explanation's enabled flag
     * becomes checked.
     */
    override fun onSettingChanged(explanation: Explanation, checked: Boolean) {
        preferences.setExplanationEnabled(explanation = explanation, value = checked)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentSettingsDoNotShowAgainBinding.inflate(inflater, container, false)

        // Rows follow the enum's declaration order minus BLINK_LIGHTS. Each starting state is read
        // once here, so a change made elsewhere while this view exists shows only after the view
        // is rebuilt.
        Explanation.values().filter { it != Explanation.BLINK_LIGHTS }.map { explanation ->
            explanation to preferences.isExplanationEnabled(explanation)
        }.let { values ->
            SwitchAdapter(values, this)
        }.also { adapter ->
            binding.toolbar.run {
                setOnClickListener {
                    // Any tap on the toolbar returns to the previous screen.
                    findNavController().popBackStack()
                }
            }
            binding.recyclerView.adapter = adapter
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged again on every resume.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_SETTINGS_DO_NOT_SHOW_AGAIN)
    }
}
