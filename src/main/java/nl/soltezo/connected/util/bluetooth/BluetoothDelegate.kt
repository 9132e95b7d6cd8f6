/*
 * Asks for Bluetooth permissions and feeds scanner results to a fragment through one
 * BluetoothDelegateObserver class. attach must run first: it stores the fragment, view model and
 * context, registers the permission launcher, and observes the scanner's found modules on the
 * fragment's view lifecycle. The launcher's result and each scanner update both go to a
 * BluetoothDelegateObserver built on this delegate. State is published through stateLiveData,
 * which the interface's state property exposes as the same object.
 */
package nl.soltezo.connected.util.bluetooth

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.OsVersion
import bike.pon.connected.util.bluetooth.BicycleScanner
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import app.ui.bluetooth.BluetoothDelegateObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * BluetoothDelegate takes care of handling the requesting of permission and requesting / scanning
 * for Bluetooth devices.
 *
 * To integrate BluetoothDelegate in your Fragment, use the [attach] function:
 * class MyFragment : Fragment() {
 *     override fun onViewCreated() {
 *         bluetoothDelegate.attach(this, viewModel)
 *         bluetoothDelegate.stateLiveData.observe(this, /* Update screen UI based on updated state here */ )
 *         bluetoothDelegate.requestBluetoothPermissions()
 *     }
 * }
 */
open class BluetoothDelegate : KoinComponent, BluetoothDelegateInterface {

    private lateinit var fragment: Fragment
    lateinit var viewModel: BicycleViewModel
    /**
     * Set only in attach; calling requestBluetoothPermissions earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermission: ActivityResultLauncher<Array<String>>
    /**
     * Stays uninitialized if the fragment had no context at attach time, in which case
     * getDeviceName throws.
     */
    lateinit var context: Context
    var bicycle: Bicycle? = null

    /**
     * Koin resolves the scanner lazily, on the first getScanner call.
     */
    private val scannerLazy = inject<BicycleScanner>()
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val stateLiveData = MutableLiveData<BluetoothDelegateInterface.State>()

    override val state: MutableLiveData<BluetoothDelegateInterface.State>
        get() = stateLiveData

    override fun askPermissions() = requestBluetoothPermissions()

    override fun initBluetoothFragment(fragment: Fragment, bicycleViewModel: BicycleViewModel) =
        attach(fragment, bicycleViewModel)

    open fun requestBluetoothPermissions() {
        // From API 31 scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older
        // versions need fine location instead.
        if (OsVersion.isSdk31OrLater()) {
            requestPermission.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                )
            )
        } else {
            requestPermission.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            )
        }
    }

    open fun attach(fragment: Fragment, viewModel: BicycleViewModel) {
        this.fragment = fragment
        this.viewModel = viewModel
        this.requestPermission =
            fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                BluetoothDelegateObserver(this)
            )
        this.fragment.context?.let {
            this.context = it
        }
        // viewLifecycleOwner throws if the fragment has no view yet, so attach belongs in
        // onViewCreated or later.
        getScanner().foundModules.observe(
            fragment.viewLifecycleOwner, BluetoothDelegateObserver(this)
        )
    }

    override fun reset() {
        // setValue must run on the main thread, and active observers are notified right away,
        // before bicycle is cleared and the scan stops.
        stateLiveData.value = BluetoothDelegateInterface.State.RESET
        bicycle = null
        getScanner().stopScan()
    }

    fun getDeviceName(): String {
        // Prefers nickname, then frame number, then the unknown text; with no bicycle, both
        // lookups are null and the unknown text is returned.
        return bicycle?.nickname ?: bicycle?.frameNumber ?: context.getString(R.string.bicycle_data_unknown)
    }

    fun getScanner() = scannerLazy.value

    /** Asks the system to turn Bluetooth on (BicycleDetailClickListener). */
    fun promptEnableBluetooth() =
        fragment.startActivity(android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE))
}
