/*
 * Shows a single on/off bicycle setting, chosen by navigation arguments, as a title, a footer text
 * and a switch. The switch starts from the bicycle snapshot in the arguments, not from live view
 * model data. The user's choice is written back only in onDestroyView, and only when it differs
 * from that snapshot. onResume maps the setting to its analytics screen.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import bike.pon.connected.data.model.Bicycle.Setting
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentBicycleSettingBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BicycleDetailSwitchFragment : Fragment() {

    internal val args: BicycleDetailSwitchFragmentArgs by navArgs()

    private val viewModel: BicycleViewModel by sharedViewModel()

    /**
     * Nullable so that it can be cleared in onDestroyView; it is null between that call and the
     * next onCreateView.
     */
    private var binding: FragmentBicycleSettingBinding? = null

    @Suppress("MagicNumber")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_bicycle_setting, container, false)
        val settingBinding = FragmentBicycleSettingBinding.bind(root)
        binding = settingBinding

        // App bar
        settingBinding.run {
            appBar.run {
                setOnClickListener(MultiClickListener(this@BicycleDetailSwitchFragment, 4))
                title = getString(args.setting.title)
            }

            // Descriptive text
            footer.run {
                // Reads the view model's current value once, so the footer is passed null if no
                // bicycle has loaded yet. A null footer result keeps the layout's own text.
                args.setting.footer(viewModel.bicycleWithTelemetry.value?.bicycle)?.let { setText(it) }
            }

            // Switch
            toggle.run {
                setText(args.setting.title)
                isChecked = isSettingEnabled()
                setOnCheckedChangeListener(SwitchCheckedListener(this@BicycleDetailSwitchFragment, settingBinding, 1))
            }
        }

        return root
    }

    override fun onDestroyView() {
        val isChecked = binding?.toggle?.isChecked ?: return
        // Compares the switch with the snapshot from the arguments. Toggling twice returns to the
        // original state and sends nothing. For example, with notifyOnBatteryLow true and the
        // switch left off, setSetting receives false.
        if (isSettingEnabled() != isChecked) {
            viewModel.setSetting(args.setting, isChecked)
        }
        binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The when must cover all four Setting values, so a new setting fails to compile until it
        // gets an analytics screen.
        getAnalyticsOrNull()?.logScreenView(
            when (args.setting) {
                Setting.MODULE_BATTERY_MANAGEMENT -> Analytics.Screen.BICYCLE_DETAIL_BATTERY_MANAGEMENT
                Setting.NOTIFICATION_BATTERY_FULL -> Analytics.Screen.BICYCLE_DETAIL_NOTIFICATION_BATTERY_FULL
                Setting.NOTIFICATION_BATTERY_LOW -> Analytics.Screen.BICYCLE_DETAIL_NOTIFICATION_BATTERY_LOW
                Setting.TRIP_TRACKING -> Analytics.Screen.BICYCLE_DETAIL_TRIP_TRACKING
            }
        )
    }

    /**
     * Reads from the argument bicycle captured at navigation time, so later telemetry updates do
     * not change the result.
     */
    private fun isSettingEnabled() = when (args.setting) {
        Setting.MODULE_BATTERY_MANAGEMENT -> args.bicycle.automaticChargingEnabled
        Setting.NOTIFICATION_BATTERY_FULL -> args.bicycle.notifyOnBatteryFull
        Setting.NOTIFICATION_BATTERY_LOW -> args.bicycle.notifyOnBatteryLow
        Setting.TRIP_TRACKING -> args.bicycle.tripTrackingEnabled
    }
}
