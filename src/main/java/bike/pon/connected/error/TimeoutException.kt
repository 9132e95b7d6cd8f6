/*
 * A ConnectException carrying the timeout message, not produced by PonBikeError.connectError.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class TimeoutException: ConnectException(R.string.error_timeout)
