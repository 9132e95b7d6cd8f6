/*
 * Fetches a week of daily distance figures for each bicycle and upserts each one that arrives into
 * the local store. Requests run one after another, and a failed bicycle is skipped so the others
 * still update.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.Distance
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun BicycleRepository.getDistances(bicycles: List<Bicycle>) {
    // An empty list makes no requests; a failed fetch leaves that bicycle's stored distance as it
    // was.
    bicycles.forEach { bicycle ->
        val result = fetchDistance(bicycle.id)
        if (result is Result.Success) {
            bicycleDao.upsertDistance(result.data)
        }
    }
}

private suspend fun BicycleRepository.fetchDistance(bicycleId: String): Result<Distance> {
    return try {
        // The enum names are sent as strings, so renaming WEEK or DAY changes the request
        // parameters.
        val response = ponBikeApi.getDistance(
            bicycleId = bicycleId,
            period = Distance.Interval.WEEK.name,
            resolution = Distance.Interval.DAY.name
        ).await()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) Result.Success(body)
            else Result.Failure(NullResponseBodyException())
        } else {
            // A decodable error body is returned as is; otherwise a logged GenericNetworkException
            // is returned.
            val err = failureFromResponse(response)
            if (err != null) { err }
            else GenericNetworkException().let { exception -> logException(exception); Result.Failure(exception) }
        }
    } catch (e: UnknownHostException) {
        NoInternetException().let { logException(it); Result.Failure(it) }
    } catch (e: SocketTimeoutException) {
        TimeoutException().let { logException(it); Result.Failure(it) }
    } catch (e: Exception) {
        logException(e); Result.Failure(e)
    }
}
