/*
 * Renders a list of string pairs, one template_card_stacked row per pair, with the first value in
 * the assist level view and the second in the range view. Assigning items does not notify the
 * adapter, so the caller must trigger a notify call after replacing the list.
 */
package nl.soltezo.connected.ui.main.bicycle.modals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.R
import org.koin.core.component.KoinComponent

class RangeCardAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * The empty default makes getItemCount 0, so nothing is drawn until a list is assigned.
     */
    var items: List<Pair<String, String>> = emptyList()

    inner class RangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The !! throws at holder creation if template_card_stacked lacks either id.
        val assistLevelText: MaterialTextView = itemView.findViewById<MaterialTextView>(R.id.assist_level_text)!!
        val rangeText: MaterialTextView = itemView.findViewById<MaterialTextView>(R.id.range_text)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.template_card_stacked, parent, false)
        return RangeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as RangeViewHolder).apply {
            assistLevelText.text = item.first
            rangeText.text = item.second
        }
    }

    override fun getItemCount() = items.size
}
