/*
 * Builds the theft-report confirmation dialog from the shared flow template: two switches, a
 * confirm button, an illustration and heading texts. The bicycle id from the navigation arguments
 * selects the ReportTheftViewModel instance. That model's report result is observed for as long as
 * the view exists. Both switches share one validation lambda, so the confirm button is enabled
 * only while both are checked. Its click is handed to a dispatching listener together with this
 * fragment. Each resume logs a screen view when analytics is available.
 */
package nl.soltezo.connected.ui.report_theft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.ReportTheftViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.pairing.PairingDispatchListener
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks the user to confirm reporting theft before executing the operation.
 *
 */
class ReportTheftConfirmationFragment : TranslucentDialogFragment(){
    private val navArgs by navArgs<ReportTheftConfirmationFragmentArgs>()
    /**
     * Koin receives the bicycle id as a creation parameter, so reading navArgs here throws if the
     * fragment arguments lack a non-null bicycleId.
     */
    internal val viewModel : ReportTheftViewModel by viewModel { parametersOf(navArgs.bicycleId) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater).apply {
            firstSwitch.apply {
                visibility = View.VISIBLE
                setText(R.string.report_theft_confirmation_first)
            }
            secondSwitch.apply {
                visibility = View.VISIBLE
                setText(R.string.report_theft_confirmation_second)
            }
            progressButton.apply {
                progressButton.visibility = View.VISIBLE
                // Starts disabled and is only turned on by the validate lambda below, which runs
                // after a switch changes.
                progressButton.isEnabled = false
                progressButton.setText(R.string.report_theft_confirm)
                progressButton.setOnClickListener(DispatchingClickListener(this, this@ReportTheftConfirmationFragment, 16))
            }
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // rather than when the fragment is.
            viewModel.reportResult.observe(viewLifecycleOwner, PairingDispatchListener(this@ReportTheftConfirmationFragment, 5))

            // Recomputed on each toggle of either switch. For example, first checked and second
            // unchecked gives false, and both checked gives true.
            val validate = {
                progressButton.progressButton.isEnabled = firstSwitch.isChecked && secondSwitch.isChecked
            }
            // One shared lambda for both switches keeps the rule in a single place, whichever
            // switch is toggled.
            firstSwitch.setOnCheckedChangeListener(CheckedChangeValidator(validate))
            secondSwitch.setOnCheckedChangeListener(CheckedChangeValidator(validate))


            header.illustration.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_illu_report_digital_item))
            itemHeader.text.setText(R.string.report_theft_item_with_code)
            titleText.setText(R.string.report_theft_confirmation_confirm)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this dialog logs the screen again; nothing is
        // logged when no analytics instance is available.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.REPORT_THEFT_CONFIRMATION)
    }
}
