/*
 * Routes a view click to one of two owners chosen by kind. Kind 0 treats owner as a
 * BicycleDetailInsurerFragment and position as a string resource id. Any other kind treats owner
 * as a TripAdapter and position as an index into its trips.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.view.View
import nl.soltezo.connected.ui.main.trips.TripAdapter
import nl.soltezo.connected.util.openPdf

class ActionClickListener2(
    val owner: Any,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // BicycleDetailInsurerFragment button click
                val fragment = owner as BicycleDetailInsurerFragment
                val resourceId = position
                // The selected insurer, if any, is stored in the view model before the string is
                // resolved and passed to openPdf.
                fragment.selectedInsurer?.let { fragment.viewModel.setInsurer(it) }
                val url = fragment.getString(resourceId)
                fragment.openPdf(url)
            }
            else -> {
                // TripAdapter item click
                val adapter = owner as TripAdapter
                val index = position
                // Trips are read at click time, so the index refers to the list as it is now.
                adapter.onItemClick.invoke(adapter.trips[index])
            }
        }
    }
}
