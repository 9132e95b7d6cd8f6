/*
 * ConnectException that PonBikeError.connectError returns for error code APP_025.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class PasswordDoesNotMeetCriteriaException: ConnectException(R.string.exception_error_register_password_does_not_meet_criteria)
