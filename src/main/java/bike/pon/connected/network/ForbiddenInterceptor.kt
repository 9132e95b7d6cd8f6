/*
 * Passes each request on unchanged and, when a request that carried an Authorization header gets
 * HTTP 403 back, logs the account out on a coroutine while still returning the response to the
 * caller.
 */
package bike.pon.connected.network

import bike.pon.connected.data.repository.AccountRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForbiddenInterceptor : Interceptor, KoinComponent {
    val accountRepository by inject<AccountRepository>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read from the request as this interceptor receives it, so whether it is set depends on
        // interceptors earlier in the chain.
        val authHeader = request.header("Authorization")

        val response = chain.proceed(request)

        if (authHeader != null && response.code == 403) {
            // GlobalScope ties logout to no caller's lifecycle, and intercept returns without
            // waiting for it.
            GlobalScope.launch {
                accountRepository.logout()
            }
        }

        return response
    }
}
