/*
 * A ConnectException with a fixed message resource, not produced by PonBikeError.connectError.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class NotSignedInException: ConnectException(R.string.exception_error_not_signed_in)
