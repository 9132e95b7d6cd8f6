/*
 * Switches trip tracking on or off for one bike by calling the matching API endpoint, awaiting the
 * deferred response and turning it into a Result. HTTP errors with a decodable body map to that
 * error's connectError, while other failures and thrown exceptions are logged to analytics and
 * Timber. The bike DAO is updated only on success, so a failed request leaves the stored flag
 * unchanged.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.util.Result
import bike.pon.connected.util.logNetworkError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

internal class BicycleRepositorySetTripTracking(
    private val enable: Boolean,
    private val bikeId: String,
    private val repository: BicycleRepository,
) {
    suspend operator fun invoke(): Result<Unit> {
        val deferred =
            if (enable) repository.ponBikeApi.enableTripTracking(bikeId)
            else repository.ponBikeApi.disableTripTracking(bikeId)
        val result: Result<Unit> = try {
            val response = deferred.await()
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null && Unit::class != Unit::class) {
                    Result.Failure(NullResponseBodyException())
                } else {
                    // A null body on a successful response still yields Success(Unit).
                    Result.Success(body ?: Unit)
                }
            } else {
                // If the error body is missing or does not decode, the result falls through to a
                // GenericNetworkException.
                val error = response.errorBody()?.let { PonBikeError.decode(it.string()) }
                if (error != null) {
                    // Only 408 and codes from 410 upwards are reported to analytics
                    val code = response.code()
                    if (code == 408 || code >= 410) {
                        // The message is cut to 100 characters; for example, a 409 is never logged
                        // here, while a 503 is.
                        repository.analytics.logNetworkError(code, error.errorMessage.take(100), error.errorCode)
                    }
                    Result.Failure(error.connectError())
                } else {
                    logFailure(GenericNetworkException())
                }
            }
        } catch (e: UnknownHostException) {
            logFailure(NoInternetException())
        } catch (e: SocketTimeoutException) {
            logFailure(TimeoutException())
        } catch (e: Exception) {
            logFailure(e)
        }
        if (result is Result.Success) {
            repository.bicycleDao.setTripTracking(bikeId, enable)
        }
        return result
    }

    /**
     * Logs with a null HTTP code, writes each stack frame to Timber, then returns the exception as
     * a Failure.
     */
    private fun logFailure(e: Exception): Result<Unit> {
        val analytics = repository.analytics
        analytics.logNetworkError(null, e.localizedMessage ?: "No error message")
        for (element in e.stackTrace) {
            Timber.e(element.toString())
        }
        return Result.Failure(e)
    }
}
