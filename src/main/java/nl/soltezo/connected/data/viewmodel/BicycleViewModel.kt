/*
 * Holds everything the screen for one chosen bicycle shows and does. Setting selectedBicycleId
 * drives a chain of switchMap and map transforms that load the bicycle with its telemetry from the
 * DAO and turn it into display strings and flags. Two MediatorLiveData fields,
 * bluetoothStateMediator and driveUnitLockEnabled, are wired in init and recomputed whenever
 * either of their inputs changes. The action methods read the current selection or telemetry
 * value, call the repository in viewModelScope, and report outcomes through the one-shot
 * messageResId and removeResult events.
 */
package nl.soltezo.connected.data.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.model.Distance
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.model.telemetry.ChargingTelemetry
import bike.pon.connected.data.model.telemetry.FirmwareTelemetry
import bike.pon.connected.data.model.telemetry.LastOnlineTelemetry
import bike.pon.connected.data.model.telemetry.ModuleChargeTelemetry
import bike.pon.connected.data.model.telemetry.SignalStrengthTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.error.ConnectException
import bike.pon.connected.error.RemoveBicycleException
import bike.pon.connected.util.Comodule
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.Result
import bike.pon.connected.util.RetryLiveData
import bike.pon.connected.util.SingleLiveEvent
import bike.pon.connected.util.bluetooth.BluetoothHandler
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.soltezo.connected.R

/**
 * Takes the repository, the Bluetooth handler and preferences from its creator and extends
 * AndroidViewModel so it can reach the application context for strings.
 */
