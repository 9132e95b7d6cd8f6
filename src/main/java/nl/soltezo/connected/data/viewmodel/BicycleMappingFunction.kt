package nl.soltezo.connected.data.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.util.SharedPreferenceBooleanLiveData
import bike.pon.connected.util.bluetooth.BluetoothHandler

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
     * Only selectors 0, 1, 3-9, 11-18 and 21 have their own mapping here. Every other selector,
     * including those handled in onChanged, gives null. (Selectors 2, 10 and 24-28 and the
     * fallback would query paired locks, the bicycle's dealer, access groups, connected
     * locks, locks, access codes, key sets and shared users: no DAO or model has them.)
     */
    override fun apply(input: Any?): Any? = when (selector) {
        // DAO LiveData can emit again with an equal value after unrelated writes.
        // distinctUntilChanged drops repeats, so observers only see real changes.
        0 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getBicycleById(input as String?))
        1 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getBicycleWithTelemetryById(input as String?))
        // The handler combines the adapter state and the connected peripherals into the Bluetooth
        // state of the bicycle's peripheral (null when there is no bicycle).
        3 -> model.bluetoothHandler.getBluetoothState((input as BicycleWithTelemetry?)?.bluetoothPeripheral)
        4 -> BicycleMapping.chargePercentageText(model.context, input as BicycleWithTelemetry?)
        5 -> model.getChargeStatusText(input as BicycleWithTelemetry?, false)
        6 -> model.getChargeStatusText(input as BicycleWithTelemetry?, true)
        7 -> BicycleMapping.rangeText(model.context, input as BicycleWithTelemetry?)
        8 -> BicycleMapping.assistSummaryText(model.context, input as BicycleWithTelemetry?)
        9 -> BicycleMapping.assistDescriptionText(model.context, input as BicycleWithTelemetry?)
        11 -> BicycleMapping.tripCounterText(model.context, input as BicycleWithTelemetry?)
        12 -> BicycleMapping.tripResetDateText(model.context, input as BicycleWithTelemetry?)
        13 -> BicycleMapping.tripResetDateTimeText(model.context, input as BicycleWithTelemetry?)
        14 -> BicycleMapping.odometerText(model.context, input as BicycleWithTelemetry?)
        15 -> BicycleMapping.theftProtectionTitleText(model.context, input as BicycleWithTelemetry?)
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
        21 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getLocationTelemetry(input as String?))
        else -> null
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
