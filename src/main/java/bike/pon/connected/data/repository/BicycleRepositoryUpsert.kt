package bike.pon.connected.data.repository

import bike.pon.connected.data.model.BluetoothPeripheral

internal class BicycleRepositoryUpsert(
    private val peripheral: BluetoothPeripheral,
    private val repository: BicycleRepository
) {
    /**
     * Writes only to the local peripheral DAO, with no network call.
     */
    suspend operator fun invoke() {
        repository.bluetoothPeripheralDao.upsert(peripheral)
    }
}
