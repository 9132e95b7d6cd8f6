/*
 * Shows one row per setting in a RecyclerView, each with a label and an on/off switch. Each item
 * pairs an Explanation with its current value, which is pushed into the switch on every bind. The
 * holder wires its switch once, at creation, to a SwitchCheckedListener that gets this adapter and
 * the holder. The listener passed to the constructor is held for that path, not called directly
 * here.
 */
package nl.soltezo.connected.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.data.model.Explanation
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ItemSwitchBinding
import nl.soltezo.connected.ui.main.bicycle.SwitchCheckedListener

class SwitchAdapter(
    val items: List<Pair<Explanation, Boolean>>,
    val listener: SwitchInteractionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    inner class SwitchViewHolder(val binding: ItemSwitchBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The checked-change listener is attached once per holder, not per bind, so recycled
            // holders keep the same listener across rows.
            binding.switchWidget.setOnCheckedChangeListener(SwitchCheckedListener(this@SwitchAdapter, this, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemSwitchBinding>(
            layoutInflater, R.layout.item_switch,
            parent, false
        )
        return SwitchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder only ever returns SwitchViewHolder.
        val viewHolder = holder as SwitchViewHolder
        // The first row hides its divider, so dividers only appear between rows.
        viewHolder.binding.divider.visibility = if (position > 0) View.VISIBLE else View.GONE
        viewHolder.binding.label.setText(items[position].first.setting)
        // Assigning isChecked while the listener from init is attached can report this bind as a
        // change, since checked-change listeners also fire on programmatic changes.
        viewHolder.binding.switchWidget.isChecked = items[position].second
    }
}
