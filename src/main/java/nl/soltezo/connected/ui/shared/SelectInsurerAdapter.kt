/*
 * Lists insurers as radio options, replacing each row's text with the insurer's package display
 * name.
 */
package nl.soltezo.connected.ui.shared

import bike.pon.connected.data.model.Insurer
import nl.soltezo.connected.R
import nl.soltezo.connected.util.RadioAdapter
import nl.soltezo.connected.util.RadioInteractionListener

class SelectInsurerAdapter(insurers: Array<Insurer>, selection: Insurer, listener: RadioInteractionListener<Insurer>) :
    RadioAdapter<Insurer>(insurers.asList(), selection, listener) {

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The name is a string resource id; when it is null the unknown-name string is shown
        // instead, after the base class has bound the row.
        val insurance = items[position]
        holder.binding.text.text = holder.itemView.context.getString(
            insurance.insurancePackageDisplayName ?: R.string.insurance_unknown_name
        )
    }
}
