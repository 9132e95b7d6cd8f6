/*
 * Handles toolbar menu items and also observes the list of bicycles for the bicycle screen. On
 * each list update it shows or hides the add, protection and map views and refills the carousel
 * adapter. It then picks the selected bicycle, writes its id into the view model and scrolls the
 * carousel to it.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logEvent
import kotlin.math.max
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentBicycleBinding
import nl.soltezo.connected.ui.pairing.PairingActivity
import nl.soltezo.connected.ui.whats_new.WhatsNewActivity
import nl.soltezo.connected.util.DashboardHelp

class BicycleListMenuHandler(
    val binding: FragmentBicycleBinding,
    val fragment: BicycleFragment
) : Toolbar.OnMenuItemClickListener, Observer<List<Bicycle>?> {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Haptic feedback fires for every menu item, including ids this handler does not
        // recognise.
        binding.toolbar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Returning false for any other id reports the item as not handled here.
        return when (menuItem.itemId) {
            R.id.insurance_menu -> {
                fragment.getAnalyticsOrNull()?.logEvent(Analytics.Event.DISPLAY_DASHBOARD_HELP)
                fragment.startActivity(
                    WhatsNewActivity.Arguments(
                        WhatsNewActivity.Arguments.Mode.HELP_FLOW,
                        DashboardHelp.contents
                    ).toIntent(fragment.requireContext())
                )
                true
            }
            R.id.sell_bicycle_menu -> {
                fragment.startActivity(Intent(
                    fragment.requireContext(),
                    PairingActivity::class.java
                ))
                true
            }
            else -> false
        }
    }

    override fun onChanged(bicycles: List<Bicycle>?) {
        // A null list is treated like an empty one: the add button shows, the protection button
        // and map hide, and the adapter gets an empty list.
        val hasBicycles = !bicycles.isNullOrEmpty()
        binding.addBicycle.isVisible = !hasBicycles
        binding.protectionButton.isVisible = hasBicycles
        fragment.bicycleAdapter.apply {
            this.bicycles = bicycles.orEmpty()
            notifyDataSetChanged()
        }
        binding.mapFragment.isGone = !hasBicycles
        val viewModel = fragment.viewModel
        // The selection keeps the bicycle already in the view model. Failing that, it takes the
        // bicycle whose id matches the widget extra in the launching intent, and otherwise the
        // last in the list. For example, with bicycles [A, B, C], nothing selected and no extra, C
        // is chosen.
        val selectedBicycle: Bicycle? = viewModel.bicycleWithTelemetry.value?.bicycle
            ?: bicycles?.firstOrNull {
                it.id == fragment.activity?.intent?.getStringExtra("nl.soltezo.connected.util.widget.EXTRA_BICYCLE_ID")
            } ?: bicycles?.lastOrNull()
        viewModel.selectedBicycleId.value = selectedBicycle?.id
        // indexOfFirst gives -1 when nothing matches, and a null list also gives -1. max then
        // clamps this to 0, so the scroll targets the first item.
        val index = bicycles?.indexOfFirst { it.id == selectedBicycle?.id } ?: -1
        fragment.scrollToPosition(max(0, index))
    }
}
