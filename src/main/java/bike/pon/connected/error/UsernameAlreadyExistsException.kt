/*
 * ConnectException that PonBikeError.connectError returns for error code APP_022.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class UsernameAlreadyExistsException: ConnectException(R.string.exception_error_register_username_email_taken)
