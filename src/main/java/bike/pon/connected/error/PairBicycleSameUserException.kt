/*
 * ConnectException that PonBikeError.connectError returns for error code ADS_001.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class PairBicycleSameUserException: ConnectException(R.string.exception_error_pair_bicycle_same_user)
