/*
 * Shows a list as radio-button rows and keeps a single selection. A row is checked when its item
 * equals selectedItem. A click on the row or its button stores that item as selectedItem, rebinds
 * every row so only that one stays checked, plays haptic feedback and passes the item to the
 * listener. Subclasses can bind anything beyond the checked state, and callers who swap items or
 * selectedItem must trigger the rebind themselves.
 */
package nl.soltezo.connected.util

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ItemRadioButtonBinding

abstract class RadioAdapter<T : Any>(
    var items: List<T>,
    var selectedItem: T?,
    private val listener: RadioInteractionListener<T>
) : RecyclerView.Adapter<RadioAdapter<T>.RadioViewHolder>() {

    companion object {
        const val viewType = 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RadioViewHolder =
        RadioViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_radio_button,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val item = items[position]
        // Uses equals, so data class items match by value; a null selectedItem leaves every row
        // unchecked.
        holder.binding.radioButton.isChecked = item == selectedItem
    }

    override fun getItemCount() = items.size

    inner class RadioViewHolder(val binding: ItemRadioButtonBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads items at the holder's current adapter position, so the item passed on is the one
         * shown in the clicked row.
         */
        private val clickHandler: (View) -> Unit = {
            selectedItem = items[adapterPosition]
            notifyDataSetChanged()
            notifyDataSetChanged()
            binding.text.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            listener.onItemSelected(selectedItem!!)
        }

        /**
         * The radio button gets its own listener too, because it handles its own clicks rather
         * than passing them to the root.
         */
        init {
            binding.root.setOnClickListener(clickHandler)
            binding.radioButton.setOnClickListener(clickHandler)
        }
    }
}
