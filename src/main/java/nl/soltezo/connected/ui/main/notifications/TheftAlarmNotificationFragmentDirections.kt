/*
 * Describes the navigation action from the theft alarm screen to reporting a theft, with the
 * bicycle id as its one argument.
 */
package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

class TheftAlarmNotificationFragmentDirections private constructor() {
  data class FromTheftAlarmToReportTheft(
    val bicycleId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_theft_alarm_to_report_theft

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The receiving side reads the id under this key.
        result.putString("bicycleId", this.bicycleId)
        return result
      }
  }

  companion object
}
