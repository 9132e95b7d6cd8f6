/*
 * Keeps Bluetooth LE links to the bike peripherals listed in BicycleRepository, using the blessed
 * central manager, and turns their characteristic updates into telemetry records. When built, it
 * creates the central manager and starts a scan. A discovered peripheral whose MAC address is in
 * the repository list is connected and bonded. After service discovery, notification is switched
 * on, and then every Identifier code is written and a read is requested. Incoming values go by
 * their leading identifier to one decoder per telemetry type, while adapter state and connected
 * addresses flow through LiveData into getBluetoothState and isConnected.
 */
package bike.pon.connected.util.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import bike.pon.connected.R
import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.ChargingTelemetry
import bike.pon.connected.data.model.telemetry.LocationTelemetry
import bike.pon.connected.data.model.telemetry.LockTelemetry
import bike.pon.connected.data.model.telemetry.OdometerTelemetry
import bike.pon.connected.data.model.telemetry.RangeTelemetry
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.util.Comodule
import bike.pon.connected.util.Comodule.Companion.Identifier
import bike.pon.connected.util.Comodule.Companion.bytesToLong
import bike.pon.connected.util.OsVersion
import bike.pon.connected.util.hexStringToBytes
import bike.pon.connected.util.toHexString

import com.welie.blessed.BluetoothBytesParser
import com.welie.blessed.BluetoothCentralManager
import com.welie.blessed.BluetoothCentralManagerCallback
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.BluetoothPeripheralCallback
import com.welie.blessed.GattStatus
import com.welie.blessed.HciStatus
import com.welie.blessed.ScanFailure
import com.welie.blessed.WriteType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class BluetoothHandler(
    private val context: Context,
    private val externalScope: CoroutineScope,
    val bicycleRepository: BicycleRepository,
) {
    /**
     * Main-looper handler: it is given to the central manager and also runs the delayed
     * reconnects, so the LiveData value setters in the callbacks run on the main thread, which
     * LiveData.value requires.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Last known adapter state. It has no value until the init block or an adapter state change
     * sets one, and stays empty when the device has no adapter.
     */
    private val stateLiveData = MutableLiveData<Int>()
    /**
     * Stays null when no default adapter exists, which turns connectPeripheral and sendBleMessage
     * into no-ops.
     */
    internal var centralManager: BluetoothCentralManager? = null
    /**
     * MAC addresses of peripherals currently connected, added and removed by the central manager
     * callbacks.
     */
    val connectedAddresses: MutableSet<String> = mutableSetOf()
    /**
     * Starts as an empty set, so isConnected yields false for every address before any connection.
     * The callbacks set the connectedAddresses set itself as the value, not a snapshot of it.
     */
    private val connectedAddressesLiveData = MutableLiveData<Set<String>>(emptySet())

    /**
     * Drives the per-peripheral sequence: service discovery enables notification, a successful
     * notify change starts the identifier requests, and characteristic updates are decoded.
     */
    private val peripheralCallback: BluetoothPeripheralCallback = object :
        BluetoothPeripheralCallback() {
        override fun onNotificationStateUpdate(
            peripheral: BluetoothPeripheral,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus
        ) {
            // Only a successful notify change starts the requests. A failure is logged and nothing
            // is requested.
            if (status == GattStatus.SUCCESS) {
                val isNotifying = peripheral.notifyingCharacteristics.contains(characteristic)
                Timber.d("SUCCESS: Notify set to '$isNotifying' for ${characteristic.uuid}")
                // For each Identifier, its code is written to the indicate characteristic and a
                // read of the read characteristic is queued, so one read follows each write.
                Identifier.values().forEach { identifier ->
                    peripheral.writeCharacteristic(
                        Comodule.bleNotifyCharacteristicUuid,
                        Comodule.bleIndicateCharacteristicUuid,
                        identifier.getCode().hexStringToBytes(),
                        WriteType.WITH_RESPONSE,
                    )
                    peripheral.readCharacteristic(
                        Comodule.bleNotifyCharacteristicUuid,
                        Comodule.bleReadCharacteristicUuid,
                    )
                }
            } else {
                Timber.e("ERROR: Changing notification state failed for ${characteristic.uuid} ($status)")
            }
        }

        override fun onCharacteristicWrite(
            peripheral: BluetoothPeripheral,
            value: ByteArray,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus
        ) {
            if (status == GattStatus.SUCCESS) {
                Timber.d("SUCCESS: Writing <${BluetoothBytesParser.bytes2String(value)}> to <${characteristic.uuid}>")
            } else {
                Timber.d("ERROR: Failed writing <${BluetoothBytesParser.bytes2String(value)}> to <${characteristic.uuid}> ($status)")
            }
        }

        // Enabling notification here is what later triggers onNotificationStateUpdate and the
        // identifier requests.
        override fun onServicesDiscovered(peripheral: BluetoothPeripheral) {
            Timber.d("onServicesDiscovered")
            peripheral.setNotify(
                Comodule.bleNotifyCharacteristicUuid,
                Comodule.bleWriteCharacteristicUuid,
                true
            )
        }

        override fun onCharacteristicUpdate(
            peripheral: BluetoothPeripheral, value: ByteArray,
            characteristic: BluetoothGattCharacteristic, status: GattStatus
        ) {
            // Failed updates are dropped without decoding.
            if (status != GattStatus.SUCCESS) return

            val peripheralAddress = peripheral.address
            // Resolves the repository id of the peripheral by MAC address. Updates from
            // peripherals that are not in the repository list, or arriving while that list has no
            // value, are ignored.
            val peripheralId =
                bicycleRepository.bluetoothPeripherals.value?.firstOrNull { peripheral ->
                    peripheral.macAddress == peripheralAddress
                }?.id ?: return

            // The decoders are suspend functions, since upsertIfLatest suspends, so they run in
            // the external scope instead of on the callback thread.
            externalScope.launch {
                // Routes on the first four characters of the value's hex string, compared with
                // each Identifier code. An unmatched prefix is only logged.
                when (value.toHexString().take(4)) {
                    Identifier.LOCATION.getCode() -> decodeLocation(value, peripheralId)
                    Identifier.LOCK.getCode() -> decodeLock(value, peripheralId)
                    Identifier.CHARGE.getCode() -> decodeCharge(value, peripheralId)
                    Identifier.ODOMETER_AND_RANGE.getCode() -> decodeOdometerAndRange(value, peripheralId)
                    Identifier.ASSIST_LEVEL.getCode() -> decodeAssistLevel(value, peripheralId)
                    Identifier.CHARGING.getCode() -> decodeCharging(value, peripheralId)
                    else -> Timber.d(
                        "Can't decode data for $peripheralId: ${value.toHexString()}"
                    )
                }
            }
        }
    }

    init {
        val centralManagerCallback: BluetoothCentralManagerCallback = object :
            BluetoothCentralManagerCallback() {
            // Only a peripheral whose address is in the repository list is acted on. The scan
            // stops at the first such match before connecting.
            override fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral, scanResult: ScanResult) {
                Timber.d("Found peripheral ${peripheral.name}")
                val isConfigured = bicycleRepository.bluetoothPeripherals.value
                    ?.any { it.macAddress == peripheral.address } == true
                if (!isConfigured) return
                centralManager?.stopScan()
                centralManager?.connectPeripheral(peripheral, peripheralCallback)
            }

            override fun onConnectedPeripheral(peripheral: BluetoothPeripheral) {
                Timber.d("connected to ${peripheral.name}")
                // Each change to the address set is pushed to the LiveData, so getBluetoothState
                // and isConnected observers are notified.
                connectedAddresses.add(peripheral.address)
                connectedAddressesLiveData.value = connectedAddresses
                peripheral.createBond()
            }

            override fun onDisconnectedPeripheral(peripheral: BluetoothPeripheral, status: HciStatus) {
                Timber.d("disconnected '${peripheral.name}' with status $status")
                connectedAddresses.remove(peripheral.address)
                connectedAddressesLiveData.value = connectedAddresses
                // Removes the address at once, then asks for an auto-connect after 5000 ms on the
                // main handler, so the peripheral reconnects when it comes back into range.
                handler.postDelayed({ centralManager?.autoConnectPeripheral(peripheral, peripheralCallback) }, 5000)
            }

            override fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {
                Timber.d("connection '${peripheral.name}' failed with status $status")
            }

            override fun onBluetoothAdapterStateChanged(state: Int) {
                Timber.d("bluetooth adapter changed state to $state")
                // Every configured peripheral is offered to connectPeripheral. That call returns
                // early unless the adapter is STATE_ON, so only a switch to on leads to
                // connections.
                stateLiveData.value = state
                bicycleRepository.bluetoothPeripherals.value?.forEach { peripheral ->
                    connectPeripheral(peripheral)
                }
            }

            override fun onScanFailed(scanFailure: ScanFailure) {
                Timber.e("Scanning failed with error $scanFailure")
            }
        }

        // Create BluetoothCentralManager
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        // Without an adapter no manager is created and stateLiveData gets no value. A null state
        // reaching updateState maps to BLUETOOTH_UNSUPPORTED.
        if (bluetoothAdapter != null) {
            val bluetoothAdapterState = bluetoothAdapter.state
            centralManager = BluetoothCentralManager(
                context,
                centralManagerCallback,
                handler,
            )
            // The state is read from the adapter just before the manager is built, then published
            // and followed by a scan with no filter.
            stateLiveData.value = bluetoothAdapterState
            centralManager?.scanForPeripherals()
        }

    }

    /**
     * The link state of a bicycle's peripheral, following the adapter state and the connected
     * addresses; a bicycle without a peripheral reads NOT_CONFIGURED.
     */
    fun getBluetoothState(peripheral: bike.pon.connected.data.model.BluetoothPeripheral?): LiveData<BluetoothState> =
        MediatorLiveData<BluetoothState>().apply {
            // Both sources feed the same mediator, so the state is recomputed when the adapter
            // state or the connected set changes.
            addSource(stateLiveData, BluetoothStateObserver(this@BluetoothHandler, this, peripheral, 0))
            addSource(connectedAddressesLiveData, BluetoothStateObserver(this@BluetoothHandler, this, peripheral, 1))
        }

    /** Whether the peripheral with this MAC address is connected; false without an address. */
    fun isConnected(macAddress: String?): LiveData<Boolean> =
        Transformations.map(connectedAddressesLiveData) { macAddress != null && it.contains(macAddress) }

    /** Writes a Comodule command (lockCommand, unlockCommand) to the peripheral with this address. */
    fun sendBleMessage(command: ByteArray, macAddress: String) {
        // Does nothing when the central manager is null.
        centralManager?.getPeripheral(macAddress)?.writeCharacteristic(
            Comodule.bleNotifyCharacteristicUuid,
            Comodule.bleWriteCharacteristicUuid,
            command,
            WriteType.WITH_RESPONSE,
        )
    }

    /**
     * Requests a background auto-connect for a configured peripheral. It returns quietly, without
     * error, if the adapter is not on, the peripheral is disabled, BLUETOOTH_CONNECT is denied on
     * API 31 and later, the MAC address is null, or no manager peripheral is obtained.
     */
    fun connectPeripheral(peripheral: bike.pon.connected.data.model.BluetoothPeripheral) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter?.state != BluetoothAdapter.STATE_ON) {
            return
        }

        if (!peripheral.enabled) {
            return
        }

        if (OsVersion.isSdk31OrLater()) {
            val bluetoothPermission =
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
            if (bluetoothPermission == PackageManager.PERMISSION_DENIED) {
                return
            }
        }

        val macAddress = peripheral.macAddress ?: return

        val centralManagerPeripheral = centralManager?.getPeripheral(macAddress)
        if (centralManagerPeripheral == null) {
            return
        }

        centralManager?.autoConnectPeripheral(centralManagerPeripheral, peripheralCallback)
    }

    companion object {
        /**
         * Branch order sets priority: a null state gives BLUETOOTH_UNSUPPORTED before anything
         * else, and a state other than on gives BLUETOOTH_DISABLED even for an unconfigured
         * peripheral. For example, state STATE_ON with macAddress "X" in connected gives
         * CONNECTED; the same with "X" absent gives DISCONNECTED; and a null macAddress gives
         * NOT_CONFIGURED.
         */
        fun updateState(
            data: MediatorLiveData<BluetoothState>,
            bluetoothPeripheral: bike.pon.connected.data.model.BluetoothPeripheral?,
            state: Int?,
            connected: Set<String>,
        ) {
            val macAddress = bluetoothPeripheral?.macAddress

            data.value = (
                when {
                    state == null -> BluetoothState.BLUETOOTH_UNSUPPORTED
                    state != BluetoothAdapter.STATE_ON -> BluetoothState.BLUETOOTH_DISABLED
                    macAddress == null -> BluetoothState.NOT_CONFIGURED
                    connected.contains(macAddress) -> BluetoothState.CONNECTED
                    else -> BluetoothState.DISCONNECTED
                }
            )
        }
    }

    enum class BluetoothState {
        BLUETOOTH_DISABLED,
        BLUETOOTH_UNSUPPORTED,
        CONNECTED,
        DISCONNECTED,
        NOT_CONFIGURED,
        TELEMETRY_UNSUPPORTED,
        TURNED_OFF;

        /**
         * The when is an expression over the enum, so adding a constant does not compile until it
         * gets a string here.
         */
        fun getStringResId(): Int = when (this) {
            CONNECTED -> R.string.bluetooth_state_connected
            DISCONNECTED -> R.string.bluetooth_state_disconnected
            NOT_CONFIGURED -> R.string.bluetooth_state_not_configured
            BLUETOOTH_DISABLED -> R.string.bluetooth_state_bluetooth_disabled
            BLUETOOTH_UNSUPPORTED -> R.string.bluetooth_state_bluetooth_unsupported
            TELEMETRY_UNSUPPORTED -> R.string.bluetooth_state_telemetry_unsupported
            TURNED_OFF -> R.string.bluetooth_state_turned_off
        }
    }

    /**
     * Both slices are read as unsigned and divided by 1000. For example, a slice worth 12345 gives
     * 12.345. The odometer is always stored, but the range is stored only when it is above zero.
     */
    private suspend fun decodeOdometerAndRange(value: ByteArray, peripheralId: String) {
        val odometer = value.sliceArray(Comodule.odometerAndRangeInKmFirstRange).bytesToLong()
            .toULong().toDouble() / 1000.0
        val range = value.sliceArray(Comodule.odometerAndRangeInKmSecondRange).bytesToLong()
            .toULong().toDouble() / 1000.0

        bicycleRepository.upsertIfLatest(
            OdometerTelemetry(
                id = peripheralId,
                lastUpdatedOn = System.currentTimeMillis(),
                km = odometer,
            )
        )
        Timber.d("Decoded Odometer: $peripheralId - $odometer")

        if (range > 0) {
            bicycleRepository.upsertIfLatest(
                RangeTelemetry(
                    id = peripheralId,
                    lastUpdatedOn = System.currentTimeMillis(),
                    rangeInKm = range,
                )
            )
            Timber.d("Decoded Range: $peripheralId - $range")
        }
    }

    private suspend fun decodeCharge(value: ByteArray, peripheralId: String) {
        // Byte 8 is read as a signed Kotlin Byte, in the range −128 to 127. For example, 0x50
        // gives 80.0.
        val charge = value[8].toDouble()
        bicycleRepository.upsertIfLatest(
            ChargeTelemetry(
                id = peripheralId,
                lastUpdatedOn = System.currentTimeMillis(),
                chargePercentage = charge
            )
        )
        Timber.d("Decoded Charge: $peripheralId - $charge")
    }

    private suspend fun decodeLock(value: ByteArray, peripheralId: String) {
        // The slice comparison is checked first, so a match gives READY_TO_LOCK whatever byte 3
        // holds. Otherwise byte 3 being 0 or 1 picks UNLOCKED or LOCKED, and any other value
        // stores nothing.
        val lockState = when {
            value.sliceArray(Comodule.chargingFirstRange).contentEquals(
                Comodule.bleEnableNotificationBytes
            ) -> LockTelemetry.LockState.READY_TO_LOCK
            value[3].toInt() == 0 -> LockTelemetry.LockState.UNLOCKED
            value[3].toInt() == 1 -> LockTelemetry.LockState.LOCKED
            else -> return
        }
        bicycleRepository.upsertIfLatest(
            LockTelemetry(
                id = peripheralId,
                lastUpdatedOn = System.currentTimeMillis(),
                lockState = lockState
            )
        )
        Timber.d("Decoded Lock: $peripheralId - $lockState")
    }

    private suspend fun decodeLocation(value: ByteArray, peripheralId: String) {
        // Only values of exactly 10 bytes are decoded. Other lengths are dropped before slicing.
        if (value.size != 10) return
        // Each slice becomes a signed Int divided by 1000000. For example, 52370216 gives
        // 52.370216 and a negative Int gives a negative coordinate. The accuracy radius is always
        // stored as 0.0.
        val latitude =
            value.sliceArray(Comodule.chargeFirstRange).bytesToLong().toInt() / 1000000.0
        val longitude =
            value.sliceArray(Comodule.chargeSecondRange).bytesToLong().toInt() / 1000000.0
        bicycleRepository.upsertIfLatest(
            LocationTelemetry(
                id = peripheralId,
                lastUpdatedOn = System.currentTimeMillis(),
                accuracyRadius = 0.0,
                latitude = latitude,
                longitude = longitude
            )
        )
        Timber.d("Decoded Latitude: $peripheralId - $latitude")
        Timber.d("Decoded Longitude: $peripheralId - $longitude")
    }

    private suspend fun decodeAssistLevel(value: ByteArray, peripheralId: String) {
        // Byte 2 picks the level from 0 to 4, and any other value stores nothing.
        val assistLevel = when (value[2].toInt()) {
            0 -> AssistLevelTelemetry.AssistLevel.OFF
            1 -> AssistLevelTelemetry.AssistLevel.ECO
            2 -> AssistLevelTelemetry.AssistLevel.TOUR
            3 -> AssistLevelTelemetry.AssistLevel.SPORT
            4 -> AssistLevelTelemetry.AssistLevel.TURBO
            else -> return
        }
        // OFF is recognised but never stored, so the last stored level stays in place.
        if (assistLevel == AssistLevelTelemetry.AssistLevel.OFF) {
            return
        }
        bicycleRepository.upsertIfLatest(
            AssistLevelTelemetry(
                id = peripheralId,
                lastUpdatedOn = System.currentTimeMillis(),
                name = assistLevel,
            )
        )
        Timber.d("Decoded AssistLevel: $peripheralId - $assistLevel")
    }

    private suspend fun decodeCharging(value: ByteArray, peripheralId: String) {
        // Byte 2 equal to 1 means CHARGING and 0 means NOT_CHARGING. Any other value stores
        // nothing.
        val batteryState = when (value[2].toInt()) {
            1 -> ChargingTelemetry.BatteryState.CHARGING
            0 -> ChargingTelemetry.BatteryState.NOT_CHARGING
            else -> return
        }
        bicycleRepository.upsertIfLatest(
            ChargingTelemetry(
                id = peripheralId,
                lastUpdatedOn = System.currentTimeMillis(),
                batteryState = batteryState
            )
        )
        Timber.d("Decoded Charging: $peripheralId - $batteryState")
    }

}
