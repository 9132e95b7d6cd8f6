/*
 * ConnectException that PonBikeError.connectError returns for error code APP_036.
 */
package bike.pon.connected.error

import bike.pon.connected.R

class SetDriveUnitLockWithInsuranceException: ConnectException(R.string.exception_error_set_drive_unit_lock_with_insurance)
