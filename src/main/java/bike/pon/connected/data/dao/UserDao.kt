/*
 * Declares Room access to User rows: an observable lookup by id, save and delete, and an update of
 * preferredDealerId alone.
 */
package bike.pon.connected.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import bike.pon.connected.data.model.User

@Dao
interface UserDao {
    @Query(
        """
        SELECT * FROM User
        WHERE id = :userId
        """
    )
    fun getUser(userId: String?): LiveData<User?>

    fun saveUser(user: User)

    @Delete
    fun deleteUser(user: User)

    /**
     * An id that matches no row changes nothing and raises no error.
     */
    @Query(
        """
        UPDATE User
        SET preferredDealerId = :preferredDealerId
        WHERE id = :id
    """
    )
    /**
     * Sets the preferred dealer of the user with this id.
     */
    fun updateUserValue(id: String, preferredDealerId: String)


}
