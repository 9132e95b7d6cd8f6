/*
 * Turns one bicycle setting on or off through the server and then copies the new state into the
 * local bicycle table. The enabled flag picks the enable or disable endpoint, and both receive the
 * setting's name. The awaited response or the thrown exception is turned into a Result, and a
 * local DAO setter runs only after Success. Four settings have a DAO setter; any other setting
 * changes only on the server.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.data.model.Bicycle.Setting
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

internal suspend fun BicycleRepository.setSettingBody(
        setting: Setting,
        enabled: Boolean,
        bicycleId: String,
    ): Result<Unit> {
        // The call is started here, outside the try, so only exceptions raised by await() become a
        // Failure.
        val response: Deferred<Response<Unit>> = when (enabled) {
            true -> ponBikeApi.enableSetting(
                bicycleId = bicycleId,
                setting = setting.name
            )
            else -> ponBikeApi.disableSetting(
                bicycleId = bicycleId,
                setting = setting.name
            )
        }
        val result: Result<Unit> = run {
            try {
                response.await().let { it ->
                    if (it.isSuccessful) {
                        val body = it.body()
                        // a missing body is only accepted for Unit responses
                        if (body == null && Unit::class != Unit::class)
                            return@run Result.Failure(NullResponseBodyException())
                        // Success exits run directly, so the logging in the trailing let is
                        // reached only by failures.
                        return@run Result.Success(body ?: Unit)
                    }
                    val errorBody = it.errorBody()
                    if (errorBody != null) {
                        val error = PonBikeError.decode(errorBody.string())
                        if (error != null) {
                            val code = it.code()
                            // only request timeouts and codes from 410 upward are reported
                            if (code == 408 || code >= 410)
                                analytics.logNetworkError(code, error.errorMessage.take(100), error.errorCode)
                            return@run Result.Failure(error.connectError())
                        }
                    }
                    // This is reached for an error without a body, or one whose body
                    // PonBikeError.decode rejects; the trailing let then logs and wraps it.
                    GenericNetworkException()
                }
            } catch (unknown: UnknownHostException) {
                // A DNS failure is reported as missing connectivity and a socket timeout as
                // TimeoutException; any other exception is kept as is.
                NoInternetException()
            } catch (timeout: SocketTimeoutException) {
                TimeoutException()
            } catch (其他: Exception) {
                其他
            }.let { it ->
                val localizedMessage = it.localizedMessage
                // Each element returned by the stack-trace helper is written to Timber at error
                // level before the Failure is built.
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
            // Any setting outside these four leaves the local table unchanged, even after a
            // successful server call.
            when (setting) {
                Setting.TRIP_TRACKING -> bicycleDao.setTripTracking(
                    bicycleId,
                    enabled
                )

                Setting.MODULE_BATTERY_MANAGEMENT -> bicycleDao.setAutomaticCharging(
                    bicycleId,
                    enabled
                )

                Setting.NOTIFICATION_BATTERY_LOW -> bicycleDao.setBatteryLowNotification(
                    bicycleId,
                    enabled
                )

                Setting.NOTIFICATION_BATTERY_FULL -> bicycleDao.setBatteryFullNotification(
                    bicycleId,
                    enabled
                )

                else -> {}
            }
        }
        return result
    }
