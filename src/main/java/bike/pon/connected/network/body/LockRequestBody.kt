/*
 * Request payload carrying the desired locked state as one boolean.
 */
package bike.pon.connected.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LockRequestBody(val locked: Boolean)
