/*
 * Shows the introductory step of reporting a bike stolen, with an illustration, an item heading
 * and a continue button. It writes the bicycle id from its navigation arguments into the
 * activity-shared BicycleViewModel. It then observes that model's bicycle with telemetry through a
 * callback dispatcher for the view's lifetime. The companion's onContinueClick navigates to the
 * confirmation step with the same id through navigateSafely.
 */
package nl.soltezo.connected.ui.report_theft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Introduction screen of the flow for reporting a bike stolen.
 */
class ReportTheftIntroductionFragment : TranslucentDialogFragment(){
    private val navArgs by navArgs<ReportTheftIntroductionFragmentArgs>()
    /**
     * Taken from the hosting activity's scope, so the selected id written below is also seen by
     * other fragments using the same model.
     */
    private val viewModel : BicycleViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: TemplateFlowBinding = TemplateFlowBinding.inflate(layoutInflater).apply {
            header.illustration.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_illu_gazelle_delete))
            itemHeader.text.setText(R.string.report_theft_item)
            progressButton.apply {
                progressButton.visibility = View.VISIBLE
                progressButton.text = getString(bike.pon.connected.R.string.continue_with)
                // Clicks go to a MultiClickListener that is given this fragment.
                progressButton.setOnClickListener(MultiClickListener(this@ReportTheftIntroductionFragment, 22))
            }

            // Written on each view creation and before observing, so the shared model points at
            // this flow's bicycle.
            viewModel.selectedBicycleId.value = navArgs.bicycleId
            viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, CallbackDispatcher(this@ReportTheftIntroductionFragment, this, 23))
        }
        return binding.root
    }

    /**
     * The generated directions put the id under the bicycleId key, which the confirmation args
     * read back.
     */
    private fun navigateToConfirmation(bicycleId: String) {
        navigateSafely(ReportTheftIntroductionFragmentDirections.fromReportTheftIntroductionToReportTheftConfirmation(bicycleId))
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.REPORT_THEFT_INTRODUCTION)
    }

    companion object {
        /**
         * Opens the confirmation step for the bicycle given in the navigation arguments.
         */
        @JvmStatic
        fun onContinueClick(fragment: ReportTheftIntroductionFragment, view: View) {
            // Being static, it reaches the private navArgs and navigateToConfirmation only through
            // the fragment that is passed in.
            fragment.navigateToConfirmation(fragment.navArgs.bicycleId)
        }
    }

}
