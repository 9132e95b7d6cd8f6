/*
 * Lists notifications with their bicycles and forwards deletion and read-status changes by
 * notification id. Each change runs in viewModelScope and is cancelled if the view model is
 * cleared.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.NotificationWithBicycle
import bike.pon.connected.data.repository.NotificationRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val notificationRepository: NotificationRepository
) : BaseViewModel() {
    val notifications: LiveData<List<NotificationWithBicycle>> = notificationRepository.notifications

    fun deleteNotification(notification: Notification): Job = viewModelScope.launch {
        notificationRepository.deleteNotification(notification.id)
    }

    /**
     * Passing true marks the notification unread, and passing false marks it read.
     */
    fun setUnreadStatus(notification: Notification, unread: Boolean): Job = viewModelScope.launch {
        notificationRepository.setUnreadStatus(notification.id, unread)
    }
}
