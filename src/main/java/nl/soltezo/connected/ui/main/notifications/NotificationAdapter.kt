/*
 * Binds a list of notifications, each paired with an optional bicycle, to RecyclerView rows that
 * show title, body, source label, channel colour, relative age and an unread dot. Tapping a row's
 * content passes its Notification to the click listener given at construction. New lists arrive
 * through notifyChanges, which diffs them against the current list by notification id before
 * swapping them in.
 */
package nl.soltezo.connected.ui.main.notifications

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.NotificationWithBicycle
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ItemNotificationBinding

class NotificationAdapter(var notifications : MutableList<NotificationWithBicycle>, val clickListener: (Notification) -> Unit) :
    RecyclerView.Adapter<NotificationAdapter.NotificationItemViewHolder>() {
    class NotificationItemViewHolder(val binding: ItemNotificationBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the unread flag of the notification last bound to this holder and is set at the
         * end of each bind.
         */
        var unread: Boolean = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemNotificationBinding.inflate(inflater, parent, false)
        return NotificationItemViewHolder(binding)
    }

    override fun getItemCount(): Int = notifications.size

    override fun onBindViewHolder(holder: NotificationItemViewHolder, position: Int) {
        val context = holder.itemView.context
        val notificationWithBicycle = notifications[position]
        val notification = notificationWithBicycle.notification
        val clickListener = clickListener
        holder.binding.apply {
            // The value card is hidden on the first row, position 0, and shown on every other row.
            valueCard.visibility = if(position != 0) {
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            unreadIndicator.visibility = if(notification.unread) {
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            title.text = notification.title ?: context.getString(notification.getTitleResource())
            body.text = notification.body
                ?: context.getString(notification.getBodyResource())

            // The timestamp view shows the bicycle nickname, or the channel display name when
            // there is no bicycle or no nickname.
            timestamp.text = notificationWithBicycle.bicycle?.nickname ?: context.getString(notification.channel.getDisplayName())

            card.setCardBackgroundColor(
                card.context.getColorStateList(
                    when (notification.channel) {
                        Notification.Channel.ACCOUNT -> R.color.color_extra_account
                        Notification.Channel.THEFT_PROTECTION -> R.color.color_extra_theft
                        Notification.Channel.BICYCLE_NEW_FEATURES -> R.color.color_extra_support
                        Notification.Channel.GENERAL -> R.color.color_extra_shop
                        else -> R.color.surface
                    }
                )
            )

            // The age is computed once at bind time from createdOn in epoch milliseconds, so it
            // does not advance until the row is rebound; for example, a notification created three
            // hours ago shows an abbreviated hours-ago string.
            value.text =
                DateUtils.getRelativeTimeSpanString(
                    notification.createdOn,
                    System.currentTimeMillis(),
                    0L,
                    DateUtils.FORMAT_ABBREV_ALL
                )
            content.setOnClickListener { clickListener(notification) }
        }
        holder.unread = notification.unread
    }

    fun notifyChanges(newNotifications: List<NotificationWithBicycle>) {
        // The diff must be computed before notifications is replaced, because the callback reads
        // the old list through the adapter; swapping first would compare the new list with itself.
        val diff = DiffUtil.calculateDiff(NotificationDiffCallback(this, newNotifications))
        notifications = newNotifications.toMutableList()
        diff.dispatchUpdatesTo(this)
    }
}
