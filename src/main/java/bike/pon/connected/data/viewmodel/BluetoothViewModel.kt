/*
 * Holds Bluetooth scan state for the UI: found bicycles, whether a scan may start, and which error
 * blocks it. BluetoothObserver instances registered in init feed scanner results and both flags
 * back in. updateErrorState then derives canScan and errorState together from those flags.
 */
package bike.pon.connected.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.util.bluetooth.BicycleScanner
import bike.pon.connected.util.bluetooth.BluetoothHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class BluetoothViewModel(
    val bicycleRepository: BicycleRepository,
    val bluetoothHandler: BluetoothHandler,
    val scanner: BicycleScanner
): ViewModel() {

    enum class BluetoothErrorState {
        TURNED_OFF,
        NOT_SUPPORTED,
        NO_LOCATION_PERMISSIONS,
        NONE
    }

    val peripherals: LiveData<List<BluetoothPeripheral>>

    val bicycles = MediatorLiveData<Set<Bicycle>>()
    val canScan = MediatorLiveData<Boolean>()

    val bluetoothEnabled = MutableLiveData<Boolean>()
    val errorState = MutableLiveData(BluetoothErrorState.NONE)
    val locationPermitted = MutableLiveData<Boolean>()


    /**
     * Mediator sources are only observed while their mediator has an active observer, so these
     * observers start firing once the UI observes bicycles or canScan.
     */
    init {
        peripherals = bicycleRepository.bluetoothPeripherals

        val bluetoothAdapter = scanner.bluetoothAdapter
        // A missing adapter counts as Bluetooth being off.
        val bluetoothEnabled = bluetoothAdapter?.isEnabled ?: false
        this.bluetoothEnabled.value = bluetoothEnabled

        bicycles.addSource(scanner.foundModules, BluetoothObserver(this, 0))
        canScan.addSource(this.bluetoothEnabled, BluetoothObserver(this, 1))
        canScan.addSource(locationPermitted, BluetoothObserver(this, 2))
    }

    fun updateErrorState(bluetoothEnabled: Boolean?, locationPermitted: Boolean?) {
        // Both flags must be exactly true, so a null (not yet known) flag blocks scanning.
        canScan.value = bluetoothEnabled == true && locationPermitted == true && scanner.bluetoothLeSupported
        // Checks run in priority order, so with Bluetooth off and location refused only TURNED_OFF
        // is reported. Null flags fall through, so (null, null) on a BLE-capable device gives NONE
        // while canScan is false.
        errorState.value = when {
            bluetoothEnabled == false -> BluetoothErrorState.TURNED_OFF
            locationPermitted == false -> BluetoothErrorState.NO_LOCATION_PERMISSIONS
            !scanner.bluetoothLeSupported -> BluetoothErrorState.NOT_SUPPORTED
            else -> BluetoothErrorState.NONE
        }
    }

    fun connectPeripherals() {
        // Does nothing when the repository's peripheral list has no value yet.
        bluetoothHandler.bicycleRepository.bluetoothPeripherals.value?.forEach {
            bluetoothHandler.connectPeripheral(it)
        }
    }

    /**
     * Starts scanning for nearby bluetooth modules
     */
    fun startScan() = viewModelScope.launch {
        Timber.i("startScan")
        scanner.startScan()
    }

    /**
     * Clears the found bicycles and stops any active scan
     */
    fun stopScan() = viewModelScope.launch {
        // postValue schedules the empty set on the main thread rather than setting it at once.
        bicycles.postValue(setOf())
        scanner.stopScan()
    }
}
