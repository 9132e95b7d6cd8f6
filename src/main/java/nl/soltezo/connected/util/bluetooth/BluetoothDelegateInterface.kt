package nl.soltezo.connected.util.bluetooth

interface BluetoothDelegateInterface {

    /**
     * States published through BluetoothDelegate.stateLiveData. reset() publishes RESET.
     */
    enum class State {
        RESET,
        SCAN_STARTED
    }
}
