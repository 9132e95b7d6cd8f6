/*
 * Lists bicycles found by a Bluetooth scan and lets the user pick one to go on to activation code
 * entry. On each start it asks for the scan permission, posting the answer into
 * viewModel.locationPermitted, and registers a receiver that copies the adapter's on/off state
 * into viewModel.bluetoothEnabled. Scanning begins whenever the view model's canScan turns true.
 * Scan results flow from viewModel.bicycles into the adapter. A tapped row comes back through
 * onBicyclePaired, which stops the scan and navigates with the frame number. onStop undoes onStart
 * by stopping the scan and unregistering the receiver, so the two must stay paired.
 */
package nl.soltezo.connected.ui.pairing

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.viewmodel.BluetoothViewModel
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.databinding.FragmentPairingBluetoothBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class BluetoothPairingFragment : Fragment(), OnBluetoothPairingFragmentInteractionListener {

    internal var binding: FragmentPairingBluetoothBinding? = null

    internal val viewModel: BluetoothViewModel by viewModel()
    internal val adapter = BluetoothPairingRecyclerViewAdapter(this)
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. The answer is posted to locationPermitted whichever
     * permission was asked for.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) { granted ->
        viewModel.locationPermitted.postValue(granted)
    }
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra falls back to ERROR, which is not STATE_ON. Transitional states
                // such as STATE_TURNING_ON are also treated as disabled.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                val enabled = state == BluetoothAdapter.STATE_ON
                // Setting value directly is fine here because a receiver registered without a
                // handler runs on the main thread.
                viewModel.bluetoothEnabled.value = enabled
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in the field so code outside this method can reach the views.
        val binding = FragmentPairingBluetoothBinding.inflate(layoutInflater)
        this.binding = binding

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BluetoothPairingFragment.adapter
        }

        binding.headerAction.setOnClickListener {
            navigateSafely(BluetoothPairingFragmentDirections.fromBluetoothToFrameNumberIntroduction())
        }

        // toList gives the adapter its own copy, and assigning it redraws the whole list.
        viewModel.bicycles.observe(viewLifecycleOwner) { bicycles -> this@BluetoothPairingFragment.adapter.bicycles = bicycles.toList() }
        viewModel.canScan.observe(viewLifecycleOwner) { canScan -> if (canScan) viewModel.startScan() }
        // Errors hide the scan animation and replace the title and header texts.
        viewModel.errorState.observe(viewLifecycleOwner, BluetoothPairingObserver(this, 0))

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // From Android 12 BLUETOOTH_SCAN is requested, and on older releases fine location is
        // requested instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLauncher.launch(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Registered here and unregistered in onStop. Registering twice or skipping onStop's
        // unregister would leak the receiver, and an unmatched unregister throws.
        activity?.registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.PAIRING_BICYCLE_ID_BLUETOOTH)
    }

    override fun onBicyclePaired(bicycle: Bicycle) {
        // The scan is stopped before leaving so no results arrive for a screen that is going away.
        viewModel.stopScan()
        // Inside with, this is the frame number string passed as the navigation argument.
        with (bicycle.frameNumber) {
            navigateSafely(BluetoothPairingFragmentDirections.fromBluetoothToActivationCode(this))
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopScan()
        activity?.unregisterReceiver(bluetoothStateReceiver)
    }
}
