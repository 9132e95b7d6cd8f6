/*
 * Routes LiveData changes into BluetoothViewModel, with type choosing the meaning of each change.
 * Type 0 means found modules from the scanner, type 1 means the Bluetooth-enabled flag, and any
 * other value means location permission. A module change resolves a bicycle through the repository
 * and grows the bicycles set. A flag change is paired with the other stored flag and passed to
 * updateErrorState.
 */
package bike.pon.connected.data.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import bike.pon.connected.util.Result
import bike.pon.connected.util.bluetooth.BicycleScanner
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The implementation behind the observer sources
 * that change properties in the view model.
 */
class BluetoothObserver(private val bluetoothViewModel: BluetoothViewModel, val type: Int): Observer<Any?> {

    override fun onChanged(changed: Any?) {
        when (type) {
            0 -> {
                (changed as BicycleScanner.PartialModule?)?.moduleId?.let {
                    // Resolution runs in viewModelScope, so it is cancelled together with the view
                    // model. A null module or a null moduleId launches nothing.
                    bluetoothViewModel.viewModelScope.launch {
                        val bicycle = bluetoothViewModel.bicycleRepository.resolveBicycle(it)
                        when (bicycle) {
                            is Result.Success -> {
                                // Appends to the current set, treating a null value as empty; a
                                // bicycle equal to one already present leaves the set unchanged.
                                bluetoothViewModel.bicycles.value =
                                    bluetoothViewModel.bicycles.value.orEmpty().plus(bicycle.data)
                            }
                            is Result.Failure -> {
                                bicycle.exception.localizedMessage?.let {
                                    Timber.d(it)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // The new flag is paired with the stored value of the other flag. That value stays
                // null until something sets locationPermitted.
                bluetoothViewModel.updateErrorState(changed as Boolean?, bluetoothViewModel.locationPermitted.value)
            }
            else -> {
                bluetoothViewModel.updateErrorState(bluetoothViewModel.bluetoothEnabled.value, changed as Boolean?)
            }
        }
    }
}
