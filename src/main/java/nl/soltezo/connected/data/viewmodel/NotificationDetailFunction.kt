/*
 * Derives LiveData values for the notification detail screen from a NotificationWithBicycle.
 * Selector 0 looks up the notification's bicycle by its bicycleId through the bicycle DAO, wrapped
 * in distinctUntilChanged. Every other selector builds the single Link to show, or null if there
 * is none.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import bike.pon.connected.data.model.Link
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.NotificationWithBicycle
import nl.soltezo.connected.R

/**
 * Function to map the Notification from the [NotificationDetailViewModel] onto its
 * LiveData derivatives.
 */
class NotificationDetailFunction(
    val model: NotificationDetailViewModel,
    val selector: Int
) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = when (selector) {
        // A null input, or a notification without a bicycleId, passes a null id to getBicycleById.
        0 -> Transformations.distinctUntilChanged(model.bicycleRepository.bicycleDao.getBicycleById((input as NotificationWithBicycle?)?.notification?.bicycleId))
        else -> ((input as NotificationWithBicycle?))?.let { pair ->
            when {
                // Lost or recovered bicycles link to a call with the insurer
                (pair.notification?.type == Notification.Type.LOST || pair.notification?.type == Notification.Type.RECOVERED) -> {
                    // The link targets the insurer phone number string, and its title names the
                    // insurer or falls back to bicycle_data_unknown. With no insurer or phone
                    // number the result is null, and the notification's own link fields are never
                    // checked.
                    pair.bicycle?.insurerId?.insurerPhoneNumber?.let {
                        Link(
                            model.getApplicationContext().getString(it),
                            model.getApplicationContext().getString(R.string.action_call_insurer, model.getApplicationContext().getString(pair.bicycle?.insurerId?.insurerDisplayName ?: R.string.bicycle_data_unknown)),
                            Link.LinkType.TEL
                        )
                    }
                }
                (pair.notification?.link1Target != null && pair.notification?.link1Title != null && pair.notification?.link1Type != null) -> Link(
                    pair.notification?.link1Target!!,
                    pair.notification?.link1Title!!,
                    pair.notification?.link1Type!!
                )
                else -> null
            }
        }
    }
}
