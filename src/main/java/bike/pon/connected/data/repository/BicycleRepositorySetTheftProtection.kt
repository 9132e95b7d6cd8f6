/*
 * Switches theft protection for a bicycle by sending a request body with the enabled flag, and
 * records an analytics event when the server accepts it. No local table is updated. The function
 * body is a single run expression whose value is the Result.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.network.body.TheftProtectionRequestBody
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Result
import bike.pon.connected.util.logEvent
import bike.pon.connected.util.logNetworkError
import app.helpers.logErrorStackTrace
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Deferred
import retrofit2.Response
import timber.log.Timber

internal suspend fun BicycleRepository.setTheftProtectionBody(
        enabled: Boolean,
        bicycleId: String
    ): Result<Unit> = run {
        // Because the call starts inside the try, failures while building the Deferred are mapped
        // the same way as those from await().
        try {
            val response: Deferred<Response<Unit>> =
                ponBikeApi.updateTheftDetectionMode(
                    bicycleId,
                    TheftProtectionRequestBody(
                        enabled = enabled
                    )
                )
            // The event is chosen up front but logged only on a 2xx response. For example,
            // enabling yields ENABLE_THEFT_PROTECTION only after success.
            val event = if (enabled) Analytics.Event.ENABLE_THEFT_PROTECTION
            else Analytics.Event.DISABLE_THEFT_PROTECTION
            response.await().let { it ->
                if (it.isSuccessful) {
                    val body = it.body()
                    // a missing body is only accepted for Unit responses
                    if (body == null && Unit::class != Unit::class)
                        return@run Result.Failure(NullResponseBodyException())
                    analytics.logEvent(event)
                    return@run Result.Success(body ?: Unit)
                }
                val errorBody = it.errorBody()
                if (errorBody != null) {
                    // A decodable error body returns its connectError() as the Failure. Codes 408
                    // and 410 or above are also sent to analytics, while 400 to 407 and 409 are
                    // not.
                    val error = PonBikeError.decode(errorBody.string())
                    if (error != null) {
                        val code = it.code()
                        // only request timeouts and codes from 410 upward are reported
                        if (code == 408 || code >= 410)
                            analytics.logNetworkError(code, error.errorMessage.take(100), error.errorCode)
                        return@run Result.Failure(error.connectError())
                    }
                }
                // A non-2xx reply without a usable error body continues as this exception into the
                // trailing logging.
                GenericNetworkException()
            }
        } catch (unknown: UnknownHostException) {
            NoInternetException()
        } catch (timeout: SocketTimeoutException) {
            TimeoutException()
        } catch (其他: Exception) {
            其他
        }.let { it ->
            val localizedMessage = it.localizedMessage
            analytics.logErrorStackTrace(
                null,
                localizedMessage ?: "No error message",
                null,
                4,
                it,
                "error.stackTrace"
            ).forEach { element -> Timber.e(element.toString()) }
            // Every path reaching here is a failure, and its stack trace has already been logged
            // through Timber.
            Result.Failure(it)
        }
    }
