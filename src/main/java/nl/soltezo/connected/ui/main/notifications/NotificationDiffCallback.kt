/*
 * Tells DiffUtil how the adapter's current list maps to a new one, reading the old list live from
 * the adapter, so it must run before the adapter swaps lists.
 */
package nl.soltezo.connected.ui.main.notifications

import androidx.recyclerview.widget.DiffUtil
import bike.pon.connected.data.model.NotificationWithBicycle

class NotificationDiffCallback(val adapter: NotificationAdapter, val newNotifications: List<NotificationWithBicycle>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.notifications.size

    override fun getNewListSize(): Int = newNotifications.size

    /**
     * Rows match by notification id, so a notification that changes position is tracked as a move.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.notifications[oldItemPosition].notification.id == newNotifications[newItemPosition].notification.id

    // Contents are never reported as equal, so every matching item is rebound
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false
}
