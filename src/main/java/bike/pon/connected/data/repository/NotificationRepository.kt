/*
 * Keeps the signed-in user's notifications in step between the remote API and the local
 * notification DAO. The LiveData fields re-query the DAO whenever the account's user changes. The
 * suspend methods run on the injected dispatcher and call the API. They turn each response or
 * exception into a Result, logging some HTTP errors to analytics. Fetching replaces the cached
 * list on success. Deleting and read-state changes write locally before the request, then re-fetch
 * or roll back.
 */
package bike.pon.connected.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import bike.pon.connected.data.dao.NotificationDao
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.NotificationWithBicycle
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.network.PonBikeApi
import bike.pon.connected.util.Result
import bike.pon.connected.util.logNetworkError
import app.helpers.logErrorStackTrace
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The dispatcher defaults to Dispatchers.IO and can be replaced, for example by a test dispatcher.
 */
class NotificationRepository(
    internal val notificationDao: NotificationDao,
    private val accountRepository: AccountRepository,
    private val ponBikeApi: PonBikeApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository() {

    /**
     * switchMap drops the previous user's query and subscribes to a new DAO query each time the
     * user changes; a null user passes a null id. distinctUntilChanged stops observers from
     * receiving an equal list again.
     */
    val notifications: LiveData<List<NotificationWithBicycle>> =
        Transformations.switchMap(accountRepository.user) { user ->
            Transformations.distinctUntilChanged(notificationDao.getNotificationsWithBicycle(user?.id))
        }

    /**
     * Unlike notifications, this count is not deduplicated, so every emission from the DAO reaches
     * observers.
     */
    val unreadCount: LiveData<Int> =
        Transformations.switchMap(accountRepository.user) { user ->
            notificationDao.getUnreadCount(user?.id)
        }

    suspend fun getNotifications(): Result<List<Notification>> = withContext(dispatcher) {

        val result: Result<List<Notification>> = try {
            val locale = Locale.getDefault()
            // The language code of the device's default locale is sent with each request.
            val call = ponBikeApi.getNotifications("4", locale.language).await()

            if (call.isSuccessful) {
                val data = call.body()
                    ?: return@withContext Result.Failure(NullResponseBodyException())
                Result.Success(data)
            } else {
                val error = call.errorBody()?.let { body ->
                    PonBikeError.decode(body.string())
                }
                // If the error body is missing or cannot be decoded, the result falls back to a
                // logged GenericNetworkException.
                if (error != null) {
                    val rawCode = call.raw().code
                    // Only 408 or codes of 410 and above go to analytics: a 404 or 409 is not
                    // logged, while 408 and 500 are.
                    if (
                        rawCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT ||
                        rawCode >= HttpURLConnection.HTTP_GONE
                    ) {
                        analytics.logNetworkError(
                            rawCode,
                            error.errorMessage.take(100),
                            error.errorCode
                        )
                    }
                    Result.Failure(error.connectError())
                } else {
                    Result.Failure(logException(GenericNetworkException()))
                }
            }
        } catch (e: UnknownHostException) {
            Result.Failure(logException(NoInternetException()))
        } catch (e: SocketTimeoutException) {
            Result.Failure(logException(TimeoutException()))
        } catch (e: Exception) {
            Result.Failure(logException(e))
        }
        // The cache is written only when there is a current user id and the fetch succeeded;
        // failures never clear stored notifications.
        accountRepository.userId?.let { userId ->
            if (result is Result.Success) {
                notificationDao.replaceAll(userId, result.data)
            }
        }
        return@withContext result
    }

    suspend fun deleteNotification(
        notificationId: String
    ): Result<Unit> = withContext(dispatcher) {
        // The local row is removed before the request, so observers see the deletion immediately,
        // whatever the server later answers.
        notificationDao.deleteForUser(notificationId)

        val result: Result<Unit> = try {
            val call = ponBikeApi.deleteNotification(notificationId).await()

            if (call.isSuccessful) {
                // A successful response with no body still counts as success.
                val data = call.body() ?: Unit
                Result.Success(data)
            } else {
                val error = call.errorBody()?.let { body ->
                    PonBikeError.decode(body.string())
                }
                if (error != null) {
                    val rawCode = call.raw().code
                    if (
                        rawCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT ||
                        rawCode >= HttpURLConnection.HTTP_GONE
                    ) {
                        analytics.logNetworkError(
                            rawCode,
                            error.errorMessage.take(100),
                            error.errorCode
                        )
                    }
                    Result.Failure(error.connectError())
                } else {
                    Result.Failure(logException(GenericNetworkException()))
                }
            }
        } catch (e: UnknownHostException) {
            Result.Failure(logException(NoInternetException()))
        } catch (e: SocketTimeoutException) {
            Result.Failure(logException(TimeoutException()))
        } catch (e: Exception) {
            Result.Failure(logException(e))
        }
        return@withContext result.also {
            if (result is Result.Success) {
                // Re-fetching after a successful delete reloads the cache from the server, but
                // that call's own Result is discarded and the delete's result is returned.
                getNotifications()
            }
        }
    }

    suspend fun setUnreadStatus(
        notificationId: String,
        unread: Boolean
    ): Result<Unit> = withContext(dispatcher) {
        // The read state is changed locally first, so the UI updates at once; the failure branch
        // below restores it.
        notificationDao.updateRead(notificationId, unread)
        // The endpoint is chosen by the flag: unread=true calls the mark-unread request.
        val deferred = if (unread) {
            ponBikeApi.markNotificationAsUnread(notificationId)
        } else {
            ponBikeApi.markNotificationAsRead(notificationId)
        }

        val result: Result<Unit> = try {
            val call = deferred.await()

            if (call.isSuccessful) {
                Result.Success(Unit)
            } else {
                val error = call.errorBody()?.let {
                    PonBikeError.decode(it.string())
                }
                if (error != null) {
                    val rawCode = call.raw().code
                    if (rawCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT || rawCode >= HttpURLConnection.HTTP_GONE) {
                        analytics.logNetworkError(
                            rawCode,
                            error.errorMessage.take(100),
                            error.errorCode
                        )
                    }
                    Result.Failure(error.connectError())
                } else {
                    Result.Failure(logException(GenericNetworkException()))
                }
            }
        } catch (e: UnknownHostException) {
            Result.Failure(logException(NoInternetException()))
        } catch (e: SocketTimeoutException) {
            Result.Failure(logException(TimeoutException()))
        } catch (e: Exception) {
            Result.Failure(logException(e))
        }

        return@withContext result.also {
            if (result is Result.Failure) {
                // On any failure the local flag is set back to its previous value; for example, a
                // failed mark-as-read sets it back to unread.
                notificationDao.updateRead(notificationId, !unread)
            }
        }
    }

    // Logs the stack trace of the exception and hands the same exception back
    private fun logException(exception: Exception): Exception {
        // Every element that this call returns is also written to the debug log through Timber.
        analytics.logErrorStackTrace(
            null,
            exception.localizedMessage ?: "No error message",
            null,
            4,
            exception,
            "error.stackTrace"
        ).forEach {
            Timber.d(it.toString())
        }
        return exception
    }
}
