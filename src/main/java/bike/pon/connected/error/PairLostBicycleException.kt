/*
 * ConnectException that PonBikeError.connectError returns for error code APP_035.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class PairLostBicycleException: ConnectException(R.string.exception_error_pair_lost_bicycle)
