/*
 * Resolves which bicycle a widget shows and acts on it. Each widget's bicycle id is kept in
 * preferences. A read fetches the whole bicycle-with-telemetry list, turns the response into a
 * Result and looks up the stored id in it. Network exceptions are logged to analytics and become
 * failures, so reads yield null instead of throwing. Toggling theft protection reads the current
 * state through that path and passes the inverted value to BicycleRepository on its dispatcher.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.network.PonBikeApi
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.Result
import bike.pon.connected.util.logNetworkError
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Class representing a service layer that simplifies calls to the backend
 */
class WidgetRepository constructor(
    private val ponBikeApi: PonBikeApi,
    private val bicycleRepository: BicycleRepository,
    val accountRepository: AccountRepository,
    val preferences: Preferences
) : BaseRepository() {

    /**
     * Stores the bicycle that the given widget shows, under widgetKey with the widget id appended.
     */
    fun setBicycleId(widgetId: Int, bicycleId: String) {
        // The key is widgetKey followed by the decimal widget id, so widget 7 uses widgetKey +
        // "7", the same key getBicycleWithTelemetry builds to read it back.
        preferences.getPrefs().edit().putString(preferences.widgetKey + widgetId.toString(), bicycleId).apply()
    }

    /**
     * Get the bicycle with telemetry that is selected for the given widget
     */
    suspend fun getBicycleWithTelemetry(widgetId: Int): BicycleWithTelemetry? {
        var bike: BicycleWithTelemetry? = null
        // Any Exception, including GenericNetworkException thrown by parseResponse, ends here as a
        // Failure; unknown-host and socket-timeout errors are first swapped for the app's own
        // exception types.
        val res = try {
            parseResponse(ponBikeApi.getBicyclesWithTelemetry().await())
        } catch (uhe: UnknownHostException) {
            failWithLogging(NoInternetException())
        } catch (ste: SocketTimeoutException) {
            failWithLogging(TimeoutException())
        } catch (t: Exception) {
            failWithLogging(t)
        }
        // On Failure bike stays null, so callers cannot tell a network error from an unset widget
        // or a bicycle missing from the list.
        if (res is Result.Success) {
            val key = preferences.widgetKey + widgetId.toString()
            val bikeId = preferences.getPrefs().getString(key, null)
            if (bikeId != null) {
                bike = res.data.firstOrNull { it.bicycle.id == bikeId }
            } else return null
        }
        return bike
    }

    /**
     * A successful response with a body becomes Success and one with a null body becomes Failure.
     * An error with a decodable body becomes Failure; any other error throws, which the caller's
     * catch handles.
     */
    private fun parseResponse(response: Response<List<BicycleWithTelemetry>>): Result<List<BicycleWithTelemetry>> {
        if (response.isSuccessful) {
            return response.body()?.let { Result.Success(it) }
                ?: Result.Failure(NullResponseBodyException())
        }
        response.errorBody()?.let { errorBody ->
            val error = PonBikeError.decode(errorBody.string())
            return if (error != null) {
                // Only HTTP 408 or codes from 410 up are sent to analytics, so a 404 is skipped
                // while a 500 is logged, with the message cut to 100 characters.
                val code = response.code().takeIf { it == 408 || it >= 410 }
                code?.let {
                    analytics.logNetworkError(
                        it,
                        error.errorMessage.take(100),
                        error.errorCode
                    )
                }
                Result.Failure(error.connectError())
            } else throw GenericNetworkException()
        }
        throw GenericNetworkException()
    }

    /**
     * Logs with no HTTP code or error code, then writes each stack frame as its own debug line.
     */
    private fun failWithLogging(t: Exception): Result<List<BicycleWithTelemetry>> {
        analytics.logNetworkError(
            null,
            t.localizedMessage ?: "No error message",
            null
        )
        t.stackTrace.forEach {
            Timber.d("$it")
        }
        return Result.Failure(t)
    }

    suspend fun toggleTheftProtection(widgetId: Int) {
        val bike = getBicycleWithTelemetry(widgetId)
        // Does nothing when the fetch failed, no bicycle is selected or the on/off state is
        // unknown.
        if (bike?.theftProtectionTelemetry?.switchedOn != null) {
            val switchedOn = bike.theftProtectionTelemetry.switchedOn
            val bicycleId = bike.bicycle.id
            withContext(bicycleRepository.dispatcher) {
                // Sends the opposite of the state just read, with no re-check that it has not
                // changed since the fetch.
                bicycleRepository.setTheftProtection(
                    !switchedOn,
                    bicycleId
                )
            }
        }
    }
}
