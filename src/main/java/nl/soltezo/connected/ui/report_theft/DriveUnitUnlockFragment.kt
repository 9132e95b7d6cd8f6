/*
 * A translucent dialog that asks the user to confirm deactivating the drive unit lock. It builds
 * the same template as the activation dialog and adds body text. It observes no view model data,
 * so there is no error snackbar here. Button clicks go to a MultiClickListener built with this
 * fragment and 21.
 */
package nl.soltezo.connected.ui.report_theft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DriveUnitUnlockFragment : TranslucentDialogFragment() {

    internal val bicycleViewModel by sharedViewModel<BicycleViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater)
        binding.header.illustration.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock_big))
        binding.itemHeader.text.setText(R.string.drive_unit_lock_deactivate_title)
        // Only this dialog sets titleText; the activation dialog shows just the headline.
        binding.titleText.setText(R.string.drive_unit_lock_deactivate_text)

        binding.progressButton.progressButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.yes_deactivate)
            setOnClickListener(MultiClickListener(this@DriveUnitUnlockFragment, 21))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips logging when no analytics instance is available.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.DRIVE_UNIT_LOCK_DEACTIVATE)
    }
}
