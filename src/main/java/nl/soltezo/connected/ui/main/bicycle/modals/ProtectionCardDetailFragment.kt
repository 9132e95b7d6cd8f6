/*
 * Builds a dialog card that shows the bicycle's theft protection level, a title and an extended
 * subtitle, each fed by LiveData from a BicycleViewModel. Each observer is tied to the view
 * lifecycle, so it updates only while the view exists. The app bar's info item opens
 * protectionCardInfo with carInfo set to false. A screen view is logged on every resume.
 */
package nl.soltezo.connected.ui.main.bicycle.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.TemplateCardDetailBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProtectionCardDetailFragment : TranslucentDialogFragment() {
    /**
     * sharedViewModel makes Koin resolve the ViewModel from the host activity, so other fragments
     * of that activity read the same LiveData instance.
     */
    val viewModel: BicycleViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without a parent and its root is returned at the end, so the
        // dialog machinery attaches it.
        val binding = TemplateCardDetailBinding.inflate(layoutInflater)

        binding.bodyCard.secondText.setText(R.string.protectionType)

        fun titleClickListener() {
            findNavController().navigate(
                R.id.protectionCardInfo, bundleOf("carInfo" to false)
            )
        }

        // Returning true marks the info click as handled, and false lets any other item fall
        // through to default handling.
        binding.topAppBar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.info_menu -> {
                    titleClickListener()
                    true
                }
                else -> false
            }
        }

        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, Observer { bicycleWithTelemetry ->
            binding.bodyCard.firstText.text = when (bicycleWithTelemetry?.bicycle?.theftProtectionLevel) {
                Bicycle.TheftProtectionLevel.GEOFENCE -> getString(R.string.geofence)
                Bicycle.TheftProtectionLevel.MOTION_SENSOR -> getString(R.string.motion_sensor)
                else -> getString(R.string.no_value_dash)
            }
        })

        // The protection description (basic or premium) in the title.
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, CallbackDispatcher(binding, this, 13))
        // The title goes to the binding's top-level firstText, not the one inside bodyCard.
        viewModel.theftProtectionTitleText.observe(viewLifecycleOwner, Observer { binding.firstText.text = it })
        viewModel.theftProtectionExtendedSubtitleText.observe(viewLifecycleOwner, Observer { binding.bodyCard.thirdText.text = it })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When getAnalyticsOrNull returns null, the safe call skips logging.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_PROTECTION_CARD)
    }
}
