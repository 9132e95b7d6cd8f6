/*
 * ConnectException that PonBikeError.connectError returns for error code APP_030.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class AccountNotVerifiedException: ConnectException(R.string.exception_error_account_not_verified)
