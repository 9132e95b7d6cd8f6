/*
 * Updates one part of the range card, chosen by type. Types 0 and 1 write a nullable string to the
 * first or third text. Any other type expects a BicycleWithTelemetry and hides the recycler view
 * while the assist level is OFF.
 */
package app.ui.detail

import android.view.View
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import nl.soltezo.connected.databinding.FragmentCardRangeBinding

class RangeCardObserver(
    private val binding: FragmentCardRangeBinding,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> binding.bodyCard.firstText.text = data as String?
            1 -> binding.bodyCard.thirdText.text = data as String?
            else -> {
                val bicycle = data as BicycleWithTelemetry
                val currentLevel = bicycle.assistLevelTelemetry
                // Missing telemetry gives a null name, which is not OFF, so the list is shown.
                binding.recyclerView.visibility = if (currentLevel?.name == AssistLevelTelemetry.AssistLevel.OFF) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

}
