/*
 * ConnectException that PonBikeError.connectError returns for error code APP_018.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class AccountLockedException: ConnectException(R.string.exception_error_account_locked)
