/*
 * Updates the bicycle screen's layout whenever an observed value changes, with mode deciding how
 * that value is read. In mode 0 the value is a BicycleWithTelemetry, and each section's visibility
 * or enabled state follows from its theft state, module id, insurer, lock and drive-unit settings.
 * In any other mode the value is a Boolean that shows or hides the summary section.
 */
package nl.soltezo.connected.ui.main.bicycle

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry.TheftState
import nl.soltezo.connected.databinding.FragmentBicycleBinding

class BicycleTelemetryBinder(
    val binding: FragmentBicycleBinding,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(instance: Any?) {
        when (mode) {
            0 -> {
                val bicycleWithTelemetry = instance as BicycleWithTelemetry?
                val bicycle = bicycleWithTelemetry?.bicycle
                // Connected means a module id is present and the theft state is NONE. For example,
                // a bicycle with a module but state STOLEN counts as not connected, so content,
                // bottom and header hide while the footer shows.
                val isConnected = bicycle?.moduleId != null
                        && bicycleWithTelemetry?.theftTelemetry?.theftState == TheftState.NONE
                // The title falls back to the frame number when there is no nickname, and it is
                // null when there is no bicycle.
                binding.collapsingToolbar.title = bicycle?.run {
                    nickname ?: frameNumber
                }
                binding.footerFragment.isVisible =
                    bicycleWithTelemetry?.theftTelemetry?.theftState == TheftState.STOLEN
                binding.contentLayout.isGone = isConnected.not()
                binding.bottomLayout.isGone = isConnected.not()
                binding.headerFragment.isGone = isConnected.not()
                binding.protectionButton.apply {
                    // The button is disabled for any theft state other than NONE, when there is no
                    // bicycle, or when the bicycle has a lock.
                    isEnabled = bicycleWithTelemetry?.theftTelemetry?.theftState == TheftState.NONE
                            && bicycle != null
                            && bicycle.hasLock.not()
                }
                binding.statusText.isVisible = bicycleWithTelemetry != null
                binding.settingsFragment.isVisible = bicycleWithTelemetry?.bicycle?.moduleId != null
                        && bicycleWithTelemetry?.theftTelemetry?.theftState == TheftState.NONE
                // Trip and settings never show together: trip needs a bicycle without a module id,
                // and settings needs one with it.
                binding.tripFragment.isVisible = bicycle != null
                        && bicycle.moduleId == null
                binding.rangeFragment.isVisible = bicycleWithTelemetry?.theftTelemetry?.theftState == TheftState.LOST
                binding.batteryFragment.isVisible = bicycleWithTelemetry?.bicycle?.insurerId != null
                        && bicycleWithTelemetry?.theftTelemetry?.theftState == TheftState.NONE
                binding.chartFragment.isVisible = bicycle != null
                        && bicycle.driveUnitLockFeatureState == Bicycle.DriveUnitLockFeatureState.AUTOMATIC
                        && bicycle.insurerId == null
            }
            else -> {
                // The observed source must emit non-null Booleans in this mode, since the cast
                // throws otherwise.
                binding.summaryFragment.isVisible = instance as Boolean
            }
        }
    }
}
