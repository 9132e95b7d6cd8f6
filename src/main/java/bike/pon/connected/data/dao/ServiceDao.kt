/*
 * Declares the Room queries for PointOfInterest rows: observable lookups by a list of types or by
 * id, and a transactional replacement of the whole table.
 */
package bike.pon.connected.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.PointOfInterestType

@Dao
interface ServiceDao {

    @Query(
        """
        SELECT * FROM PointOfInterest
        WHERE type IN (:types)
        """
    )
    fun getByTypes(types: List<PointOfInterestType>): LiveData<List<PointOfInterest>>

    @Query(
        """
        SELECT * FROM PointOfInterest
        WHERE id = :id
        """
    )
    fun getById(id: String?): LiveData<PointOfInterest?>

    /**
     * ServiceDao_Impl overrides this to delete every row and then insert the given list.
     */
    @Transaction
    fun replaceAll(pointsOfInterest: List<PointOfInterest>)
}
