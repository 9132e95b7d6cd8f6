/*
 * Fetches the trip list and one trip's points, and deletes a trip, through the network API on the
 * given dispatcher, turning each response into a Result and copying successful outcomes into the
 * TripDao. All three suspend methods follow the same path: await the call, return Success with the
 * body, or decode the error body into a PonBikeError, log some status codes to analytics and
 * return Failure. Thrown exceptions are mapped, logged and returned as Failure as well. The trips
 * LiveData reads from the DAO, so observers see a successful fetch or delete through it rather
 * than through the returned Result.
 */
package bike.pon.connected.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import bike.pon.connected.data.dao.TripDao
import bike.pon.connected.data.model.Trip
import bike.pon.connected.data.model.TripPoint
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.network.PonBikeApi
import bike.pon.connected.util.Result
import bike.pon.connected.util.logNetworkError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class TripRepository(
    internal val tripDao: TripDao,
    private val ponBikeApi: PonBikeApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository() {

    /**
     * distinctUntilChanged emits only when the DAO list differs by equals from the last emitted
     * one, so an upsert that writes identical trips notifies no observer.
     */
    val trips: LiveData<List<Trip>> = Transformations.distinctUntilChanged(tripDao.getAllTrips())

    suspend fun getTrips(): Result<List<Trip>> = withContext(dispatcher) {
        try {
            val call = ponBikeApi.getTrips()
            val response = call.await()
            if (response.isSuccessful) {
                // A successful response with a null body ends here as a Failure, which also keeps
                // the non-null assertion on the next line from throwing.
                if (response.body() == null) return@withContext Result.Failure(NullResponseBodyException())
                response.body()!!.let { Result.Success(it) }
            } else {
                val errorBody = response.errorBody()?.string()
                val ponbikeError = errorBody?.let { PonBikeError.decode(it) }

                // A missing error body, or one for which decode yields null, throws inside the
                // try, so the catch below returns it as a Failure and logs it with a null status
                // code.
                if (ponbikeError == null) throw GenericNetworkException()

                // Only status 408 and codes of 410 and above are logged with their status. For
                // example, 404 gives null and nothing is logged, while 500 is logged with the
                // error message cut to 100 characters.
                val code = response.code().takeIf { it == 408 || it >= 410 }
                code?.let {
                    analytics.logNetworkError(
                        code = it,
                        errorMessage = ponbikeError.errorMessage.take(100),
                        errorCode = ponbikeError.errorCode
                    )
                }

                Result.Failure(ponbikeError.connectError())
            }
        } catch (e: Exception) {
            // UnknownHostException becomes NoInternetException and SocketTimeoutException becomes
            // TimeoutException. Any other exception, including the GenericNetworkException thrown
            // above, is kept as it is.
            val error = if (e is UnknownHostException) NoInternetException() else if(e is SocketTimeoutException) TimeoutException() else e
            analytics.logNetworkError(
                code = null,
                errorMessage = error.localizedMessage ?: "No error message",
                errorCode = null
            )
            // Each stack frame is written to Timber as its own error line.
            error.stackTrace.forEach {
                Timber.e(it.toString())
            }
            Result.Failure(error)
        }.also { result ->
            if (result is Result.Success) {
                // Only a Success is written to the DAO, so after a failed fetch the cached trips
                // stay as they were.
                tripDao.upsertTrips(result.data)
            }
        }
    }

    suspend fun getTripPoints(tripId: String): Result<List<TripPoint>> = withContext(dispatcher) {
        try {
            val call = ponBikeApi.getTripPoints(tripId)
            val response = call.await()
            if (response.isSuccessful) {
                if (response.body() == null) return@withContext Result.Failure(NullResponseBodyException())
                response.body()!!.let { Result.Success(it) }
            } else {
                val errorBody = response.errorBody()?.string()
                val ponbikeError = errorBody?.let { PonBikeError.decode(it) }

                if (ponbikeError == null) throw GenericNetworkException()

                val code = response.code().takeIf { it == 408 || it >= 410 }
                code?.let {
                    analytics.logNetworkError(
                        code = it,
                        errorMessage = ponbikeError.errorMessage.take(100),
                        errorCode = ponbikeError.errorCode
                    )
                }

                Result.Failure(ponbikeError.connectError())
            }
        } catch (e: Exception) {
            val error = if (e is UnknownHostException) NoInternetException() else if(e is SocketTimeoutException) TimeoutException() else e
            analytics.logNetworkError(
                code = null,
                errorMessage = error.localizedMessage ?: "No error message",
                errorCode = null
            )
            error.stackTrace.forEach {
                Timber.e(it.toString())
            }
            Result.Failure(error)
        }.also { tripResult ->
            //Clear any outdated points in the DB:
            if (tripResult is Result.Success) {
                // The points are keyed by tripId, so only this trip's stored points change; after
                // a failure they are left untouched.
                tripDao.replacePoints(tripId, tripResult.data)
            }
        }
    }

    suspend fun removeTrip(tripId: String): Result<Unit> = withContext(dispatcher) {
        try {
            val call = ponBikeApi.deleteTrip(tripId)
            val response = call.await()
            if (response.isSuccessful) {
                // Unlike the two fetch methods, a successful delete with no body still counts as a
                // Success, with Unit as its data.
                Result.Success(response.body() ?: Unit)
            } else {
                val errorBody = response.errorBody()?.string()
                val ponbikeError = errorBody?.let { PonBikeError.decode(it) }

                if (ponbikeError == null) throw GenericNetworkException()

                val code = response.code().takeIf { it == 408 || it >= 410 }
                code?.let {
                    analytics.logNetworkError(
                        code = it,
                        errorMessage = ponbikeError.errorMessage.take(100),
                        errorCode = ponbikeError.errorCode
                    )
                }

                Result.Failure(ponbikeError.connectError())
            }
        } catch (e: Exception) {
            val error = if (e is UnknownHostException) NoInternetException() else if(e is SocketTimeoutException) TimeoutException() else e
            analytics.logNetworkError(
                code = null,
                errorMessage = error.localizedMessage ?: "No error message",
                errorCode = null
            )
            error.stackTrace.forEach {
                Timber.e(it.toString())
            }
            Result.Failure(error)
        }.also { result ->
            if (result is Result.Success) {
                // The local trip is deleted only after the server accepts the delete. After a
                // failed request it stays in the DAO and in the trips LiveData.
                tripDao.deleteByTripId(tripId)
            }
        }
    }
}
