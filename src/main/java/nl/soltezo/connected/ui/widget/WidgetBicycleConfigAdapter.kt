/*
 * Shows the bicycles as a single-choice radio list for the widget configuration screen. The base
 * RadioAdapter handles selection and the listener, and this subclass only fills in each row's
 * text.
 */
package nl.soltezo.connected.ui.widget

import bike.pon.connected.data.model.Bicycle

import nl.soltezo.connected.util.RadioAdapter
import nl.soltezo.connected.util.RadioInteractionListener

class WidgetBicycleConfigAdapter(
    itemsIn: List<Bicycle>,
    selectedIn: Bicycle,
    listener: RadioInteractionListener<Bicycle>
)
    : RadioAdapter<Bicycle>(itemsIn, selectedIn, listener) {
    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
            // The base binding runs first, then the row text is set to the bicycle's nickname.
            super.onBindViewHolder(holder, position)
            val value = items[position].nickname

            holder.binding.text.text = value
        }
}
