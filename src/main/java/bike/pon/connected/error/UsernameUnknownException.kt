/*
 * ConnectException that PonBikeError.connectError returns for error code APP_028.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class UsernameUnknownException: ConnectException(R.string.exception_error_username_unknown)
