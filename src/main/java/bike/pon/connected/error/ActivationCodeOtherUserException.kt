/*
 * ConnectException that PonBikeError.connectError returns for error code APP_006.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class ActivationCodeOtherUserException: ConnectException(R.string.exception_error_activation_code_not_paired)
