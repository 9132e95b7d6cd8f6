/*
 * Returned for APP_008; it shares its message resource with ActivationCodeInvalidException.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class InvalidActivationCodeException: ConnectException(R.string.exception_error_invalid_activation_code)
