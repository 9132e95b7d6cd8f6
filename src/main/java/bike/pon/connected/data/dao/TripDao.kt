/*
 * Declares Room queries for trips and their points: observable lists of trips newest first, one
 * trip by id, a trip's points in timestamp order, deletion by id, and a transactional replacement
 * of a trip's points.
 */
package bike.pon.connected.data.dao

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import bike.pon.connected.data.model.Trip
import bike.pon.connected.data.model.TripPoint
import timber.log.Timber

@Dao
interface TripDao {

    @Query(
        """
        SELECT * FROM Trip
        ORDER BY timestamp DESC
        """
    )
    fun getAllTrips(): LiveData<List<Trip>>

    fun upsertTrips(trips: List<Trip>)

    @Query(
        """
        SELECT * FROM Trip
        WHERE id == :tripId
        """
    )
    fun get(tripId: String?): LiveData<Trip?>

    @Query(
        """
        SELECT * FROM TripPoint
        WHERE tripId == :tripId
        ORDER BY timestamp
        """
    )
    fun getPoints(tripId: String?): LiveData<List<TripPoint>>

    @Transaction
    fun replacePoints(tripId: String, points: List<TripPoint>) {
        try {
            // The cast works only when this DAO is a TripDao_Impl; any other implementation throws
            // ClassCastException, which the catch below does not handle.
            val impl = this as TripDao_Impl
            impl.deleteTripPoints(tripId)
            for (point in points) {
                impl.insertPoint(point)
            }
        } catch (error: SQLiteConstraintException) {
            Timber.d("replaceTripPoints: ${error.localizedMessage}")
        }
    }

    @Query(
        """
        DELETE FROM Trip
        WHERE id == :tripId
        """
    )
    fun deleteByTripId(tripId: String)
}
