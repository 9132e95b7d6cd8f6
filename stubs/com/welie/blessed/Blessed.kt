// Stand-in for blessed-android (com.welie.blessed), the BLE library BluetoothHandler uses, which no
// registry here serves. Own code, written from what BluetoothHandler and the screens call: the
// classes and members they use, handing the work on to android.bluetooth (the adapter from
// BluetoothManager, its LE scanner, BluetoothDevice.connectGatt and the BluetoothGatt). GATT
// operations of a peripheral run one at a time, in the order asked; every callback runs on the
// Handler the central manager is given.
@file:Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")

package com.welie.blessed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import java.util.UUID

/**
 * Only SUCCESS and ERROR exist in this stub, and every GATT status other than GATT_SUCCESS becomes
 * ERROR. blessed instead maps each status code to its own value.
 */
enum class GattStatus { SUCCESS, ERROR }

/**
 * This HciStatus has just two values, so a disconnect or connection failure reports only whether
 * the status was GATT_SUCCESS. blessed names each HCI reason separately.
 */
enum class HciStatus { SUCCESS, ERROR }

/** In the order of ScanCallback's SCAN_FAILED_* codes (1 to 4). */
enum class ScanFailure { ALREADY_STARTED, APPLICATION_REGISTRATION_FAILED, INTERNAL_ERROR, FEATURE_UNSUPPORTED }

/**
 * This stub has no SIGNED write type, which blessed's WriteType offers.
 */
enum class WriteType { WITH_RESPONSE, WITHOUT_RESPONSE }

object BluetoothBytesParser {
    @JvmStatic
    fun bytes2String(bytes: ByteArray?): String = bytes?.joinToString("") { "%02x".format(it) } ?: ""
}

private fun gattStatus(status: Int) = if (status == BluetoothGatt.GATT_SUCCESS) GattStatus.SUCCESS else GattStatus.ERROR

/** A remote device, with its GATT connection once the central manager connects it. */
class BluetoothPeripheral internal constructor(private val device: BluetoothDevice, private val handler: Handler) {
    val address: String get() = device.address
    val name: String get() = device.name ?: ""
    private val notifying = mutableSetOf<BluetoothGattCharacteristic>()
    val notifyingCharacteristics: Set<BluetoothGattCharacteristic> get() = notifying

    private var gatt: BluetoothGatt? = null
    private var connected = false
    private var central: BluetoothCentralManagerCallback? = null
    private var callback: BluetoothPeripheralCallback? = null
    private val queue = ArrayDeque<(BluetoothGatt) -> Boolean>()
    private var busy = false

