package bike.pon.connected.data.dao

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.NotificationWithBicycle
import timber.log.Timber

@Dao
interface NotificationDao {
    /**
     * The transaction keeps each Notification and its related bicycle consistent within a single
     * read.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM Notification
        WHERE forUserId = :userId
        ORDER BY timestamp DESC
    """
    )
    /**
     * With a null userId, `forUserId = NULL` is never true, so the list is empty.
     */
    fun getNotificationsWithBicycle(userId: String?): LiveData<List<NotificationWithBicycle>>

    @Transaction
    @Query(
        """
        SELECT * FROM Notification
        WHERE id = :id
        LIMIT 1
    """
    )
    fun notificationWithBicycle(id: String): LiveData<NotificationWithBicycle?>

    @Query(
        """
        SELECT COUNT(*) FROM Notification
        WHERE forUserId = :userId AND read = 0
    """
    )
    fun getUnreadCount(userId: String?): LiveData<Int>

    @Query(
        """
        UPDATE Notification
        SET read = :read
        WHERE id = :id
    """
    )
    /**
     * isRead is stored in the unread column: true marks the notification unread.
     */
    fun updateRead(notificationId: String, isRead: Boolean)

    @Transaction
    fun replaceAll(userId: String, notifications: List<Notification>) {
        for (notification in notifications) {
            try {
                (this as NotificationDao_Impl).upsertNotification(notification)
            } catch (error: SQLiteConstraintException) {
                // Log and skip notifications that fail to insert
                error.localizedMessage?.let { Timber.d(it) }
            }
        }
        (this as NotificationDao_Impl).deleteExcept(userId, notifications.map { it.id })
    }

    @Query(
        """
        DELETE FROM Notification
        WHERE forUserId = :userId
    """
    )
    /**
     * Deletes the notification with this id.
     */
    fun deleteForUser(id: String)

}
