/*
 * Keeps the signed-in account in step with the server. Login and registration store the returned
 * token in the token provider, then fetchAppState loads the user, saves it through the DAO,
 * publishes its id, loads bicycles and registers the push token. If fetchAppState fails after
 * login, logout runs. Every network call passes through executeRequest, which turns responses and
 * exceptions into a Result and reports to analytics. The user and dealer LiveData are chained off
 * userIdData, so observers follow whichever id is currently set. Logout cancels background work,
 * unregisters the push token, and then clears the token and id.
 */
package bike.pon.connected.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import bike.pon.connected.data.dao.UserDao
import bike.pon.connected.data.model.GrantType
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.Token
import bike.pon.connected.data.model.User
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NotSignedInException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.network.PonBikeApi
import bike.pon.connected.network.TokenProvider
import bike.pon.connected.network.body.NotificationsRegisterRequestBody
import bike.pon.connected.network.body.NotificationsUnregisterRequestBody
import bike.pon.connected.network.body.RegisterRequestBody
import bike.pon.connected.network.body.RequestPasswordResetRequestBody
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.AppLifecycleObserver
import bike.pon.connected.util.FirebaseInstanceIdWrapper
import bike.pon.connected.util.Result
import bike.pon.connected.util.logEvent
import bike.pon.connected.util.logNetworkError
import com.google.firebase.messaging.FirebaseMessaging
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import retrofit2.Response
import timber.log.Timber

/**
 * Every public suspend method switches to dispatcher, which defaults to IO. appVersion and
 * versionCode are sent only when registering for push notifications.
 */
