package nl.soltezo.connected.data.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.util.SharedPreferenceBooleanLiveData
import bike.pon.connected.util.bluetooth.BluetoothHandler
import bike.pon.connected.util.bluetooth.BluetoothStateObserver

/**
 * Function to map values from the [BicycleViewModel] onto its LiveData
 * derivatives, and observer that passes source changes back to the model.
 * The selector picks the mapping.
 */
class BicycleMappingFunction(
    val model: BicycleViewModel,
    val selector: Int
) : Function<Any?, Any?>, Observer<Any?> {
    /**
     * Only selectors 0-18, 21 and 24-28 have their own mapping here. Every other selector,
     * including those handled in onChanged, falls through to the shared-users query.
     */
    override fun apply(input: Any?): Any? = when (selector) {
        // DAO LiveData can emit again with an equal value after unrelated writes.
        // distinctUntilChanged drops repeats, so observers only see real changes.
        0 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getBicycleById(input as String?))
        1 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getBicycleWithTelemetryById(input as String?))
        2 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getAllPairedLocks(input as String?))
        3 -> {
            // Combines the handler's sources into the Bluetooth state of the bicycle's peripheral
            val handler = model.bluetoothHandler
            val peripheral = (input as BicycleWithTelemetry?)?.bluetoothPeripheral
            MediatorLiveData<BluetoothHandler.BluetoothState>().apply {
                // Both observers post into this one mediator, so the state is recomputed when
                // either the adapter state or the connected peripherals change. The peripheral is
                // null when there is no bicycle.
                addSource(handler.adapterState, BluetoothStateObserver(handler, this, peripheral, 0))
                addSource(handler.connectedPeripherals, BluetoothStateObserver(handler, this, peripheral, 1))
            }
        }
        4 -> BicycleMapping.BiToStr4(model.context, input as BicycleWithTelemetry?)
        5 -> model.getChargeStatusText(input as BicycleWithTelemetry?, false)
        6 -> model.getChargeStatusText(input as BicycleWithTelemetry?, true)
        7 -> BicycleMapping.BiToStr7(model.context, input as BicycleWithTelemetry?)
        8 -> BicycleMapping.BiToStr8(model.context, input as BicycleWithTelemetry?)
        9 -> BicycleMapping.BiToStr9(model.context, input as BicycleWithTelemetry?)
        10 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getBicycleDealer(input as String?))
        11 -> BicycleMapping.BiToStr11(model.context, input as BicycleWithTelemetry?)
        12 -> BicycleMapping.BiToStr12(model.context, input as BicycleWithTelemetry?)
        13 -> BicycleMapping.BiToStr13(model.context, input as BicycleWithTelemetry?)
        14 -> BicycleMapping.BiToStr14(model.context, input as BicycleWithTelemetry?)
        15 -> BicycleMapping.BiToStr15(model.context, input as BicycleWithTelemetry?)
        16 -> model.getTheftProtectionSubtitle(input as BicycleWithTelemetry?, false)
        17 -> model.getTheftProtectionSubtitle(input as BicycleWithTelemetry?, true)
        18 -> {
            val input = input as BicycleWithTelemetry?
            when (input) {
                // No bicycle gives no LiveData. The preference key appends the bicycle id, so each
                // bicycle keeps its own flag, defaulting to true.
                null -> null
                else ->
                    SharedPreferenceBooleanLiveData(
                        model.preferences.getPrefs(),
                        model.preferences.bluetoothCardKey + input.bicycle.id,
                        true
                    )
            }
        }
        21 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getBicycleLocation(input as String?))
        24 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getAllAccessGroups(input as String?))
        25 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getAllConnectedLocks(input as String?))
        26 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getAllLocks(input as String?))
        27 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getAccessCode(input as String?))
        28 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getKeySet(input as String?))
        else -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getAllSharedUsers(input as String?))
    }

    /**
     * Each pair takes the changed input from value and reads the other input from its current
     * model value, so the result is recomputed when either side changes.
     */
    override fun onChanged(value: Any?) {
        when (selector) {
            19 -> model.updateDriveUnitLockEnabled(value as BicycleWithTelemetry?, model.bleSupported.value)
            20 -> model.updateDriveUnitLockEnabled(model.bicycleWithTelemetry.value, value as Boolean?)
            22 -> model.updateBluetoothState(value as BicycleWithTelemetry?, model.bluetoothState.value)
            else -> model.updateBluetoothState(model.bicycleWithTelemetry.value, value as BluetoothHandler.BluetoothState?)
        }
    }
}
