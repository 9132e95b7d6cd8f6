/*
 * Scans for BLE advertisements from bicycles and publishes each match as a PartialModule through
 * foundModules. startScan checks BLE support and the scan permission for the running SDK level. It
 * then either switches the adapter on or starts a low-latency scan filtered on the manufacturer
 * key. scanCallback passes every result to parseModule, which reads that same key. The scanning
 * flag is shared by startScan, stopScan and onScanFailed, and stops a repeated start from
 * registering the callback twice.
 */
package bike.pon.connected.util.bluetooth

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.OsVersion
import bike.pon.connected.util.toHexString

import timber.log.Timber

/**
 * Scanner class for bicycle bluetooth beacon. The bicycle emits the module's ID in the
 * manufacturer specific data of the BLE beacon.
 *
 */
class BicycleScanner(val context: Context, val manufacturer: Manufacturer) {

    /**
     * Module ID is the advertised manufacturer data as a hex string, paired with the advertiser's
     * MAC address.
     */
    data class PartialModule(val moduleId: String, val moduleMacAddress: String)

    /**
     * Resolved once on first access, without locking; null if the Bluetooth system service is not
     * a BluetoothManager.
     */
    val bluetoothAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        bluetoothManager?.adapter
    }

    val bluetoothLeSupported: Boolean = context.packageManager
        ?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) ?: false

    /**
     * Holds the latest parsed module; startScan resets it to null so observers can tell a new scan
     * from earlier results.
     */
    val foundModules = MutableLiveData<PartialModule>()

    /**
     * Set when a scan is started and cleared by stopScan or onScanFailed, so the next startScan is
     * not ignored.
     */
    private var scanning = false

    /**
     * Bluetooth BLE scan callback function. It parses every detected advertisement and
     * checks if it matches the expected format. If we find a bicycle, then the module
     * ID is decoded from the package, otherwise it is ignored
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Locks the same monitor as startScan and stopScan, so a result is not published while
            // a scan is being started or stopped.
            synchronized(this@BicycleScanner) {
                parseModule(
                    result,
                    manufacturer
                )?.let {
                    Timber.d("Found $it")
                    foundModules.value = it
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            // Clearing the flag lets a later startScan try again instead of being dropped as
            // already scanning.
            scanning = false
            Timber.d("BLE scan failed with error code $errorCode.")
        }
    }

    /**
     * Request scanning for bicycles. If the adapter is off it is enabled instead;
     * a request while already scanning is ignored.
     */
    fun startScan() {
        synchronized(this) {
            // BLUETOOTH_SCAN is checked only on SDK 31 and later, and ACCESS_FINE_LOCATION only
            // before it; BLE support is required in both cases.
            if (bluetoothLeSupported &&
                (!OsVersion.isSdk31OrLater() || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_DENIED) &&
                (OsVersion.isSdk31OrLater() || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)) {
                bluetoothAdapter?.let { adapter ->
                    if (!adapter.isEnabled) {
                        // Only asks for the adapter to be switched on and returns without
                        // scanning; the caller must call startScan again once the adapter is on.
                        adapter.enable()
                    } else {
                        if (scanning) {
                            Timber.d("Already scanning, ignoring request")
                            return
                        }
                        Timber.d("Starting BLE bicycle scan...")
                        // Filters on the key returned by getMaxIdLength(), the same key
                        // parseModule looks up, with an empty data array.
                        val scanFilter =
                            ScanFilter.Builder()
                                .setManufacturerData(
                                    manufacturer.getMaxIdLength(),
                                    ByteArray(0)
                                )
                                .build()
                        val scanSettings =
                            ScanSettings.Builder()
                                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                .build()

                        scanning = true
                        foundModules.value = null
                        adapter.bluetoothLeScanner.startScan(
                            listOf(scanFilter),
                            scanSettings,
                            scanCallback
                        )
                    }
                }
            }
        }
    }

    fun stopScan() {
        synchronized(this) {
            // Uses the same permission rule as startScan but skips the BLE support and
            // adapter-enabled checks; the flag is cleared even when no scanner is available.
            if ((!OsVersion.isSdk31OrLater() || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_DENIED) &&
                (OsVersion.isSdk31OrLater() || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)) {
                Timber.d("Stopping BLE bicycle scan...")
                scanning = false
                bluetoothAdapter?.let {
                    it.bluetoothLeScanner?.stopScan(scanCallback)
                }
            }
        }
    }

    companion object {

        /**
         * Returns a module only when the record has manufacturer data under the manufacturer key
         * and the device has an address; a result with data but no device yields null.
         */
        fun parseModule(
            result: ScanResult?,
            manufacturer: Manufacturer
        ): PartialModule? {
            val data = result
                ?.scanRecord
                ?.manufacturerSpecificData
                ?.get(manufacturer.getMaxIdLength())?.toHexString()
            if (data != null) {
                // if id and device address are found then the module is real
                if (result?.device?.address != null) {
                    return PartialModule(
                        moduleId = data,
                        moduleMacAddress = result.device!!.address
                    )
                }
            }
            return null
        }
    }
}
