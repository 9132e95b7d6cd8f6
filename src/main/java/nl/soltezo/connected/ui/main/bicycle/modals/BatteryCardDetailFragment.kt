/*
 * Shows the battery card for the bicycle passed in the navigation arguments. The charge text comes
 * live from the shared view model, and two switches start from the bicycle's low and full battery
 * notification flags. On destroy, each flag whose switch differs from its starting value is
 * written back through the view model. A screen view is logged on every resume.
 */
package nl.soltezo.connected.ui.main.bicycle.modals

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentCardBatteryBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BatteryCardDetailFragment : TranslucentDialogFragment() {

	private val viewModel: BicycleViewModel by sharedViewModel()

	private val args: BatteryCardDetailFragmentArgs by navArgs()

	private lateinit var binding: FragmentCardBatteryBinding

	@SuppressLint("InflateParams")
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentCardBatteryBinding.inflate(layoutInflater)

		with (binding) {
			cardValue.secondText.setText(R.string.battery_charge)
			cardValue.fourthText.setText(R.string.empty_time)

			// Returning true marks the menu click as handled.
			toolbar.setOnMenuItemClickListener {
				dismiss()
				true
			}

			lowBatterySwitch.isChecked = args.bicycle.notifyOnBatteryLow
			chargeSwitch.isChecked = args.bicycle.notifyOnBatteryFull

			viewModel.chargePercentageText.observe(
				viewLifecycleOwner,
			) { cardValue.firstText.text = it }

			viewModel.chargeStatusHighCardText.observe(
				viewLifecycleOwner,
			) { cardValue.thirdText.text = it }
		}

		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()

		// Both switches are compared with the argument values, not with any later state, so
		// toggling a switch and back sends nothing. Turning low battery on from false sends one
		// NOTIFICATION_BATTERY_LOW update with true.
		val newLowBatteryStatus = binding.lowBatterySwitch.isChecked
		val newChargeStatus = binding.chargeSwitch.isChecked

		if (newChargeStatus != args.bicycle.notifyOnBatteryFull) {
			viewModel.setSetting(
				Bicycle.Setting.NOTIFICATION_BATTERY_FULL,
				newChargeStatus
			)
		}

		if (newLowBatteryStatus != args.bicycle.notifyOnBatteryLow) {
			viewModel.setSetting(
				Bicycle.Setting.NOTIFICATION_BATTERY_LOW,
				newLowBatteryStatus
			)
		}
	}

	override fun onResume() {
		super.onResume()
		// When no analytics instance is available, nothing is logged.
		getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_BATTERY_CARD)
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
