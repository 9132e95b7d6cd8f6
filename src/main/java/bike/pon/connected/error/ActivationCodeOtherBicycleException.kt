/*
 * ConnectException that PonBikeError.connectError returns for error code APP_005.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class ActivationCodeOtherBicycleException: ConnectException(R.string.exception_error_activation_code_other_bicycle)
