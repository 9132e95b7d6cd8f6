/*
 * Forwards the notification repository's unread count to the UI as LiveData, with no
 * transformation.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData

import bike.pon.connected.data.repository.NotificationRepository

class MainViewModel(notificationRepository: NotificationRepository) : BaseViewModel() {
    val notificationCount: LiveData<Int> = notificationRepository.unreadCount
}
