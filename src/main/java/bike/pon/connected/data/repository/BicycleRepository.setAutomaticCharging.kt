/*
 * Switches automatic charging on or off for one bicycle on the server. The new setting is mirrored
 * in the local store only once the server accepts it, so a failed request leaves the stored flag
 * unchanged.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun BicycleRepository.setAutomaticChargingBody(
    charging: Boolean,
    bicycleId: String
): Result<Unit> {
    val result = requestAutomaticCharging(charging, bicycleId)
    if (result is Result.Success) bicycleDao.setAutomaticCharging(bicycleId, charging)
    return result
}

private suspend fun BicycleRepository.requestAutomaticCharging(
    charging: Boolean,
    bicycleId: String
): Result<Unit> {
    // The request is created before the guarded await
    val deferred = if (charging) {
        ponBikeApi.enableAutoCharging(bicycleId)
    } else {
        ponBikeApi.disableAutoCharging(bicycleId)
    }
    return try {
        val response = deferred.await()
        // Any 2xx status counts as success, and the response body is not read.
        if (response.isSuccessful) Result.Success(Unit)
        else failureFromResponse(response)
            ?: GenericNetworkException().also { logException(it) }.let { Result.Failure(it) }
    } catch (e: UnknownHostException) {
        NoInternetException().let { logException(it); Result.Failure(it) }
    } catch (e: SocketTimeoutException) {
        TimeoutException().let { logException(it); Result.Failure(it) }
    } catch (e: Exception) {
        logException(e); Result.Failure(e)
    }
}
