/*
 * Lists Question items in a RecyclerView; each row shows a title, an icon and a divider, and
 * tapping a row reports it through onItemClick. ListAdapter diffs submitted lists with
 * QuestionDiff, matching rows by id and redrawing a row when the Question as a whole differs. Each
 * view holder keeps the icon its layout started with, so a recycled row can have that icon
 * restored.
 */
package nl.soltezo.connected.ui.main.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.data.model.Question
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ItemFaqBinding

public class FAQAdapter(val onItemClick: (Question) -> Unit) :
  ListAdapter<Question, RecyclerView.ViewHolder>(QuestionDiff) {

  lateinit var questions: List<Question>

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder always returns a FAQItemViewHolder.
    val itemHolder = holder as FAQItemViewHolder
    val item = getItem(position)

    // Only the row whose id is "support_last" hides its divider.
    itemHolder.binding.divider.isVisible = item.id != "support_last"

    // Rows whose language is "support_item" get the telephone icon. Every other row is reset to
    // the default icon, so a recycled row doesn't keep the telephone icon.
    if (item.language == "support_item") {
      itemHolder.binding.icon.setImageResource(R.drawable.telephone)
    } else {
      itemHolder.binding.icon.setImageDrawable(itemHolder.defaultIcon)
    }

    itemHolder.binding.question.text = item.title

    // The listener is replaced on every bind, so it reports the item now bound to this row, not
    // the one a recycled row showed before.
    itemHolder.itemView.setOnClickListener {
      onItemClick.invoke(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemFaqBinding.bind(
      LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
    )
    return FAQItemViewHolder(binding)
  }

  private object QuestionDiff : DiffUtil.ItemCallback<Question>() {

    override fun areItemsTheSame(oldItem: Question, newItem: Question) = oldItem.id == newItem.id

    /**
     * Compares with Question.equals, so any difference in its fields rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Question, newItem: Question) = oldItem == newItem
  }

  inner class FAQItemViewHolder(val binding: ItemFaqBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Read when the holder is created, before any bind has changed the icon.
     */
    val defaultIcon = binding.icon.drawable
  }
}
