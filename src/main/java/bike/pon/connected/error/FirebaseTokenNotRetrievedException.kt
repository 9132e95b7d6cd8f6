/*
 * A ConnectException with a fixed message resource, not produced by PonBikeError.connectError.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class FirebaseTokenNotRetrievedException: ConnectException(R.string.exception_error_firebase_token_not_retrieved)
