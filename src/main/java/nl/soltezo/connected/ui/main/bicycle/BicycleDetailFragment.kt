package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentBicycleDetailBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows one bicycle's properties, settings and live telemetry. The view model is shared with the
 * host activity, so the data it holds comes from there.
 */
class BicycleDetailFragment : Fragment() {

    val viewModel: BicycleViewModel by sharedViewModel()

    private val preferences: Preferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBicycleDetailBinding.inflate(layoutInflater)

        binding.apply {
            toolbar.setOnClickListener {
                activity?.onBackPressed()
            }

            // Items that start a section have no separator
            itemNickname.separator.isVisible = false
            itemNickname.subtitle.setText(2131820647)
            itemNickname.container.setOnClickListener {
                navigateToProperty(Bicycle.Property.NICKNAME)
            }
            itemSecurityPreset.subtitle.setText(2131820641)
            itemSecurityPreset.container.setOnClickListener {
                navigateToSetting(Bicycle.Setting.SECURITY_PRESET)
            }
            itemUpdateSpeed.subtitle.setText(2131820664)
            itemUpdateSpeed.container.setOnClickListener {
                navigateToSetting(Bicycle.Setting.UPDATE_SPEED)
            }
            itemMotorCountryCode.subtitle.setText(2131820900)
            itemMotorCountryCode.container.setOnClickListener {
                navigateToSetting(Bicycle.Setting.MOTOR_COUNTRY_CODE)
            }
            itemMotorDrivingDirection.subtitle.setText(2131820914)
            itemMotorDrivingDirection.container.setOnClickListener {
                navigateToSetting(Bicycle.Setting.MOTOR_DRIVING_DIRECTION)
            }
            itemAlarmLevel.subtitle.setText(2131820665)
            itemAlarmLevel.container.setOnClickListener {
                navigateToSetting(Bicycle.Setting.ALARM_LEVEL)
            }
            notificationBatteryLow.separator.isVisible = false
            notificationBatteryLow.subtitle.setText(2131820661)
            notificationBatteryLow.container.setOnClickListener {
                navigateToSetting(Bicycle.Setting.NOTIFICATION_BATTERY_LOW)
            }
            notificationAlarm.subtitle.setText(2131820659)
            notificationAlarm.container.setOnClickListener {
                navigateToSetting(Bicycle.Setting.NOTIFICATION_ALARM)
            }
            itemModel.separator.isVisible = false
            itemModel.subtitle.setText(2131820646)
            itemImei.subtitle.setText(2131820640)
            itemImsi.subtitle.setText(2131820639)
            itemSeriesPartNumber.subtitle.setText(2131820971)
            itemSeriesPartNumber.container.setOnClickListener {
                navigateToProperty(Bicycle.Property.SERIES_PART_NUMBER)
            }
            itemFinalPartNumber.subtitle.setText(2131820931)
            itemFinalPartNumber.container.setOnClickListener {
                navigateToProperty(Bicycle.Property.FINAL_PART_NUMBER)
            }
            itemMac.subtitle.setText(2131820642)
            itemDriveUnitLockDesired.separator.isVisible = false
            itemDriveUnitLockDesired.subtitle.setText(2131821174)
            itemDriveUnitLockActual.subtitle.setText(2131821173)
            itemBluetoothFirmwareVersion.subtitle.setText(2131821177)
            itemCloudFirmwareVersion.subtitle.setText(2131821176)
            itemModuleBatteryPercentage.subtitle.setText(2131820652)
            itemSignalStrength.subtitle.setText(2131820655)

            // Removal needs a long press; returning true consumes the event.
            removeButton.setOnLongClickListener {
                viewModel.removeBicycle()
                true
            }
            progressContainer.progressButton.apply {
                setText(2131820604)
                setOnClickListener {
                    // Disabled on tap so a second tap cannot start another sync. Only a true value
                    // from bluetoothStateMediator enables it again.
                    progressContainer.progressButton.isEnabled = false
                    // The stored tag is cleared before the sync is requested.
                    preferences.clearNfcTag()
                    viewModel.synchronizeNfcTag()
                }
            }
        }

        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
        // never touch a dead binding.
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner) {
            // A null emission leaves the previous texts on screen.
            it?.bicycle?.run {
                binding.apply {
                    toolbar.title = "$brand $modelName $modelYear"
                    itemNickname.title.text = customName
                    itemModel.title.text = "$brand $modelName $modelYear"
                    // Missing identifiers and part numbers show "unavailable" instead of an empty
                    // row.
                    itemImei.title.text = imei ?: getString(R.string.unavailable)
                    itemImsi.title.text = imsi ?: getString(R.string.unavailable)
                    itemMac.title.text = macAddress
                    itemSeriesPartNumber.title.text =
                        partNumber ?: getString(R.string.unavailable)
                    itemFinalPartNumber.title.text =
                        finalPartNumber ?: getString(R.string.unavailable)
                }
            }
        }

        viewModel.bluetoothStateMediator.observe(viewLifecycleOwner) {
            // A null Bluetooth state counts as off and keeps the button disabled.
            binding.progressContainer.progressButton.isEnabled = it == true
        }

        viewModel.firmwareTelemetry.observe(viewLifecycleOwner) {
            binding.itemCloudFirmwareVersion.title.text =
                it?.firmwareVersion ?: getString(R.string.unavailable)
        }

        viewModel.moduleChargeTelemetry.observe(viewLifecycleOwner) {
            binding.itemModuleBatteryPercentage.title.text =
                it?.percentage?.run {
                    "$this %"
                } ?: getString(R.string.unavailable)
        }

        viewModel.signalStrengthTelemetry.observe(viewLifecycleOwner) {
            binding.itemSignalStrength.title.text =
                it?.signalStrength?.run {
                    "-$this dBm"
                } ?: getString(R.string.unavailable)
        }

        viewModel.removeResult.observe(viewLifecycleOwner) { error ->
            binding.removeButton.apply {
                // A null result enables the button and labels it "remove". Any error disables it
                // and labels it "retry".
                isEnabled = error == null
                text = if (error == null) {
                    getString(R.string.remove)
                } else {
                    getString(R.string.retry)
                }
            }
        }

        viewModel.lastOnlineTelemetry.observe(viewLifecycleOwner) {
            binding.toolbar.subtitle =
                it?.toString() ?: getString(R.string.unknown_last_sync)
        }

        preferences.run {
            // Read once when the view is created; a later change only shows after the view is
            // rebuilt.
            binding.powerModeLayout.isVisible = isPowerModeEnabled
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from a property or setting screen logs the view
        // again.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_DETAIL)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    fun navigateToProperty(property: Bicycle.Property) {
        // Does nothing until a bicycle has been loaded.
        viewModel.bicycleWithTelemetry.value?.bicycle?.run {
            // The qualified receiver is needed because inside run, this is the Bicycle.
            this@BicycleDetailFragment.navigateSafely(BicycleDetailFragmentDirections
                .FromBicycleDetailToKeyValue(property, this))
        }
    }

    fun navigateToSetting(setting: Bicycle.Setting) {
        // Does nothing until a bicycle has been loaded.
        viewModel.bicycleWithTelemetry.value?.bicycle?.run {
            this@BicycleDetailFragment.navigateSafely(BicycleDetailFragmentDirections
                .FromBicycleDetailToSwitch(setting, this))
        }
    }
}
