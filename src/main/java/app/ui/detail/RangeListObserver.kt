/*
 * Feeds the range detail list by turning each emitted list of pairs into label and
 * kilometre-suffixed rows in the fragment's adapter. Toolbar clicks go to the fragment.
 */
package app.ui.detail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.bicycle.modals.RangeCardDetailFragment

class RangeListObserver(private val fragment: RangeCardDetailFragment) : Toolbar.OnMenuItemClickListener,
    Observer<List<Pair<*, *>>> {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.onMenuItemClick(item)
        return true
    }

    override fun onChanged(ranges: List<Pair<*, *>>) {
        // Both pair parts must be Strings or the cast throws, e.g. ("Eco", "42") becomes "Eco"
        // with "42 " plus the km string.
        fragment.adapter.items = ranges.map { Pair(it.first as String, "${it.second as String} ${fragment.getString(R.string.km)}") }
        fragment.adapter.notifyDataSetChanged()
        fragment.adapter.notifyDataSetChanged()
    }
}
