/*
 * A translucent dialog that asks the user to confirm activating the drive unit lock. Button clicks
 * go to a MultiClickListener built with this fragment and 20, which decides what happens next. The
 * BicycleViewModel comes from sharedViewModel, so Koin scopes it to the host activity and other
 * screens there get the same instance. Its bicycleWithTelemetry stream is observed twice, for
 * state and for errors, and an error shows a snackbar whose action retries the last load.
 */
package nl.soltezo.connected.ui.report_theft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.ErrorMessage
import bike.pon.connected.util.LoadObserver
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DriveUnitLockFragment : TranslucentDialogFragment() {

    internal val bicycleViewModel by sharedViewModel<BicycleViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The single-argument inflate does not attach the root to container; the fragment returns
        // it to be attached.
        val binding = TemplateFlowBinding.inflate(layoutInflater)
        binding.header.illustration.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock_big))
        binding.itemHeader.text.setText(R.string.drive_unit_lock_activate_title)

        binding.progressButton.progressButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.yes_activate)
            setOnClickListener(MultiClickListener(this@DriveUnitLockFragment, 20))
        }

        // Using viewLifecycleOwner removes both observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        bicycleViewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, CallbackDispatcher(this, binding, 22))
        bicycleViewModel.bicycleWithTelemetry.observe(viewLifecycleOwner,
            object : LoadObserver<BicycleWithTelemetry> {
                override fun onError(message: ErrorMessage) {
                    // Set before configure so the snackbar action retries the last telemetry load.
                    message.callback = { bicycleViewModel.bicycleWithTelemetry.retryLastAction()}
                    binding.errorSnackBar.configure(message)
                }

                override fun onSuccess(value: BicycleWithTelemetry) {
                }
            })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // If no analytics instance is available, the safe call skips logging instead of failing.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.DRIVE_UNIT_LOCK_ACTIVATE)
    }
}
