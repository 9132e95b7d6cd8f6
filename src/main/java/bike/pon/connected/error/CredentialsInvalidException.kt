/*
 * ConnectException that PonBikeError.connectError returns for error code APP_017.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class CredentialsInvalidException: ConnectException(R.string.exception_error_credentials_invalid)
