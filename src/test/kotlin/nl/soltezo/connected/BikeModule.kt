package nl.soltezo.connected

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Handler
import android.os.Looper
import bike.pon.connected.util.Comodule
import bike.pon.connected.util.Comodule.Companion.Identifier
import bike.pon.connected.util.hexStringToBytes
import bike.pon.connected.util.toHexString
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.math.roundToInt
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for a bike's Comodule module (a device, test code only), a peripheral under Robolectric's
 * Bluetooth shadows: it advertises its module id (manufacturer data under id 527) to LE scans,
 * accepts connections, serves the Comodule service (the UUIDs `util/Comodule` names), answers an
 * identifier written to the request characteristic with the matching payload from the values its
 * caller gives (read from the answer characteristic), records every command written to the command
 * characteristic, and takes the lock and unlock commands, reporting the new lock state by
 * notification.
 */
class BikeModule(
    private val moduleId: String,
    val address: String = "C0:FF:EE:00:00:01",
    var latitude: Double = 52.37,
    var longitude: Double = 4.89,
    var locked: Boolean = false,
    var charge: Int = 64,
    var odometerKm: Double = 321.0,
    var rangeKm: Double = 40.0,
    var assistLevel: Int = 2,
    var charging: Boolean = false,
) {
    val commands = mutableListOf<ByteArray>()
    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    private val request = BluetoothGattCharacteristic(Comodule.bleIndicateCharacteristicUuid, PROPERTY_WRITE or PROPERTY_INDICATE, PERMISSION_WRITE)
    private val answer = object : BluetoothGattCharacteristic(Comodule.bleReadCharacteristicUuid, PROPERTY_READ, PERMISSION_READ) {
        override fun getValue() = request.value?.let { payload(it.toHexString()) }
    }
    private val command = object : BluetoothGattCharacteristic(Comodule.bleWriteCharacteristicUuid, PROPERTY_WRITE or PROPERTY_NOTIFY, PERMISSION_WRITE) {
        override fun setValue(value: ByteArray?): Boolean {
            value?.let { received(it.copyOf()) }
            return super.setValue(value)
        }

        fun report(value: ByteArray) { mValue = value }
    }
    private val configuration = BluetoothGattDescriptor(CLIENT_CONFIGURATION, PERMISSION_READ or PERMISSION_WRITE)
    private val service = BluetoothGattService(Comodule.bleNotifyCharacteristicUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        command.addDescriptor(configuration)
        listOf(request, answer, command).forEach { addCharacteristic(it) }
    }

    init {
        shadowOf(device).setName("Comodule $moduleId")
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).allowCharacteristicNotification(command)
            shadowOf(gatt).notifyConnection(address)
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(advertisement)
    }

    private val advertisement get() = moduleId.hexStringToBytes().let { id ->
        ScanResult(device, ScanRecord.parseFromBytes(byteArrayOf((id.size + 3).toByte(), 0xff.toByte(), 0x0f, 0x02) + id), -50, 0)
    }

    /** Advertises again to the scans that are running, as the module repeats its advertisement. */
    fun advertise() = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).activeScans
        .forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement) }

    /** The link drops, as when the phone's Bluetooth goes off. */
    fun dropLinks() = shadowOf(device).bluetoothGatts.filter { shadowOf(it).isConnected }.forEach { shadowOf(it).notifyDisconnection(address) }

    /** The identifier followed by its values, at the offsets the Comodule decoders read. */
    private fun payload(code: String): ByteArray? = when (code) {
        Identifier.LOCATION.getCode() -> int(latitude * 1e6) + int(longitude * 1e6)
        Identifier.LOCK.getCode() -> byteArrayOf(0, if (locked) 1 else 0)
        Identifier.CHARGE.getCode() -> ByteArray(6) + charge.toByte()
        Identifier.ODOMETER_AND_RANGE.getCode() -> int(odometerKm * 1000) + int(rangeKm * 1000)
        Identifier.ASSIST_LEVEL.getCode() -> byteArrayOf(assistLevel.toByte())
        Identifier.CHARGING.getCode() -> byteArrayOf(if (charging) 1 else 0)
        else -> null
    }?.let { code.hexStringToBytes() + it }

    private fun int(value: Double) = ByteBuffer.allocate(4).putInt(value.roundToInt()).array()

    private fun received(value: ByteArray) {
        commands += value
        locked = when {
            value.contentEquals(Comodule.lockCommand) -> true
            value.contentEquals(Comodule.unlockCommand) -> false
            else -> return
        }
        val state = payload(Identifier.LOCK.getCode())!!
        // reported after the write completes, to the links that turned notifications on
        Handler(Looper.getMainLooper()).post {
            if (!configuration.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return@post
            shadowOf(device).bluetoothGatts.filter { shadowOf(it).isConnected }.forEach {
                command.report(state)
                shadowOf(it).gattCallback.onCharacteristicChanged(it, command, state)
            }
        }
    }

    companion object {
        val CLIENT_CONFIGURATION: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}

/** Switches the phone's Bluetooth as the system does: the adapter's state, its broadcast, and off drops the links. */
fun switchBluetooth(on: Boolean, vararg linked: BikeModule) {
    val state = if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state)
    if (!on) linked.forEach { it.dropLinks() }
    RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
}
