/*
 * ConnectException that PonBikeError.connectError returns for error code BMS_018.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class BicycleInvalidException: ConnectException(R.string.exception_error_bicycle_invalid)
