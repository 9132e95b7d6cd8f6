/*
 * ConnectException that PonBikeError.connectError returns for error code APP_007.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class BicycleNotPairedException: ConnectException(R.string.exception_error_bicycle_not_paired)
