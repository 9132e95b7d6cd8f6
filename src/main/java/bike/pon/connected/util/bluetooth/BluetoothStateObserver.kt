/*
 * Feeds one of two LiveData sources into BluetoothHandler.updateState, which writes the combined
 * state for the peripheral into the mediator. The source that changed supplies its value, and the
 * other side is read fresh at that moment.
 */
package bike.pon.connected.util.bluetooth

import android.bluetooth.BluetoothAdapter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import bike.pon.connected.data.model.BluetoothPeripheral

// kind 0 observes the adapter state, any other value the connected MAC addresses
class BluetoothStateObserver(
    private val handler: BluetoothHandler,
    private val liveData: MediatorLiveData<BluetoothHandler.BluetoothState>,
    private val peripheral: BluetoothPeripheral?,
    private val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // value is the adapter state, paired with the handler's current connected addresses.
            0 -> {
                BluetoothHandler.updateState(
                    liveData,
                    peripheral,
                    value as Int?,
                    handler.connectedAddresses
                )
            }
            else -> {
                // value is the set of connected addresses, paired with the default adapter's
                // current state, or null when there is no adapter.
                BluetoothHandler.updateState(
                    liveData,
                    peripheral,
                    BluetoothAdapter.getDefaultAdapter()?.getState(),
                    value as Set<String>
                )
            }
        }
    }
}
