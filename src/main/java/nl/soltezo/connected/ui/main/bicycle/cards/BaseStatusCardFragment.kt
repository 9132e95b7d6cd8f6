/*
 * Provides shared behaviour for bicycle status cards: phone calls to the insurer and roadside
 * assistance, the theft reporting flow, and setup of a card's action button. Both permission
 * launchers are registered as fields, so they exist before the fragment is created, as the
 * activity result API requires. A card launches one with a permission, and the matching call runs
 * only after that permission is granted. Calls and theft navigation read the shared view model's
 * current values and do nothing when that data is missing.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.callPhoneFromResource
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logEvent
import bike.pon.connected.util.navigateSafely
import com.google.android.material.button.MaterialButton
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.ui.main.bicycle.BicycleFragmentDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class BaseStatusCardFragment : Fragment() {

    private val preferences: Preferences by inject()

    val viewModel by sharedViewModel<BicycleViewModel>()

    val requestInsurerCallPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // Only a granted result places the call; a refusal is ignored.
        if (it == true) {
            callInsurer()
        }
    }

    val requestRoadsideAssistanceCallPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it == true) {
            callRoadsideAssistance()
        }
    }

    private fun callInsurer() {
        getAnalyticsOrNull()?.logEvent(Analytics.Event.CALL_INSURER)

        viewModel.bicycleWithTelemetry.value?.bicycle?.insurerId?.let {
            callPhoneFromResource(it.insurerPhoneNumber)
        }
    }

    private fun callRoadsideAssistance() {
        getAnalyticsOrNull()?.logEvent(Analytics.Event.CALL_ROADSIDE_ASSISTANCE)

        viewModel.bicycleWithTelemetry.value?.bicycle?.insurerId?.let {
            // While the roadside assistance explanation is enabled, the user goes to that screen
            // with the insurer instead of being dialled directly.
            if (preferences.isExplanationEnabled(Explanation.ROADSIDE_ASSISTANCE)) {
                navigateSafely(
                    BicycleFragmentDirections.actionFromBicycleToRoadsideAssistance(it)
                )
            } else {
                callPhoneFromResource(it.roadsideAssistancePhoneNumber)
            }
        }
    }

    fun startTheftFlow() {
        val bicycleId = viewModel.selectedBicycleId.value ?: return
        val theftTelemetry = viewModel.bicycleWithTelemetry.value?.theftTelemetry ?: return

        // A STOLEN bicycle leads to cancelling the theft and NONE leads to reporting it. Any other
        // state navigates nowhere.
        when (theftTelemetry.theftState) {
            TheftTelemetry.TheftState.STOLEN -> BicycleFragmentDirections.actionFromBicycleToCancelTheft(bicycleId)
            TheftTelemetry.TheftState.NONE -> BicycleFragmentDirections.actionFromBicycleToReportTheft(bicycleId)
            else -> null
        }?.let {
            navigateSafely(it)
        }
    }

    /**
     * The icon and title are resource ids. A card that never calls this keeps whatever visibility
     * its layout gives the button.
     */
    fun setupCardAction(action: MaterialButton, icon: Int, title: Int, listener: View.OnClickListener) {
        action.setIconResource(icon)
        action.setText(title)
        action.visibility = View.VISIBLE
        action.setOnClickListener(listener)
    }
}
