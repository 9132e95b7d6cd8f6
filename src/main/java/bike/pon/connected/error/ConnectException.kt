package bike.pon.connected.error

import androidx.annotation.StringRes

/**
 * When an error occurs during a process, the ConnectException holds the resource id of a
 * human-readable message describing the error.
 */
abstract class ConnectException(
    @StringRes val resourceId: Int
): Exception("")
