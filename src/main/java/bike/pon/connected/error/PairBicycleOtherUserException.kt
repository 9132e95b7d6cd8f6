/*
 * ConnectException that PonBikeError.connectError returns for error code APP_013.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class PairBicycleOtherUserException: ConnectException(R.string.exception_error_pair_bicycle_other_user)
