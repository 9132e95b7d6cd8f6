/*
 * Exposes one notification, chosen by id at construction, together with its bicycle, that
 * bicycle's telemetry and a derived link. Telemetry and link are both derived from the
 * deduplicated notification stream, so they are recomputed only when the notification row really
 * changes. It also lets the view mark the notification read or unread.
 */
package nl.soltezo.connected.data.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.Link
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.NotificationWithBicycle
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.data.repository.NotificationRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationDetailViewModel(
    application: Application,
    notificationId: String,
    val bicycleRepository: BicycleRepository,
    private val notificationRepository: NotificationRepository
) : AndroidViewModel(application) {
    /**
     * distinctUntilChanged drops repeated equal values from the DAO, so the derived telemetry and
     * link do not restart on every database emission.
     */
    val notificationWithBicycle: LiveData<NotificationWithBicycle?> = Transformations.distinctUntilChanged(
        notificationRepository.notificationDao.notificationWithBicycle(notificationId)
    )
    val bicycleTelemetry: LiveData<BicycleWithTelemetry?> = Transformations.switchMap(notificationWithBicycle) {
        // When the notification or its bicycle id is null, the lambda returns null instead of a
        // telemetry source.
        it?.bicycle?.id?.let { id -> bicycleRepository.bicycleDao.getBicycleWithTelemetryById(id) }
    }
    /**
     * The function's untyped result is cast to Link?, so it must return a Link or null.
     */
    val link: LiveData<Link?> = Transformations.map(notificationWithBicycle) { NotificationDetailFunction(this, 1).apply(it) as Link? }

    /**
     * The application context outlives any activity, so it can be held past a screen's lifetime.
     */
    fun getApplicationContext(): Context {
        return getApplication<Application>().applicationContext
    }

    fun setUnreadStatus(notification: Notification, unread: Boolean): Job = viewModelScope.launch {
        notificationRepository.setUnreadStatus(notification.id, unread)
    }
}
