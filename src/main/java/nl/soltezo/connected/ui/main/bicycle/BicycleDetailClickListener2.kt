/*
 * Maps a kind code, fixed when the listener is created, to one navigation action on
 * BicycleDetailFragment. The action is one of three things: going up, opening a property or
 * setting screen, or navigating by action id through navigateSafely. Each instance serves one
 * button, so every click on that button takes the same route.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

/** Click listeners wrapper. */
class BicycleDetailClickListener2(
    val fragment: BicycleDetailFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kinds 0 to 9 each have their own route. Any other value, including a negative one, falls
        // through to the theft protection property.
        when (kind) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            1 -> {
                fragment.navigateToProperty(Bicycle.Property.FIRMWARE)
            }
            2 -> {
                // Action-only directions carry no arguments, so the destination gets nothing from
                // this listener beyond the action id.
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_to_drive_unit_lock_code))
            }
            3 -> {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_to_activation))
            }
            4 -> {
                fragment.navigateToSetting(Bicycle.Setting.MODULE_BATTERY_MANAGEMENT)
            }
            5 -> {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_to_alarm_code))
            }
            6 -> {
                fragment.navigateToProperty(Bicycle.Property.DRIVE_UNIT_LOCK)
            }
            7 -> {
                fragment.navigateToSetting(Bicycle.Setting.TRIP_TRACKING)
            }
            8 -> {
                fragment.navigateToSetting(Bicycle.Setting.NOTIFICATION_BATTERY_LOW)
            }
            9 -> {
                fragment.navigateToSetting(Bicycle.Setting.NOTIFICATION_BATTERY_FULL)
            }
            else -> {
                fragment.navigateToProperty(Bicycle.Property.THEFT_PROTECTION)
            }
        }
    }
}
