package bike.pon.connected.data.repository

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import bike.pon.connected.data.model.User

/**
 * Mapping functions over NotificationRepository data; [kind] selects the function to apply
 **/
class NotificationTransform(
    private val notificationRepository: NotificationRepository,
    private val kind: Int
) : Function<Any?, Any> {

    /**
     * Kind 0 yields all notifications for the user, any other kind only unread ones; input must be
     * a User? or null.
     */
    override fun apply(input: Any?): Any {
        return when (kind) {
            0 -> {
                Transformations.distinctUntilChanged(
                    notificationRepository.notificationDao.getNotificationsForUser(
                        (input as User?)?.id
                    )
                )
            }
            else -> {
                // Unlike kind 0, this is not wrapped in distinctUntilChanged, so repeated equal
                // results still reach observers.
                notificationRepository.notificationDao.getUnreadNotificationsForUser(
                    (input as User?)?.id
                )
            }
        }
    }
}
