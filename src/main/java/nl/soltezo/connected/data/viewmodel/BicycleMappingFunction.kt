package nl.soltezo.connected.data.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.util.SharedPreferenceBooleanLiveData
import bike.pon.connected.util.bluetooth.BluetoothHandler
import bike.pon.connected.util.bluetooth.BluetoothStateObserver
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.absoluteValue
import nl.soltezo.connected.R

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
        // A null bicycle or missing charge telemetry shows the unknown text. "%.0f" rounds with
        // the default locale, e.g. 72.6 becomes "73".
        4 -> when (val chargePct = (input as BicycleWithTelemetry?)?.chargeTelemetry?.chargePercentage) {
            null -> model.context.getString(R.string.bicycle_data_unknown)
            else -> String.format("%.0f", chargePct)
        }
        5 -> model.getChargeStatusText(input as BicycleWithTelemetry?, false)
        6 -> model.getChargeStatusText(input as BicycleWithTelemetry?, true)
        7 -> {
            val input = input as BicycleWithTelemetry?
            when {
                // A null bicycle or assist telemetry never equals OFF, so it falls through to the
                // range branch.
                input?.assistLevelTelemetry?.name == AssistLevelTelemetry.AssistLevel.OFF ->
                    model.context.getString(R.string.speed_unit)
                else ->
                    when (val range = input?.rangeTelemetry?.rangeInKm) {
                        null -> model.context.getString(R.string.bicycle_data_unknown)
                        else -> String.format("%.0f", range)
                    }
            }
        }
        8 -> {
            val input = input as BicycleWithTelemetry?
            when {
                input?.assistLevelTelemetry?.name == AssistLevelTelemetry.AssistLevel.OFF ->
                    model.context.getString(R.string.card_assist_summary_off)
                else ->
                    model.context.getString(
                        R.string.card_assist_summary_on,
                        input?.assistLevelTelemetry?.name?.name?.toLowerCase(Locale.getDefault())
                            ?: model.context.getString(R.string.bicycle_data_unknown)
                    )
            }
        }
        9 -> {
            val input = input as BicycleWithTelemetry?
            when {
                input?.assistLevelTelemetry?.name == AssistLevelTelemetry.AssistLevel.OFF ->
                    model.context.getString(R.string.card_assist_description_off)
                else ->
                    model.context.getString(
                        R.string.card_assist_summary_on,
                        input?.assistLevelTelemetry?.name?.name?.toLowerCase(Locale.getDefault())
                            ?: model.context.getString(R.string.bicycle_data_unknown)
                    )
            }
        }
        10 -> Transformations.distinctUntilChanged(model.repository.bicycleDao.getBicycleDealer(input as String?))
        11 -> {
            val input = input as BicycleWithTelemetry?
            when (val tripMeter = input?.odometerTelemetry?.km) {
                null -> model.context.getString(R.string.bicycle_data_unknown)
                else -> String.format(
                    "%.1f",
                    tripMeter.minus(input!!.bicycle.tripCounterResetPoint).absoluteValue
                )
            }
        }
        // Gives an empty string, not the unknown text, when the counter was never reset. The
        // pattern shows the day and full month name, with no year.
        12 -> when (val d = (input as BicycleWithTelemetry?)?.bicycle?.tripCounterResetOn) {
            null -> ""
            else ->
                model.context.getString(
                    R.string.trip_info_summary,
                    SimpleDateFormat("d MMMM", Locale.getDefault()).format(d)
                )
        }
        // Same as 12, but with the locale's long date and short time.
        13 -> when (val d = (input as BicycleWithTelemetry?)?.bicycle?.tripCounterResetOn) {
            null -> ""
            else ->
                model.context.getString(
                    R.string.trip_info_summary,
                    DateFormat.getDateTimeInstance(
                        DateFormat.LONG,
                        DateFormat.SHORT,
                        Locale.getDefault()
                    )
                        .format(d)
                )
        }
        14 -> {
            val input = input as BicycleWithTelemetry?
            when (val trackOdo = input?.odometerTelemetry?.km) {
                null -> model.context.getString(R.string.bicycle_data_unknown)
                else -> String.format("%.0f", trackOdo)
            }
        }
        15 -> {
            val input = input as BicycleWithTelemetry?
            when (input?.theftProtectionTelemetry?.switchedOn == true) {
                true -> model.context.getString(R.string.theft_protection_title_enabled)
                else -> model.context.getString(R.string.theft_protection_title_disabled)
            }
        }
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
