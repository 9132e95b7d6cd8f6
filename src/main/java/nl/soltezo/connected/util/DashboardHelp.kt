/*
 * Holds four dashboard help pages in a fixed order, each pairing a drawable with a title and a
 * body string resource. The list is a mutable ArrayList in the companion, so any change is seen by
 * every reader.
 */
package nl.soltezo.connected.util

import bike.pon.connected.data.model.Content
import nl.soltezo.connected.R

class DashboardHelp {
    companion object {
        val contents = arrayListOf(
            Content(
                R.drawable.side_menu_help_activate_signing,
                R.string.dashboard_help_1_title, R.string.dashboard_help_1_content
            ),
            Content(
                R.drawable.side_menu_help_pair_smartkey,
                R.string.dashboard_help_2_title, R.string.dashboard_help_2_content
            ),
            Content(
                R.drawable.side_menu_help_set_parking_location,
                R.string.dashboard_help_3_title, R.string.dashboard_help_3_content
            ),
            Content(
                R.drawable.side_menu_help_find,
                R.string.dashboard_help_4_title, R.string.dashboard_help_4_content
            )
        )
    }
}
