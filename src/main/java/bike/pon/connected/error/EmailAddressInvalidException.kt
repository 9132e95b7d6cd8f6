/*
 * Returned by PonBikeError.connectError for the codes APP_023, APP_026 and APP_027.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class EmailAddressInvalidException: ConnectException(R.string.exception_error_register_email_invalid)