class AccountRepository(
    private val userDao: UserDao,
    private val ponBikeApi: PonBikeApi,
    private val firebaseInstanceIdWrapper: FirebaseInstanceIdWrapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val appVersion: String,
    private val versionCode: Int
) : BaseRepository() {

    /**
     * These dependencies are resolved from Koin on first use, and SYNCHRONIZED means concurrent
     * first access yields a single instance. tokenProvider is still read during construction by
     * the userIdData and userId initializers below.
     */
    private val appLifecycleObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppLifecycleObserver>() }

    private val tokenProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TokenProvider>() }

    private val bicycleRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BicycleRepository>() }

    private val serviceRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ServiceRepository>() }

    /**
     * This is seeded from the stored token so that user can load from the database before any
     * network call has been made.
     */
    private val userIdData = MutableLiveData(tokenProvider.token?.userId)

    /**
     * This holds the same id as userIdData but can be read synchronously. It is assigned only in
     * fetchAppState and logout.
     */
    var userId: String? = tokenProvider.token?.userId
        private set

    val user: LiveData<User?> = Transformations.switchMap(userIdData) {
        userDao.getUser(it)
    }

    /**
     * The user's preferred dealer, looked up by preferredDealerId.
     */
    val dealer: LiveData<PointOfInterest?> = Transformations.switchMap(user) { user ->
        serviceRepository.getDealer(user?.preferredDealerId)
    }

    /**
     * The token is stored first because setFirebaseToken, called inside fetchAppState, fails with
     * NotSignedInException when no token is set. On failure, logout clears the token again so that
     * isLoggedIn no longer reports true.
     */
    private suspend fun handleLogin(token: Token): Result<User> {
        tokenProvider.token = token
        return fetchAppState().also {
            if (it is Result.Failure) {
                logout()
            }
        }
    }

    /**
     * Runs the request and maps the response to a [Result]. Errors decoded from the server are returned as
     * connect errors, other failures are reported to analytics and their stack trace is logged.
     */
    private suspend inline fun <reified T : Any> executeRequest(
        event: Analytics.Event?,
        request: () -> Deferred<Response<T>>
    ): Result<T> {
        // The try is an expression. Successes and decodable server errors return early, and only
        // the fall-through cases produce the error that is logged below.
        val error: Exception = try {
            val response = request().await()
            if (response.isSuccessful) {
                val body = response.body()
                // Endpoints typed Response<Unit> may have no body. For them, null is allowed and
                // Unit is substituted, so the cast succeeds. The reified T needed for T::class is
                // why this function is inline.
                if (body == null && T::class != Unit::class) {
                    return Result.Failure(NullResponseBodyException())
                }
                if (event != null) {
                    analytics.logEvent(event)
                }
                return Result.Success((body ?: Unit) as T)
            }
            val errorBody = response.errorBody()
            if (errorBody != null) {
                // errorBody.string() consumes the response stream, so the body can be read only
                // once.
                val ponBikeError = PonBikeError.decode(errorBody.string())
                if (ponBikeError != null) {
                    // Only request timeouts and status codes from 410 upwards are reported.
                    val code = response.code()
                    // For example, 404 and 409 are not reported, while 408 and 500 are. In every
                    // case the decoded error is still returned as a failure.
                    if (code == 408 || code >= 410) {
                        analytics.logNetworkError(
                            code,
                            ponBikeError.errorMessage.take(100),
                            ponBikeError.errorCode
                        )
                    }
                    return Result.Failure(ponBikeError.connectError())
                }
            }
            // This is reached when there is no error body or it does not decode. The error then
            // goes through the generic logging below.
            GenericNetworkException()
        } catch (e: UnknownHostException) {
            NoInternetException()
        } catch (e: SocketTimeoutException) {
            TimeoutException()
        } catch (e: Exception) {
            e
        }
        // The status code is reported as null here. Each stack frame is logged as a separate line.
        analytics.logNetworkError(null, error.localizedMessage ?: "No error message", null)
        error.stackTrace.forEach { element ->
            Timber.e(element.toString())
        }
        return Result.Failure(error)
    }

    /**
     * The LOGIN event is logged as soon as the token request succeeds, even if fetchAppState later
     * fails. A failure is rewrapped because Result<Token> and Result<User> are different types.
     */
    suspend fun login(email: String, password: String): Result<User> = withContext(dispatcher) {
        val result = executeRequest(Analytics.Event.LOGIN) {
            ponBikeApi.loginWithPassword(GrantType.PASSWORD, email, password)
        }
        when (result) {
            is Result.Success -> handleLogin(result.data)
            is Result.Failure -> Result.Failure(result.exception)
        }
    }

    @Suppress("unused")
    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Result<User> = withContext(dispatcher) {
        // This follows the same token-then-fetchAppState path as login, but logs CREATE_ACCOUNT
        // instead.
        val requestBody = RegisterRequestBody(firstName, lastName, email, password)
        val result = executeRequest(Analytics.Event.CREATE_ACCOUNT) {
            ponBikeApi.register(requestBody)
        }
        when (result) {
            is Result.Success -> handleLogin(result.data)
            is Result.Failure -> Result.Failure(result.exception)
        }
    }

    suspend fun requestPasswordReset(email: String): Result<Unit> = withContext(dispatcher) {
        val requestBody = RequestPasswordResetRequestBody(email)
        // The response is typed Unit, so the empty-body path in executeRequest applies.
        executeRequest(Analytics.Event.REQUEST_PASSWORD_RESET) {
            ponBikeApi.requestPasswordReset(requestBody)
        }
    }

    /**
     * Logout calls this with unregister set to true while the token is still present. Neither path
     * logs an analytics event.
     */
    suspend fun setFirebaseToken(unregister: Boolean = false): Result<Unit> = withContext(dispatcher) {
        if (tokenProvider.token == null) {
            return@withContext Result.Failure(NotSignedInException())
        }

        val result = firebaseInstanceIdWrapper.retrieveFirebaseToken()
        val token = when (result) {
            is Result.Success -> result.data
            is Result.Failure -> return@withContext Result.Failure(result.exception)
        }

        if (unregister) {
            val requestBody = NotificationsUnregisterRequestBody(token)
            executeRequest(null) {
                ponBikeApi.unregisterFcmNotifications(requestBody)
            }
        } else {
            // This is the default locale's language code, for example "en", read at call time.
            val locale = Locale.getDefault().language
            val requestBody = NotificationsRegisterRequestBody(locale, token, "4", appVersion, versionCode.toString())
            executeRequest(null) {
                ponBikeApi.registerFcmNotifications(requestBody)
            }
        }
    }

    /**
     * The local user is deleted and logout runs only after the server confirms. On failure, local
     * data stays and the failure is returned unchanged.
     */
    suspend fun deleteAccount(user: User): Result<Unit> = withContext(dispatcher) {
        val result = executeRequest(Analytics.Event.DELETE_ACCOUNT) {
            ponBikeApi.deleteUser(user.id)
        }
        if (result is Result.Success) {
            userDao.deleteUser(user)
            logout()
        }
        result
    }

    /**
     * Only the user request decides the outcome. The results of getBicycles and setFirebaseToken
     * are ignored, so their failures do not fail this call. A failed user request returns before
     * bicycles or push registration are attempted.
     */
    suspend fun fetchAppState(): Result<User> = withContext(dispatcher) {
        val result = withContext(dispatcher) {
            executeRequest(null) {
                ponBikeApi.getUser()
            }
        }

        if (result is Result.Success) {
            // Step 1. Save personal information of a user.
            userDao.saveUser(result.data)
            userId = result.data.id
            // postValue is used because this runs on the background dispatcher rather than the
            // main thread.
            userIdData.postValue(userId)
        }

        // Step 2. Retrieve bicycles.
        if (result is Result.Success) {
            bicycleRepository.getBicycles()
        } else {
            return@withContext result
        }

        // Step 3. Update Firebase Cloud Messaging token.
        setFirebaseToken()

        return@withContext result
    }

    suspend fun logout() {
        // NonCancellable lets the unregister call and the clearing of state finish even if the
        // calling coroutine is cancelled.
        withContext(dispatcher + NonCancellable) {
            // Nothing to do when no user is signed in.
            if (!isLoggedIn()) return@withContext
            analytics.logEvent(Analytics.Event.LOGOUT)

            // Only the children are cancelled, not the scope's Job itself, so externalScope
            // remains usable for the next session.
            appLifecycleObserver.externalScope.coroutineContext[Job]?.cancelChildren()
            // This must run before the token is cleared, or it would return NotSignedInException.
            // Its result is ignored.
            setFirebaseToken(unregister = true)

            tokenProvider.token = null
            // This deletes the device's FCM token, and Firebase generates a new one the next time
            // it is requested.
            FirebaseMessaging.getInstance().deleteToken()

            userId = null
            userIdData.postValue(null)
        }
    }

    /**
     * This checks only for a stored token, not whether the user has been loaded.
     */
    fun isLoggedIn() = tokenProvider.token != null

    /**
     * MessagingService calls this when a refreshed push token could not be registered; the next
     * fetchAppState registers the token again.
     */
    fun onPushTokenUpdateFailed() = Timber.w("Push token update failed")
}