class BicycleViewModel(
    application: Application,
    val repository: BicycleRepository,
    val bluetoothHandler: BluetoothHandler,
    val preferences: Preferences
) : AndroidViewModel(application) {
    /**
     * The full bicycle list comes straight from the repository; the getBicycles call launched in
     * init refreshes it.
     */
    val bicycles: LiveData<List<Bicycle>> = repository.bicycles
    /**
     * Every per-bicycle stream switches on this id; the setters return early while it is null, and
     * removeBicycle sets it back to null after a successful unpair.
     */
    val selectedBicycleId: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * switchMap drops the previous bicycle's source when the id changes, so stale telemetry from
     * an earlier selection cannot overwrite the new one.
     * A retry loads the bicycles again.
     */
    val bicycleWithTelemetry: RetryLiveData<BicycleWithTelemetry?> = RetryLiveData(
        Transformations.switchMap(selectedBicycleId) {
            repository.bicycleDao.getBicycleWithTelemetryById(it)
        }) { viewModelScope.launch { repository.getBicycles() } }
    /**
     * Emits null both when the bicycle has no insurer and when the telemetry value itself is null,
     * and only when that changes, so new telemetry keeps a pick that is not yet saved.
     */
    val insurer: LiveData<Insurer?> = Transformations.distinctUntilChanged(Transformations.map(this.bicycleWithTelemetry) { it?.bicycle?.insurerId })
    /**
     * Keyed on the id rather than on bicycleWithTelemetry, so the distance query starts as soon as
     * an id is set, without waiting for the combined telemetry row.
     */
    val distance: LiveData<Distance?> =
        Transformations.switchMap(this.selectedBicycleId) {
            repository.bicycleDao.getDistance(it)
        }
    /**
     * Like distance, each of these telemetry streams is a separate DAO query per selected id that
     * is replaced whenever the id changes.
     */
    val lastOnlineTelemetry: LiveData<LastOnlineTelemetry?> =
        Transformations.switchMap(this.selectedBicycleId) { repository.bicycleDao.getLastOnlineTelemetry(it) }
    val firmwareTelemetry: LiveData<FirmwareTelemetry?> =
        Transformations.switchMap(this.selectedBicycleId) { repository.bicycleDao.getFirmwareTelemetry(it) }
    val moduleChargeTelemetry: LiveData<ModuleChargeTelemetry?> =
        Transformations.switchMap(this.selectedBicycleId) {
            repository.bicycleDao.getModuleChargeTelemetry(it)
        }
    val signalStrengthTelemetry: LiveData<SignalStrengthTelemetry?> =
        Transformations.switchMap(this.selectedBicycleId) {
            repository.bicycleDao.getSignalStrengthTelemetry(it)
        }
    /**
     * Fed only by the two sources added in init, with its value computed by updateBluetoothState;
     * it holds no value until it is observed.
     */
    val bluetoothStateMediator = MediatorLiveData<BluetoothHandler.BluetoothState?>()
    /**
     * The link state of the selected bicycle's peripheral, followed from the handler.
     */
    val bluetoothState: LiveData<BluetoothHandler.BluetoothState?> =
        Transformations.switchMap(this.bicycleWithTelemetry) {
            bluetoothHandler.getBluetoothState(it?.bluetoothPeripheral)
        }
    /**
     * Recomputed on every bicycleWithTelemetry emission, including null, so
     * BicycleMapping.getBicycleDetails must accept a null bicycle.
     */
    val bicycleDetails: LiveData<List<Pair<String, String>>> = Transformations.map(this.bicycleWithTelemetry) {
        BicycleMapping.getBicycleDetails(it)
    }
    /**
     * One-shot result of removeBicycle, posted on both the success and the failure path so the
     * screen can react exactly once.
     */
    val removeResult: SingleLiveEvent<Result<Unit>> = SingleLiveEvent()
    /**
     * String resource ids for toasts or snackbars; they are set with value from viewModelScope
     * coroutines, which run on the main dispatcher.
     */
    val messageResId: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * The text fields below are re-evaluated on each telemetry emission and read context through
     * its getter, which is safe to use during field initialisation because it is a property
     * getter.
     */
    val chargePercentageText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.chargePercentageText(context, it) }
    /**
     * The low and high card variants share getChargeStatusText and differ only in the isHighCard
     * flag, which picks the matching string resource.
     */
    val chargeStatusText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { getChargeStatusText(it, false) }
    val chargeStatusHighCardText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { getChargeStatusText(it, true) }
    val rangeText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.rangeText(context, it) }
    val assistSummaryText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.assistSummaryText(context, it) }
    val assistDescriptionText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.assistDescriptionText(context, it) }
    val tripCounterText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.tripCounterText(context, it) }
    val tripResetDateText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.tripResetDateText(context, it) }
    val tripResetDateTimeText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.tripResetDateTimeText(context, it) }
    val odometerText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.odometerText(context, it) }
    val theftProtectionTitleText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { BicycleMapping.theftProtectionTitleText(context, it) }
    /**
     * false gives the short subtitle; true gives the extended subtitle only while tamper alerts
     * are enabled, and an empty string otherwise.
     */
    val theftProtectionSubtitleText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { getTheftProtectionSubtitle(it, false) }
    val theftProtectionExtendedSubtitleText: LiveData<String> =
        Transformations.map(this.bicycleWithTelemetry) { getTheftProtectionSubtitle(it, true) }
    /**
     * True only when every condition in updateDriveUnitLockEnabled holds; it is recomputed from
     * both sources added in init.
     */
    val driveUnitLockEnabled = MediatorLiveData<Boolean>()
    /**
     * The selected bicycle's "show Bluetooth card" flag (true until the rider closes the card).
     */
    @Suppress("UNCHECKED_CAST")
    val showBluetoothCard: LiveData<Boolean> = Transformations.switchMap(this.bicycleWithTelemetry,
        BicycleMappingFunction(this, 18) as androidx.arch.core.util.Function<BicycleWithTelemetry?, LiveData<Boolean>>)
    /**
     * Follows the handler's isConnected result for the peripheral's MAC address, which is null
     * when there is no peripheral.
     */
    val bleSupported: LiveData<Boolean> = Transformations.switchMap(this.bicycleWithTelemetry) {
        bluetoothHandler.isConnected(it?.bluetoothPeripheral?.macAddress)
    }

    /**
     * Application context, so strings built here do not hold on to an Activity.
     */
    val context: Context
        get() = getApplication<Application>().applicationContext

    /**
     * A ConnectException carries its own message resource; any other exception falls back to the
     * generic error. Setting value requires the main thread.
     */
    fun postConnectError(e: Exception) {
        messageResId.value = if (e is ConnectException) e.resourceId else R.string.generic_error
    }

    /**
     * Does nothing when no bicycle is selected; on success it emits nothing, and on failure it
     * reports through postConnectError.
     */
    fun setNickname(nickname: String): Job = viewModelScope.launch {
        val id = selectedBicycleId.value ?: return@launch
        val result = repository.setNickname(id, nickname)
        if (result is Result.Failure) {
            postConnectError(result.exception)
        }
    }

    fun setInsurer(insurer: Insurer): Job = viewModelScope.launch {
        val id = selectedBicycleId.value ?: return@launch
        val result = repository.setInsurer(id, insurer)
        if (result is Result.Failure) {
            postConnectError(result.exception)
        }
    }

    /**
     * Module battery management and trip tracking have their own repository calls; every other
     * setting goes through the generic setSetting.
     */
    fun setSetting(setting: Bicycle.Setting, enabled: Boolean): Job = viewModelScope.launch {
        val id = selectedBicycleId.value ?: return@launch
        val result = when (setting) {
            Bicycle.Setting.MODULE_BATTERY_MANAGEMENT -> repository.setAutomaticCharging(id, enabled)
            Bicycle.Setting.TRIP_TRACKING -> repository.setTripTracking(id, enabled)
            else -> repository.setSetting(id, setting, enabled)
        }
        if (result is Result.Failure) {
            postConnectError(result.exception)
        }
    }

    /**
     * Takes the id from the loaded bicycle rather than from selectedBicycleId, so a selection
     * whose row has not loaded yet fails with RemoveBicycleException.
     */
    fun removeBicycle() {
        val id = bicycleWithTelemetry.value?.bicycle?.id
        if (id != null) {
            viewModelScope.launch {
                val result: Result<Unit> = repository.unpair(id)
                if (result is Result.Success) {
                    // Clearing the selection makes every switchMap above move off the removed
                    // bicycle.
                    selectedBicycleId.value = null
                }
                removeResult.postValue(result)
            }
        } else {
            removeResult.postValue(Result.Failure(RemoveBicycleException()))
        }
    }

    /**
     * Sends the odometer row id and its current km reading; it returns early if no odometer
     * telemetry is loaded, and the repository result is not inspected.
     */
    fun resetTripCounter() = viewModelScope.launch {
        val odometerTelemetry = bicycleWithTelemetry.value?.odometerTelemetry ?: return@launch
        repository.resetTripCounter(odometerTelemetry.id, odometerTelemetry.km)
    }

    fun toggleTheftProtection() {
        val theftProtectionTelemetry = bicycleWithTelemetry.value?.theftProtectionTelemetry ?: return

        // The current state is read before launching, so the request and the message both refer to
        // the opposite of what was shown, e.g. switchedOn false means enabling and the
        // enable_theft_protection messages.
        val enabled = theftProtectionTelemetry.switchedOn
        viewModelScope.launch {
            val result = repository.setTheftProtection(!enabled, theftProtectionTelemetry.id)
            messageResId.value = if (result is Result.Success) {
                if (!enabled) R.string.enable_theft_protection_success else R.string.disable_theft_protection_success
            } else if (!enabled) {
                R.string.enable_theft_protection_error
            } else {
                R.string.disable_theft_protection_error
            }
        }
    }

    /**
     * Returns early without any message when no bicycle is loaded; otherwise it shows one of four
     * messages, chosen by lock direction and outcome.
     */
    fun setDriveUnitLock(lock: Boolean) {
        val bicycle = bicycleWithTelemetry.value?.bicycle ?: return

        viewModelScope.launch {
            val result = if (lock) {
                repository.lockDriveUnit(bicycle.id)
            } else {
                repository.unlockDriveUnit(bicycle.id)
            }
            messageResId.value = if (result is Result.Success) {
                if (lock) R.string.lock_drive_unit_success else R.string.unlock_drive_unit_success
            } else {
                if (lock) R.string.lock_drive_unit_error else R.string.unlock_drive_unit_error
            }
        }
    }

    fun setBluetoothPeripheral(bluetoothPeripheral: BluetoothPeripheral): Job = viewModelScope.launch {
        repository.setBluetoothPeripheral(bluetoothPeripheral)
    }

    /**
     * Only MOTION_SENSOR and GEOFENCE produce text, and a missing tamper-alert row counts as
     * tracking disabled. For example, GEOFENCE with isInitialized false gives the short geofence
     * subtitle whether or not tracking is on.
     */
    fun getTheftProtectionSubtitle(bicycleWithTelemetry: BicycleWithTelemetry?, isInitialized: Boolean): String {
        val trackingEnabled = bicycleWithTelemetry?.tamperAlertsDesiredTelemetry?.enabled ?: false
        val theftProtectionLevel = bicycleWithTelemetry?.bicycle?.theftProtectionLevel

        return if (theftProtectionLevel == Bicycle.TheftProtectionLevel.MOTION_SENSOR && trackingEnabled && isInitialized) {
            context.getString(
                R.string.theft_protection_motion_sensor_subtitle_extended
            )
        } else if (theftProtectionLevel == Bicycle.TheftProtectionLevel.MOTION_SENSOR && !isInitialized) {
            context.getString(R.string.theft_protection_motion_sensor_subtitle)
        } else if (theftProtectionLevel == Bicycle.TheftProtectionLevel.GEOFENCE && trackingEnabled && isInitialized) {
            context.getString(R.string.theft_protection_geofence_subtitle_extended)
        } else if (theftProtectionLevel == Bicycle.TheftProtectionLevel.GEOFENCE && !isInitialized) {
            context.getString(R.string.theft_protection_geofence_subtitle)
        } else {
            ""
        }
    }

    /**
     * Branches are checked in order: optimizing, above 99 percent, charging, below 20 percent, so
     * a battery at 15 percent that is charging shows the finish time, not the low-battery text.
     */
    fun getChargeStatusText(bicycleWithTelemetry: BicycleWithTelemetry?, isHighCard : Boolean): String {
        if (bicycleWithTelemetry == null) {
            return ""
        }

        val chargeTelemetry = bicycleWithTelemetry.chargeTelemetry ?: return ""
        val batteryChargeLevel = chargeTelemetry.chargePercentage
        val chargingTelemetry = bicycleWithTelemetry.chargingTelemetry

        return if (chargingTelemetry?.batteryState == ChargingTelemetry.BatteryState.OPTIMIZING) {
            context.getString(if (isHighCard) R.string.optimizing_high else R.string.optimizing_low)
        } else if (batteryChargeLevel > 99) {
            context.getString(if (isHighCard) R.string.fully_charged_high else R.string.fully_charged_low)
        } else if (bicycleWithTelemetry.chargingTelemetry?.batteryState == ChargingTelemetry.BatteryState.CHARGING) {
            // Estimated seconds until the battery is full, derived from the current charge percentage
            val remainingSeconds = if (batteryChargeLevel in 0.0..100.0) {
                // Worked trace: at 0 percent the root is about 294.3, giving abs(-208.7 × 675 /
                // -13) ≈ 10,837 seconds. At 50 percent it gives about 4,721 seconds, and at 100
                // percent the root is exactly 503, giving 0.
                abs((sqrt(1664 * batteryChargeLevel + 86609) - 503) * 675 / -13)
            } else {
                Double.POSITIVE_INFINITY
            }
            // The estimate is added to the device's local clock and shown as an hour and minute of
            // day, not as a duration.
            val doneDate = LocalDateTime.now().plusSeconds(remainingSeconds.toLong())
            val formattedDate = DateTimeFormatter.ofPattern("HH:mm")
                .format(doneDate)
            context.getString(if (isHighCard) R.string.remaining_charge_time_high else R.string.remaining_charge_time_low, formattedDate)
        } else if (batteryChargeLevel < 20) {
            context.getString(if (isHighCard) R.string.running_low_high else R.string.running_low_low)
        } else {
            ""
        }
    }

    /**
     * A bicycle without telemetry over BLE, or with no bicycle loaded, always shows
     * TELEMETRY_UNSUPPORTED. Otherwise the handler's state passes through when the peripheral is
     * enabled or absent, and a disabled peripheral shows TURNED_OFF.
     */
    fun updateBluetoothState(bicycleWithTelemetry: BicycleWithTelemetry?, bluetoothState: BluetoothHandler.BluetoothState?) {
        bluetoothStateMediator.value = if(bicycleWithTelemetry?.bicycle?.telemetryOverBleSupported != true) {
            BluetoothHandler.BluetoothState.TELEMETRY_UNSUPPORTED
        } else if (
            bicycleWithTelemetry.bluetoothPeripheral?.enabled == true ||
            bicycleWithTelemetry.bluetoothPeripheral == null
        ) {
            bluetoothState
        } else {
            BluetoothHandler.BluetoothState.TURNED_OFF
        }
    }

    /**
     * Requires BLE telemetry support, theft state NONE, a true bleSupported value and a module id.
     * A missing peripheral passes both peripheral checks, but a present one must be enabled and
     * have a MAC address.
     */
    fun updateDriveUnitLockEnabled(bicycleWithTelemetry: BicycleWithTelemetry?, bleSupported: Boolean?) {
        driveUnitLockEnabled.value = bicycleWithTelemetry?.bicycle?.telemetryOverBleSupported == true &&
                bicycleWithTelemetry.theftTelemetry?.theftState == TheftTelemetry.TheftState.NONE &&
                bleSupported == true &&
                bicycleWithTelemetry.bicycle?.moduleId != null &&
                (bicycleWithTelemetry.bluetoothPeripheral?.enabled == true || bicycleWithTelemetry.bluetoothPeripheral == null) &&
                (bicycleWithTelemetry.bluetoothPeripheral?.macAddress != null || bicycleWithTelemetry.bluetoothPeripheral == null)
    }

    /**
     * When a MAC address is known, the BLE command is sent immediately and its outcome is not
     * checked. The cloud setLock request is always made for a loaded bicycle, and only its failure
     * shows cloud_request_error.
     */
    fun sendLockCommand(lock: Boolean) {
        val bicycleWithTelemetry = this.bicycleWithTelemetry.value
        val bicycleId = bicycleWithTelemetry?.bicycle?.id ?: return
        bicycleWithTelemetry?.bluetoothPeripheral?.macAddress?.let { address ->
            bluetoothHandler.sendBleMessage(
                if (lock) Comodule.lockCommand else Comodule.unlockCommand,
                address
            )
        }
        viewModelScope.launch {
            val result: Result<Unit> = repository.setLock(bicycleId, lock)
            if (result is Result.Failure) {
                messageResId.value = R.string.cloud_request_error
            }
        }
    }

    /**
     * Both mediators read the latest value of their other input, so a change on either side
     * recomputes the result; the sources only run while the mediator has an active observer.
     */
    init {
        viewModelScope.launch { repository.getBicycles() }

        driveUnitLockEnabled.addSource(this.bicycleWithTelemetry) { updateDriveUnitLockEnabled(it, this.bleSupported.value) }
        driveUnitLockEnabled.addSource(this.bleSupported) { updateDriveUnitLockEnabled(this.bicycleWithTelemetry.value, it) }

        bluetoothStateMediator.addSource(this.bicycleWithTelemetry) { bicycleWithTelemetry ->
            updateBluetoothState(bicycleWithTelemetry, this.bluetoothState.value)
        }
        bluetoothStateMediator.addSource(this.bluetoothState) { bluetoothState ->
            updateBluetoothState(this.bicycleWithTelemetry.value, bluetoothState)
        }
    }
}
