/*
 * ConnectException that PonBikeError.connectError returns for error code ADS_012.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class SetInsurerWithDriveUnitLockActiveException: ConnectException(R.string.exception_error_set_insurer_with_drive_unit_lock_active)
