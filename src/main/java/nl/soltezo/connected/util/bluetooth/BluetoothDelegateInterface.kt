package nl.soltezo.connected.util.bluetooth

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import nl.soltezo.connected.data.viewmodel.BicycleViewModel

interface BluetoothDelegateInterface {

    /**
     * The delegate's state; screens show it (IDLE, LOADING) and the delegate publishes RESET and
     * SCAN_STARTED.
     */
    val state: MutableLiveData<State>

    fun askPermissions()

    fun initBluetoothFragment(fragment: Fragment, bicycleViewModel: BicycleViewModel)

    fun reset()

    /**
     * States published through BluetoothDelegate.stateLiveData. reset() publishes RESET.
     */
    enum class State {
        RESET,
        SCAN_STARTED,
        IDLE,
        LOADING
    }
}
