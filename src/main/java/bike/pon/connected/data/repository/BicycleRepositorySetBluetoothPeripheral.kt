/*
 * Stores a Bluetooth peripheral locally by upserting it through the peripheral DAO.
 */
package bike.pon.connected.data.repository

import bike.pon.connected.data.model.BluetoothPeripheral

internal suspend fun BicycleRepository.setBluetoothPeripheralBody(peripheral: BluetoothPeripheral) {
        bluetoothPeripheralDao.upsert(peripheral)
    }
