/*
 * Fetches FAQ, health status, app version, points of interest and dealer data from PonBikeApi on a
 * background dispatcher and turns each response into a Result. Every suspend call takes the same
 * path: await the request, wrap a non-null body as Success, decode an error body into a
 * PonBikeError for a Failure, and map host-lookup and socket-timeout exceptions to
 * NoInternetException and TimeoutException, logging network errors to analytics along the way.
 * Some calls then pass their data on: health, top FAQ and search results go into LiveData fields,
 * points of interest replace the ServiceDao store, and an accepted dealer change updates UserDao.
 * getLatestReleaseVersion sets updateAvailable, which reportIssue later puts in its Device body,
 * so the order in which those two calls finish decides the value sent.
 */
package bike.pon.connected.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import bike.pon.connected.data.dao.ServiceDao
import bike.pon.connected.data.dao.UserDao
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.data.model.Question
import bike.pon.connected.data.model.StatusMessage
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.network.PonBikeApi
import bike.pon.connected.network.body.ContentRequestBody
import bike.pon.connected.network.body.Device
import bike.pon.connected.network.body.IssueRequestBody
import bike.pon.connected.network.body.StringResponseBody
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Result
import bike.pon.connected.util.logEvent
import bike.pon.connected.util.logNetworkError

import com.github.glwithu06.semver.toVersion

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/** Implementation of [BaseRepository] which will be used to get points of interest. */
class ServiceRepository(
    private val ponBikeApi: PonBikeApi,
    private val serviceDao: ServiceDao,
    private val userDao: UserDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val appVersion: String
) : BaseRepository() {

    /**
     * Starts false and changes only after a successful getLatestReleaseVersion; a failed check
     * keeps the last value. reportIssue reads it when it builds its Device body.
     */
    var updateAvailable: Boolean = false

    /**
     * True when the app talks to a test service (bike.backend.url set, as in runs against the
     * stand-in backend) instead of the production backend.
     */
    val isTest: Boolean get() = System.getProperty("bike.backend.url") != null

    /**
     * Has no value until getTopFaq first succeeds; a failed fetch leaves the previous list in
     * place.
     */
    val topFaq = MutableLiveData<List<Question>>()

    /**
     * Starts null and is set back to null whenever getHealth fails, so a stale status is never
     * left showing after an error.
     */
    val healthStatus = MutableLiveData<StatusMessage?>(null)

    /**
     * Holds one of three states: null after a query of two characters or fewer, an empty list
     * after a failed search, and the server's list after a successful one.
     */
    val faqSearchResults = MutableLiveData<List<Question>>(null)

    /**
     * Get a single FAQ question by its id.
     * */
    suspend fun getFaq(id: String): Result<Question> {
        // Nothing is cached or posted here; the Question goes straight back to the caller. The
        // error handling below is shared, line for line, by the other request methods in this
        // class.
        return withContext(dispatcher) {
            try {
                val result = ponBikeApi.getFaqQuestion(questionId = id).await()
                // A successful status with a null body still counts as a failure and is reported
                // as NullResponseBodyException, without any analytics logging.
                return@withContext if (result.isSuccessful) {
                    result.body()?.let { question ->
                        Result.Success(question)
                    } ?: Result.Failure(NullResponseBodyException())
                } else {
                    // When there is no error body, or decoding gives null, the thrown
                    // GenericNetworkException is caught by the catch block below. It then ends up
                    // as a Failure that is logged without an HTTP code.
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    // Only 408 and codes from 410 upward are logged. A 404 or 409 is skipped,
                    // while 408, 429 or 500 are sent with the first 100 characters of the server
                    // message.
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    // connectError on the decoded PonBikeError supplies the exception handed back
                    // to the caller.
                    return@withContext Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                // Only these two exception types are translated. Any other exception, including
                // the GenericNetworkException thrown above, is passed on as it is.
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                // Exceptions without a message are logged with a fixed text, so the analytics call
                // always receives a string.
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                // Each stack frame goes to Timber as a separate error line instead of one
                // multi-line trace.
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                return@withContext Result.Failure(outException)
            }
        }
    }

    /**
     * Sends the same kind of request as getFaq, handled the same way; the outcome is also mirrored
     * into healthStatus.
     */
    suspend fun getHealth(): Result<StatusMessage> {
        return withContext(dispatcher) {
            val result: Result<StatusMessage> = try {
                // Locale.getDefault().language is the lowercase ISO code of the phone's language,
                // such as "en" or "nl", so the status text matches the device language.
                val language = Locale.getDefault().language
                val result =
                    ponBikeApi.getHealthStatus(language).await()
                if (result.isSuccessful) {
                    result.body()?.let {
                        Result.Success(it)
                    } ?: Result.Failure(NullResponseBodyException())
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                Result.Failure(outException)
            }
            (result as? Result.Success)?.let { healthStatus.postValue(it.data) } ?: run {
                healthStatus.postValue(null)
            }
            result
        }
    }

    /**
     * Returns nothing. Its only effect is to set updateAvailable, and a failure is logged but
     * never reported to the caller.
     */
    suspend fun getLatestReleaseVersion() {
        withContext(dispatcher) {
            val result: Result<StringResponseBody> = try {
                val result = ponBikeApi.getLatestReleaseVersion().await()
                if (result.isSuccessful) {
                    result.body()?.let { response ->
                        Result.Success(response)
                    } ?: Result.Failure(NullResponseBodyException())
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                Result.Failure(outException)
            }
            (result as? Result.Success)?.let {
                // Both strings are parsed as semantic versions, so their parts compare as numbers.
                // App 1.9.0 against server 1.10.0 gives true, and equal versions give false.
                val currentVersion = appVersion.toVersion()
                val fetchedVersion = it.data.content.toVersion()
                val updateIsAvailable = currentVersion < fetchedVersion
                // The flag is overwritten either way, so a later check against an equal or older
                // server version sets it back to false.
                updateAvailable = updateIsAvailable
            }
        }
    }

    /**
     * Handles the request like getFaq; the StringResponseBody is then unwrapped so callers get
     * only its content string.
     */
    suspend fun getMinimumAppVersion(): Result<String> {
        val result = withContext(dispatcher) {
            try {
                val result = ponBikeApi.getMinimumVersion().await()
                return@withContext if (result.isSuccessful) {
                    result.body()?.let { response ->
                        Result.Success(response)

                    } ?: Result.Failure(NullResponseBodyException())
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    return@withContext Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                return@withContext Result.Failure(outException)
            }
        }
        // The Result is wrapped again because the inner one carries StringResponseBody; a Failure
        // keeps the same exception.
        return when (result) {
            is Result.Success -> Result.Success(result.data.content)
            is Result.Failure -> Result.Failure(result.exception)
        }
    }

    /**
     * Get all points of interest.
     * If we receive a list of points, we store them locally in the database.
     * */
    suspend fun getPointsOfInterest(): Result<List<PointOfInterest>> {
        // If the request fails, the database is left untouched, so getPointsOfInterestByType keeps
        // serving the last stored list.
        return withContext(dispatcher) {
            val result: Result<List<PointOfInterest>> = try {
                val result = ponBikeApi.getPointsOfInterest().await()
                if (result.isSuccessful) {
                    result.body()?.let { points ->
                        Result.Success(points)
                    } ?: Result.Failure(NullResponseBodyException())
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                Result.Failure(outException)
            }
            (result as? Result.Success)?.let { services ->
                serviceDao.replaceAll(services.data)
            }
            result
        }
    }

    /**
     * Fetches the FAQ in the device language and returns the Result, also publishing a successful
     * list to topFaq.
     */
    suspend fun getTopFaq(): Result<List<Question>> {
        return withContext(dispatcher) {
            val result: Result<List<Question>> = try {
                val language = Locale.getDefault().language
                val result = ponBikeApi.getFaq(language).await()
                if (result.isSuccessful) {
                    result.body()?.let { points ->
                        Result.Success(points)
                    } ?: Result.Failure(NullResponseBodyException())
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                Result.Failure(outException)
            }
            (result as? Result.Success)?.let {
                // Runs on the dispatcher thread, so postValue is required. If several values are
                // posted before the main thread handles them, observers see only the last one.
                topFaq.postValue(it.data)
            }
            result
        }
    }

    /**
     * Get the points of interest stored in the database.
     * @param pointTypes Categories of the points of interest.
     * @return stored POIs.
     * */
    fun getPointsOfInterestByType(pointTypes: List<PointOfInterestType>): LiveData<List<PointOfInterest>> =
        serviceDao.getByTypes(pointTypes)

    /**
     * Report an issue.
     * */
    suspend fun reportIssue(
        message: String,
        frameNumber: String?,
        phoneNumber: String?
    ): Result<Unit> {
        // The Device body is built before the dispatcher switch and reads updateAvailable as it is
        // at this moment. Its value therefore depends on whether getLatestReleaseVersion has
        // already completed.
        val device = Device(
            appVersion = appVersion,
            betaVersion = updateAvailable
        )
        val event = Analytics.Event.REPORT_ISSUE
        return withContext(dispatcher) {
            try {
                val result = ponBikeApi.reportIssue(
                    issueRequestBody = IssueRequestBody(
                        device = device,
                        frameNumber = frameNumber,
                        message = message,
                        phoneNumber = phoneNumber
                    )
                ).await()
                // The response body is ignored, so any successful status counts. Only then is the
                // REPORT_ISSUE analytics event logged.
                return@withContext if (result.isSuccessful) {
                    analytics.logEvent(event)
                    Result.Success(Unit)
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    // Uses the same rule as the other requests: 408 and codes of 410 and higher
                    // are logged, while lower 4xx codes such as 400 or 404 are not.
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code, response.errorMessage.take(100), response.errorCode
                        )
                    return@withContext Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                analytics.logNetworkError(
                    null,
                    outException.localizedMessage ?: "No error message",
                    null
                )
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                return@withContext Result.Failure(outException)
            }
        }
    }

    /**
     * The return type is Any because the short-query branch returns Unit while the other paths
     * return a Result<List<Question>>. Callers that need the outcome must check its type.
     */
    suspend fun searchFaq(query: String?): Any {
        return withContext(dispatcher) {
            // Queries of up to two characters clear the results without a request.
            if (query == null || query.length <= 2) {
                // For example, "ab" posts null and sends no request, while "abc" is sent as the
                // search term.
                faqSearchResults.postValue(null)
                return@withContext Unit
            }
            val result: Result<List<Question>> = try {
                val language = Locale.getDefault().language
                // Only the term and the device language go to the server; nothing about earlier
                // searches is sent.
                val result = ponBikeApi.searchFaq(term = query, language = language).await()
                if (result.isSuccessful) {
                    result.body()?.let { response ->
                        Result.Success(response)
                    } ?: Result.Failure(NullResponseBodyException())
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                Result.Failure(outException)
            }

            (result as? Result.Success)?.let {
                faqSearchResults.postValue(it.data)
            } ?: run {
                // A failed search posts an empty list, not null, so it stays distinct from a
                // cleared search.
                faqSearchResults.postValue(emptyList())
            }
            result
        }
    }

    /**
     * The point of interest with the given id (the user's preferred dealer); null id gives null.
     */
    fun getDealer(id: String?): LiveData<PointOfInterest?> = serviceDao.getById(id)

    /**
     * The user's preferred dealer is updated locally only after the server accepted the change.
     * The user id is stored locally but never sent in the request.
     */
    suspend fun setDealer(
        userId: String,
        id: String,
        isPreferred: Boolean
    ): Result<Unit> {
        return withContext(dispatcher) {
            val result = try {
                // isPreferred is sent as the content of the body, and the dealer id is passed as
                // its own argument.
                val result = ponBikeApi.setPreferredDealer(
                    dealerId = id,
                    body = ContentRequestBody(content = isPreferred)
                ).await()
                // Any successful status counts; the response body is never read.
                if (result.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    val response = result.errorBody()?.let { PonBikeError.decode(it.string()) }
                        ?: throw GenericNetworkException()
                    val code = result.raw().code
                    if (code == 408 || code >= 410)
                        analytics.logNetworkError(
                            code,
                            response.errorMessage.take(100),
                            response.errorCode
                        )
                    // This return leaves withContext directly, so an HTTP error skips both the
                    // assignment to result and the local update below.
                    return@withContext Result.Failure(response.connectError())
                }
            } catch (exception: Exception) {
                val outException: Exception = when (exception) {
                    is UnknownHostException -> NoInternetException()
                    is SocketTimeoutException -> TimeoutException()
                    else -> exception
                }
                val message = outException.localizedMessage ?: "No error message"
                analytics.logNetworkError(null, message, null)
                outException.stackTrace.forEach { Timber.e(it.toString()) }
                // A Failure from an exception reaches the check below, which ignores it, so the
                // local user record stays unchanged.
                Result.Failure(outException)
            }

            (result as? Result.Success)?.let {
                userDao.updateUserValue(userId, id)
            }
            result
        }
    }
}
