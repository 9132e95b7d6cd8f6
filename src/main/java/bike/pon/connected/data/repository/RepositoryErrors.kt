/*
 * Turns HTTP error bodies into Failure values and records exceptions in analytics and the log for
 * the repository's request functions.
 */
package bike.pon.connected.data.repository

import app.helpers.logErrorStackTrace
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.util.Result
import bike.pon.connected.util.logNetworkError
import retrofit2.Response
import timber.log.Timber

/**
 * Returns null when there is no error body or it does not decode, so callers fall back to
 * GenericNetworkException.
 */
internal fun BicycleRepository.failureFromResponse(response: Response<*>): Result.Failure? =
    response.errorBody()?.string()?.let { body ->
        PonBikeError.decode(body)?.also { error ->
            val code = response.code()
            // Only a 408 or codes from 410 up are reported to analytics
            if (code == 408 || code >= 410) {
                // A 404 is not reported, while a 500 is, with its message cut to 100 characters.
                analytics.logNetworkError(code, error.errorMessage.take(100), error.errorCode)
            }
        }?.let { Result.Failure(it.connectError()) }
    }

internal fun BicycleRepository.logException(e: Exception) {
    // Each entry returned is also written to Timber as an error.
    analytics.logErrorStackTrace(
        null,
        e.localizedMessage ?: "No error message",
        null,
        4,
        e,
        "error.stackTrace"
    ).forEach { Timber.e(it.toString()) }
}
