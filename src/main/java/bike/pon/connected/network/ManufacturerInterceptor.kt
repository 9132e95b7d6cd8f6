/*
 * Stamps every outgoing request with a Manufacturer-Id header carrying the id given at
 * construction.
 */
package bike.pon.connected.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ManufacturerInterceptor(private val manufacturerId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
            .header(MANUFACTURER_HEADER_KEY, manufacturerId)

        // header() replaces rather than appends, so any Manufacturer-Id the caller set is
        // overwritten with manufacturerId.
        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        const val MANUFACTURER_HEADER_KEY = "Manufacturer-Id"
    }
}
