/*
 * Shows bicycles as a single-choice radio list. The bicycle array goes to the base adapter as a
 * list, and the base class binds each row. Then the row text is replaced with the bicycle's
 * nickname, or with a fixed string.
 */
package nl.soltezo.connected.ui.main.more

import bike.pon.connected.data.model.Bicycle
import nl.soltezo.connected.R
import nl.soltezo.connected.util.RadioAdapter
import nl.soltezo.connected.util.RadioInteractionListener

class IssueAdapter(
  bicycles: Array<Bicycle>,
  check: Bicycle?,
  listener: RadioInteractionListener<Bicycle>
) : RadioAdapter<Bicycle>(
  bicycles.asList(),
  check,
  listener
) {

  override fun onBindViewHolder(
    holder: RadioViewHolder,
    position: Int
  ) {
    // The base binding runs first so that the text set below is not overwritten.
    super.onBindViewHolder(holder, position)
    items[position]?.nickname?.let { nickname ->
      holder.binding.text.text = nickname
    } ?: run {
      items[position]?.nickname?.let { nickname ->
        holder.binding.text.text = nickname
      } ?: run {
        // This string is used when the item is null or has no nickname.
        var text: String = holder.itemView.getContext()
            .getString(R.string.issue_bicycle_without_nickname)
        holder.binding.text.text = text
      }
    }
  }
}