    internal fun connect(context: Context, autoConnect: Boolean, central: BluetoothCentralManagerCallback, callback: BluetoothPeripheralCallback) {
        if (gatt != null) return // connecting or connected already
        this.central = central
        this.callback = callback
        gatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun writeCharacteristic(serviceUUID: UUID, characteristicUUID: UUID, value: ByteArray, writeType: WriteType): Boolean {
        val characteristic = characteristic(serviceUUID, characteristicUUID) ?: return false
        return enqueue {
            characteristic.writeType = if (writeType == WriteType.WITH_RESPONSE) BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            characteristic.value = value
            it.writeCharacteristic(characteristic)
        }
    }

    fun readCharacteristic(serviceUUID: UUID, characteristicUUID: UUID): Boolean {
        val characteristic = characteristic(serviceUUID, characteristicUUID) ?: return false
        // The read is queued without checking the characteristic's read property. blessed returns
        // false for a characteristic that does not support reading.
        return enqueue { it.readCharacteristic(characteristic) }
    }

    /** Turns notifications (or indications) on or off, and writes the client configuration descriptor. */
    fun setNotify(serviceUUID: UUID, characteristicUUID: UUID, enable: Boolean): Boolean {
        val characteristic = characteristic(serviceUUID, characteristicUUID) ?: return false
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIGURATION) ?: return false
        return enqueue {
            // A characteristic lacking the notify property gets the indication value, even if it
            // supports neither. blessed's setNotify returns false in that case.
            descriptor.value = when {
                !enable -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                else -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
            it.setCharacteristicNotification(characteristic, enable) && it.writeDescriptor(descriptor)
        }
    }

    fun createBond() = device.createBond()

    fun cancelConnection() {
        gatt?.disconnect()
    }

    private fun characteristic(service: UUID, characteristic: UUID) = gatt?.getService(service)?.getCharacteristic(characteristic)

    private fun enqueue(operation: (BluetoothGatt) -> Boolean): Boolean {
        if (gatt == null) return false
        queue.addLast(operation)
        next()
        return true
    }

    /** Runs the next operation unless one is under way; one that can't start is dropped. */
    private fun next() {
        while (!busy) {
            val operation = queue.removeFirstOrNull() ?: return
            val gatt = gatt ?: return
            busy = operation(gatt)
        }
    }

    /** Reports an operation's result on the handler, then starts the next one. */
    private fun completed(report: () -> Unit) = handler.post {
        report()
        busy = false
        next()
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            handler.post {
                val peripheral = this@BluetoothPeripheral
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connected = true
                    central?.onConnectedPeripheral(peripheral)
                    gatt.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close()
                    if (peripheral.gatt == gatt) peripheral.gatt = null
                    queue.clear()
                    busy = false
                    notifying.clear()
                    val hciStatus = if (status == BluetoothGatt.GATT_SUCCESS) HciStatus.SUCCESS else HciStatus.ERROR
                    if (connected) central?.onDisconnectedPeripheral(peripheral, hciStatus)
                    else central?.onConnectionFailed(peripheral, hciStatus)
                    connected = false
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            handler.post { if (status == BluetoothGatt.GATT_SUCCESS) callback?.onServicesDiscovered(this@BluetoothPeripheral) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val characteristic = descriptor.characteristic
            val enabled = !descriptor.value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
            completed {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (enabled) notifying.add(characteristic) else notifying.remove(characteristic)
                }
                callback?.onNotificationStateUpdate(this@BluetoothPeripheral, characteristic, gattStatus(status))
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value?.copyOf() ?: ByteArray(0)
            completed { callback?.onCharacteristicWrite(this@BluetoothPeripheral, value, characteristic, gattStatus(status)) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value?.copyOf() ?: ByteArray(0)
            completed { callback?.onCharacteristicUpdate(this@BluetoothPeripheral, value, characteristic, gattStatus(status)) }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value?.copyOf() ?: ByteArray(0)
            handler.post { callback?.onCharacteristicUpdate(this@BluetoothPeripheral, value, characteristic, GattStatus.SUCCESS) }
        }
    }

    companion object {
        /** The standard Client Characteristic Configuration descriptor. */
        val CLIENT_CONFIGURATION: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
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

/** Scans, connects and follows the adapter's state; one peripheral object per address. */
class BluetoothCentralManager(private val context: Context, private val callback: BluetoothCentralManagerCallback, private val handler: Handler) {
    private val adapter: BluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val peripherals = mutableMapOf<String, BluetoothPeripheral>()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            handler.post { callback.onDiscoveredPeripheral(getPeripheral(result.device.address), result) }
        }

        override fun onScanFailed(errorCode: Int) {
            // Any error code above 4 falls back to INTERNAL_ERROR here. blessed's ScanFailure has
            // values of its own for the later codes.
            handler.post { callback.onScanFailed(ScanFailure.values().getOrElse(errorCode - 1) { ScanFailure.INTERNAL_ERROR }) }
        }
    }

    init {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                handler.post { callback.onBluetoothAdapterStateChanged(state) }
            }
        }, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /** Scans for every peripheral in range, until stopScan. */
    fun scanForPeripherals() {
        val scanner = adapter.bluetoothLeScanner
        if (scanner == null) {
            scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
            return
        }
        scanner.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback)
    }

    fun stopScan() {
        adapter.bluetoothLeScanner?.stopScan(scanCallback)
    }

    fun connectPeripheral(peripheral: BluetoothPeripheral, peripheralCallback: BluetoothPeripheralCallback) =
        peripheral.connect(context, false, callback, peripheralCallback)

    /** Connects whenever the peripheral comes in range (connectGatt's autoConnect). */
    fun autoConnectPeripheral(peripheral: BluetoothPeripheral, peripheralCallback: BluetoothPeripheralCallback) =
        peripheral.connect(context, true, callback, peripheralCallback)

    fun getPeripheral(address: String): BluetoothPeripheral =
        peripherals.getOrPut(address) { BluetoothPeripheral(adapter.getRemoteDevice(address), handler) }
}
