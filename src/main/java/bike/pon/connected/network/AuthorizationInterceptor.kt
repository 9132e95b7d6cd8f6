/*
 * Adds a bearer Authorization header with the provider's current access token to each outgoing
 * request, except requests carrying the No-Authorization marker header, which is stripped before
 * sending.
 */
package bike.pon.connected.network

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val tokenProvider: TokenProvider) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var idToken: String? = null
        val request = chain.request()
        if (request.header(NO_AUTH_HEADER_KEY) == null)
            idToken = tokenProvider.token?.accessToken
        // idToken is non-null only when the marker was absent, so the marker is never sent; a
        // request with no marker and no token goes out without any Authorization header.
        val builder = if (idToken == null) {
            request.newBuilder().removeHeader(NO_AUTH_HEADER_KEY)
        } else {
            request.newBuilder().header("Authorization", "Bearer $idToken")
        }

        return chain.proceed(builder.build())
    }

    companion object {
        const val NO_AUTH_HEADER_KEY = "No-Authorization"
    }
}
