/*
 * Handles taps on the bicycle screen, with the mode fixed at construction choosing the behaviour.
 * Mode 0 opens bicycle details. Any other mode gives haptic feedback, then either shows the
 * theft-protection explanation or toggles protection through the fragment's view model.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

class BicycleClickListener(
    val fragment: BicycleFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.navigateSafely(
                    ActionOnlyNavDirections(R.id.action_to_bicycle_detail)
                )
            }
            else -> {
                view.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY
                )
                // Telemetry is read from the view model at tap time, so whatever value it holds at
                // that moment decides the branch.
                val bicycleWithTelemetry =
                    fragment.viewModel.bicycleWithTelemetry.value
                val theftProtectionTelemetry =
                    bicycleWithTelemetry?.theftProtectionTelemetry
                // The explanation is shown only when telemetry is loaded, protection is off and
                // that explanation is enabled in preferences. With switchedOn true, or with no
                // telemetry yet, the tap toggles protection directly.
                if (bicycleWithTelemetry != null
                    && theftProtectionTelemetry != null
                    && theftProtectionTelemetry.switchedOn.not()
                    && fragment.preferencesLazy.value.isExplanationEnabled(
                        Explanation.THEFT_PROTECTION
                    )
                ) {
                    fragment.navigateSafely(
                        BicycleFragmentDirections.FromBicycleToExplanation(
                            Explanation.THEFT_PROTECTION,
                            Analytics.Screen.EXPLANATION_THEFT_PROTECTION
                        )
                    )
                } else {
                    fragment.viewModel.toggleTheftProtection()
                }
            }
        }
    }
}
