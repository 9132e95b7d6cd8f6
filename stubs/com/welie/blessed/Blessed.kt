// Stand-in for blessed-android (com.welie.blessed), the BLE library BluetoothHandler uses, which no
// registry here serves: the classes and calls the app makes, doing nothing (no Bluetooth stack here).
package com.welie.blessed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import java.util.UUID

enum class GattStatus { SUCCESS, ERROR }

enum class HciStatus { SUCCESS, ERROR }

enum class ScanFailure { ALREADY_STARTED, APPLICATION_REGISTRATION_FAILED, INTERNAL_ERROR, FEATURE_UNSUPPORTED }

enum class WriteType { WITH_RESPONSE, WITHOUT_RESPONSE }

object BluetoothBytesParser {
    @JvmStatic
    fun bytes2String(bytes: ByteArray?): String = bytes?.joinToString("") { "%02x".format(it) } ?: ""
}

class BluetoothPeripheral(val address: String, val name: String = "") {
    val notifyingCharacteristics: Set<BluetoothGattCharacteristic> = emptySet()
    fun writeCharacteristic(serviceUUID: UUID, characteristicUUID: UUID, value: ByteArray, writeType: WriteType) = false
    fun readCharacteristic(serviceUUID: UUID, characteristicUUID: UUID) = false
    fun setNotify(serviceUUID: UUID, characteristicUUID: UUID, enable: Boolean) = false
    fun createBond() = false
    fun cancelConnection() {}
}

abstract class BluetoothPeripheralCallback {
    open fun onServicesDiscovered(peripheral: BluetoothPeripheral) {}
    open fun onNotificationStateUpdate(peripheral: BluetoothPeripheral, characteristic: BluetoothGattCharacteristic, status: GattStatus) {}
    open fun onCharacteristicUpdate(peripheral: BluetoothPeripheral, value: ByteArray, characteristic: BluetoothGattCharacteristic, status: GattStatus) {}
    open fun onCharacteristicWrite(peripheral: BluetoothPeripheral, value: ByteArray, characteristic: BluetoothGattCharacteristic, status: GattStatus) {}
}

abstract class BluetoothCentralManagerCallback {
    open fun onConnectedPeripheral(peripheral: BluetoothPeripheral) {}
    open fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {}
    open fun onDisconnectedPeripheral(peripheral: BluetoothPeripheral, status: HciStatus) {}
    open fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral, scanResult: ScanResult) {}
    open fun onScanFailed(scanFailure: ScanFailure) {}
    open fun onBluetoothAdapterStateChanged(state: Int) {}
}

class BluetoothCentralManager(context: Context, callback: BluetoothCentralManagerCallback, handler: Handler) {
    fun scanForPeripherals() {}
    fun stopScan() {}
    fun connectPeripheral(peripheral: BluetoothPeripheral, callback: BluetoothPeripheralCallback) {}
    fun autoConnectPeripheral(peripheral: BluetoothPeripheral, callback: BluetoothPeripheralCallback) {}
    fun getPeripheral(address: String) = BluetoothPeripheral(address)
}
