/*
 * Sealed success-or-failure outcome; covariance lets Failure, a Result<Nothing>, fit any
 * Result<T>.
 */
package bike.pon.connected.util

sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>()
}
