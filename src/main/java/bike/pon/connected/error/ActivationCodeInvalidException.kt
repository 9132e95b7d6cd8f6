/*
 * ConnectException that PonBikeError.connectError returns for error code APP_004.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class ActivationCodeInvalidException: ConnectException(R.string.exception_error_invalid_activation_code)
