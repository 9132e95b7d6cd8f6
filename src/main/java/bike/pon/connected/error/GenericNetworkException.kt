package bike.pon.connected.error

import bike.pon.connected.R

/**
 * Used for any error code that is not covered by other [ConnectException]s
 */
class GenericNetworkException: ConnectException(R.string.exception_error_network_generic)
