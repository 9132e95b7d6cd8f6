/*
 * ConnectException that PonBikeError.connectError returns for error code APP_014.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class ServiceUnavailableException: ConnectException(R.string.exception_error_service_unavailable)
