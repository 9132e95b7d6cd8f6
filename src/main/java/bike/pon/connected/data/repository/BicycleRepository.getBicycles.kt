/*
 * Loads the user's bicycles from the API and, when the call succeeds and a user id is known,
 * replaces that account's stored bicycles, then refreshes notifications, trips and per-bicycle
 * distances. Network errors become Result.Failure values instead of thrown exceptions, so callers
 * branch on Success or Failure.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.util.Result
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun BicycleRepository.loadBicycles(): Result<List<Bicycle>> {
    return when (val result = fetchBicycles()) {
        is Result.Success -> {
            // With no user id nothing is stored or refreshed, yet the Success is still returned.
            accountRepository.userId?.let { accountId ->
                bicycleDao.replaceAll(accountId, result.data)
                notificationRepository.getNotifications()
                tripRepository.getTrips()
                withContext(dispatcher) { getDistances(result.data) }
            }
            // The follow-up refreshes do not change what is returned; only the bicycle fetch
            // decides Success or Failure.
            result
        }
        is Result.Failure -> result
    }
}

private suspend fun BicycleRepository.fetchBicycles(): Result<List<Bicycle>> {
    return try {
        val response = ponBikeApi.getBicycles().await()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) Result.Success(body)
            else Result.Failure(NullResponseBodyException())
        } else {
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
