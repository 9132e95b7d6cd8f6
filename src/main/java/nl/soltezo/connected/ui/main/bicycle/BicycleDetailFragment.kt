/*
 * Builds a bicycle detail screen from a view binding. It labels each row, then wires some rows
 * straight to navigation and others to listener objects that get this fragment and an index. It
 * also attaches observers, each given the binding, to view model streams. State comes from a Koin
 * view model shared at activity scope, so values set by other screens in the same activity are
 * seen here. navigateToProperty and navigateToSetting read the current bicycle from that shared
 * state and open a key-value or switch screen for it.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentBicycleDetailBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BicycleDetailFragment : Fragment() {

    /**
     * Koin scopes this view model to the host activity, so this fragment and its sibling fragments
     * share one instance and its live data.
     */
    val viewModel: BicycleViewModel by sharedViewModel()

    private val preferences: Preferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is handed back to the framework as this
        // fragment's view.
        val binding = FragmentBicycleDetailBinding.inflate(layoutInflater)

        binding.apply {
            // activity is null once the fragment is detached, so the safe call makes a tap at that
            // point do nothing.
            toolbar.setOnClickListener {
                activity?.onBackPressed()
            }

            nickname.key.setText(R.string.bicycle_detail_nickname)
            // This row, insurer and bluetooth navigate by a bare action ID with no arguments,
            // unlike the later rows, which go through listener objects.
            nickname.root.setOnClickListener {
                navigateSafely(ActionOnlyNavDirections(R.id.from_bicycle_detail_to_nickname))
            }
            frameNumber.key.setText(R.string.bicycle_detail_frame_number)
            activationCode.key.setText(R.string.bicycle_detail_activation_code)
            insurer.key.setText(R.string.bicycle_detail_insurer)
            insurer.root.setOnClickListener {
                navigateSafely(ActionOnlyNavDirections(R.id.from_bicycle_detail_to_insurer))
            }
            bluetooth.key.setText(R.string.bicycle_set_property_bluetooth)
            bluetooth.root.setOnClickListener {
                navigateSafely(ActionOnlyNavDirections(R.id.from_bicycle_detail_to_bluetooth))
            }
            model.key.setText(R.string.bicycle_detail_model)
            // Labels for this and the following rows come from the Bicycle enum titles rather than
            // local strings. Each row's listener gets this fragment and its own index.
            theftProtection.key.setText(Bicycle.Property.THEFT_PROTECTION.title)
            theftProtection.root.setOnClickListener(BicycleDetailClickListener2(this@BicycleDetailFragment, 10))
            driveUnitLockFeature.key.setText(Bicycle.Property.DRIVE_UNIT_LOCK.title)
            driveUnitLockFeature.root.setOnClickListener(BicycleDetailClickListener2(this@BicycleDetailFragment, 6))
            automaticCharging.key.setText(Bicycle.Setting.MODULE_BATTERY_MANAGEMENT.title)
            automaticCharging.root.setOnClickListener(BicycleDetailClickListener2(this@BicycleDetailFragment, 4))
            tripTracking.key.setText(Bicycle.Setting.TRIP_TRACKING.title)
            tripTracking.root.setOnClickListener(BicycleDetailClickListener2(this@BicycleDetailFragment, 7))
            notifyBatteryLow.key.setText(Bicycle.Setting.NOTIFICATION_BATTERY_LOW.title)
            notifyBatteryLow.root.setOnClickListener(BicycleDetailClickListener2(this@BicycleDetailFragment, 8))
            notifyBatteryFull.key.setText(Bicycle.Setting.NOTIFICATION_BATTERY_FULL.title)
            notifyBatteryFull.root.setOnClickListener(BicycleDetailClickListener2(this@BicycleDetailFragment, 9))
            firmware.key.setText(Bicycle.Property.FIRMWARE.title)
            firmware.root.setOnClickListener(BicycleDetailClickListener2(this@BicycleDetailFragment, 1))
            driveUnitLockDesired.key.setText(R.string.bicycle_detail_drive_unit_lock_desired)
            driveUnitLockActual.key.setText(R.string.bicycle_detail_drive_unit_lock_actual)
            tamperAlertsDesired.key.setText(R.string.bicycle_detail_tamper_alerts_desired)
            tamperAlertsActual.key.setText(R.string.bicycle_detail_tamper_alerts_actual)
            moduleCharge.key.setText(R.string.bicycle_detail_module_battery_percentage)
            signalStrength.key.setText(R.string.bicycle_detail_signal_strength)
            lastOnline.key.setText(R.string.bicycle_detail_last_online)

            // A long press on the lock button asks for the opposite lock state.
            lockButton.setOnLongClickListener(BicycleLockLongClickListener(this@BicycleDetailFragment))
            // Removal asks for confirmation first (DispatchingClickListener type 3).
            removeButton.progressButton.setText(R.string.remove)
            removeButton.progressButton.setOnClickListener(DispatchingClickListener(this@BicycleDetailFragment, binding, 3))
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, and
        // a fresh set is attached to each new binding. Each observer gets the binding plus an
        // index; removeResult uses a separate constructor without one.
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, BicycleDetailObserver(this, binding, 0))
        viewModel.firmwareTelemetry.observe(viewLifecycleOwner, BicycleDetailObserver(this, binding, 1))
        viewModel.moduleChargeTelemetry.observe(viewLifecycleOwner, BicycleDetailObserver(this, binding, 2))
        viewModel.signalStrengthTelemetry.observe(viewLifecycleOwner, BicycleDetailObserver(this, binding, 3))
        viewModel.removeResult.observe(viewLifecycleOwner, BicycleDetailObserver(binding, this))
        viewModel.lastOnlineTelemetry.observe(viewLifecycleOwner, BicycleDetailObserver(this, binding, 5))

        // Read only during view creation, so a changed preference shows only after the view is
        // recreated.
        preferences.run {
            binding.powerModeLayout.isVisible = isPowerModeEnabled()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the screens opened here, and is skipped
        // when no analytics instance is available.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_DETAIL)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    fun navigateToProperty(property: Bicycle.Property) {
        // Does nothing while the telemetry value or its bicycle is null, e.g. before the first
        // emission. Inside run, this is the Bicycle, so the fragment needs the labelled receiver,
        // and the bicycle becomes a navigation argument.
        viewModel.bicycleWithTelemetry.value?.bicycle?.run {
            this@BicycleDetailFragment.navigateSafely(BicycleDetailFragmentDirections
                .FromBicycleDetailToKeyValue(property, this))
        }
    }

    /**
     * Same null rule as navigateToProperty, but opens the switch screen with the setting and the
     * current bicycle.
     */
    fun navigateToSetting(setting: Bicycle.Setting) {
        viewModel.bicycleWithTelemetry.value?.bicycle?.run {
            this@BicycleDetailFragment.navigateSafely(BicycleDetailFragmentDirections
                .FromBicycleDetailToSwitch(setting, this))
        }
    }
}
