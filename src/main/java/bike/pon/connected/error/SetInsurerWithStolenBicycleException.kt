/*
 * ConnectException that PonBikeError.connectError returns for error code ADS_013.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class SetInsurerWithStolenBicycleException: ConnectException(R.string.exception_error_set_insurer_with_stolen_bicycle)
