/*
 * Builds the navigation action from the pairing result screen to insurer selection, carrying one
 * bicycleId string.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

class ResultPairingFragmentDirections private constructor() {
  data class FromResultToSelectInsurer(
    val bicycleId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_result_to_select_insurer

    override fun getArguments(): Bundle {
        // Each call returns a new Bundle holding only the bicycleId under that key.
        val result = Bundle()
        result.putString("bicycleId", this.bicycleId)
        return result
    }
  }

  companion object {
    fun fromResultToSelectInsurer(bicycleId: String): NavDirections =
        FromResultToSelectInsurer(bicycleId)
  }
}
