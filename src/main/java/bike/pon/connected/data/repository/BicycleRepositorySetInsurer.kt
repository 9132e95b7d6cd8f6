/*
 * Changes a bicycle's insurer on the server and, only when that succeeds, updates the local
 * bicycle table to match. Insurer.none selects the remove endpoint, and any other value sends its
 * name. The awaited HTTP response, or the exception thrown while awaiting it, is turned into a
 * Result, and the local update runs only for Success.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.data.model.Insurer
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.util.Result
import bike.pon.connected.util.logNetworkError
import app.helpers.logErrorStackTrace
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Deferred
import retrofit2.Response
import timber.log.Timber

internal suspend fun BicycleRepository.setInsurerBody(insurer: Insurer, bicycleId: String): Result<Unit> {
        // The request is started here, outside the try below, so only exceptions raised by await()
        // are converted into a Failure.
        val response: Deferred<Response<Unit>> =
            if (insurer == Insurer.none)
                ponBikeApi.removeInsurer(bicycleId)
            else
                ponBikeApi.setInsurer(bicycleId, insurer.name)
        val result: Result<Unit> = run {
            try {
                response.await().let { it ->
                    if (it.isSuccessful) {
                        val body = it.body()
                        // a missing body is only accepted for Unit responses
                        if (body == null && Unit::class != Unit::class)
                            return@run Result.Failure(NullResponseBodyException())
                        // A 2xx response leaves run with Success, substituting Unit when no body
                        // arrived, and skips the stack-trace logging further down.
                        return@run Result.Success(body ?: Unit)
                    }
                    val errorBody = it.errorBody()
                    if (errorBody != null) {
                        // A decodable server error becomes a Failure right away, without the
                        // stack-trace logging. For example, code 409 is not sent to analytics, but
                        // 408 and 500 are, with the message cut to its first 100 characters.
                        val error = PonBikeError.decode(errorBody.string())
                        if (error != null) {
                            val code = it.code()
                            // only request timeouts and codes from 410 upward are reported
                            if (code == 408 || code >= 410)
                                analytics.logNetworkError(code, error.errorMessage.take(100), error.errorCode)
                            return@run Result.Failure(error.connectError())
                        }
                    }
                    // An error with no body, or one that cannot be decoded, continues as this
                    // exception into the trailing let.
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
                Result.Failure(it)
            }
        }
        if (result is Result.Success) {
            // takeIf turns Insurer.none into null, so a removal clears the cached insurer.
            bicycleDao.updateInsurer(bicycleId, insurer.takeIf { it != Insurer.none })
        }
        return result
    }
