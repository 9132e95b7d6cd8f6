package bike.pon.connected.network

import bike.pon.connected.data.model.GrantType
import bike.pon.connected.data.model.Token
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.util.Result
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * OkHttp calls this after an auth challenge. Returning null gives up and hands the failed response
 * back. Returning a request retries with it.
 */
class TokenRefreshAuthenticator(
    private val tokenProvider: TokenProvider
) : Authenticator, KoinComponent {

    /**
     * Looked up from Koin on first use, not at construction. SYNCHRONIZED gives concurrent callers
     * one instance.
     */
    private val apiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PonBikeApi>() }
    private val accountRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AccountRepository>() }

    override fun authenticate(route: Route?, response: Response): Request? {

        // Only requests that carried a token are retried
        if (response.request.header("Authorization") == null) return null

        // See what token is stored before waiting for the lock
        val storedToken = tokenProvider.token ?: return null

        // Synchronize so that we don't accidentally refresh the token more than once.
        synchronized(this) {

            // See what the current token that's being stored is (which, if another thread has
            // run this code before us, it may be different than the one seen before locking)
            val currentToken = tokenProvider.token
            // No token means the session ended while waiting, so there is nothing to retry with.
            if (currentToken == null) {
                Timber.d("Token refresh not executed because token is null.")
                return null
            }
            var validToken: Token = currentToken
            // Equal tokens mean no other thread refreshed while we waited. Otherwise that thread's
            // new token is reused and no second refresh is sent.
            return if (storedToken == currentToken) {

                // Refresh the currently-stored token
                when(val refreshResults = runBlocking {
                    // runBlocking holds the OkHttp thread and the lock until the refresh ends, so
                    // other failed requests queue behind it.
                    refreshToken(
                        this@TokenRefreshAuthenticator,
                        currentToken
                    )
                }) {
                    is Result.Success -> {
                        validToken = refreshResults.data
                        // Stored before the lock is released, so queued threads see a changed
                        // token and take the else branch.
                        tokenProvider.token = validToken
                    }
                    is Result.Failure -> {
                        Timber.e("Token refresh failed: ${refreshResults.exception.localizedMessage}")
                        // Any failure, including a null body, logs the account out and the
                        // original response is returned.
                        runBlocking {
                            accountRepositoryLazy.value.logout()
                        }
                        return null
                    }
                }

                // Re-execute the request
                response.request
                    .newBuilder()
                    .apply {
                        // Remove before add so the retry carries exactly one Authorization header.
                        removeHeader("Authorization")
                        addHeader("Authorization", "Bearer ${validToken.accessToken}")
                    }
                    .build()

            } else {

                // There must be another token already, re-execute the request
                response.request.newBuilder()
                    // Retry the original request with the new token
                    .apply {
                        removeHeader("Authorization")
                        addHeader("Authorization", "Bearer ${validToken.accessToken}")
                    }
                    .build()
            }
        }
    }

    companion object {
        /**
         * Every exception, including a null body, becomes Result.Failure, so nothing is thrown out
         * of authenticate.
         */
        private suspend fun refreshToken(authenticator: TokenRefreshAuthenticator, token: Token): Result<Token> {
            try {
                val response = authenticator.apiLazy.value.requestRefreshToken(GrantType.REFRESH_TOKEN, refreshToken = token.refreshToken).await()
                return Result.Success(response.body() ?: throw Exception("Null body on token refresh"))
            } catch (e: Exception) {
                return Result.Failure(e)
            }
        }
    }
}
