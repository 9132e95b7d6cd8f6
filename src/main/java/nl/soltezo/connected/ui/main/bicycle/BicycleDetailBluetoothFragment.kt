/*
 * Shows and changes a bicycle's Bluetooth link. The view is built from a key/value template
 * binding, a BluetoothDelegate is attached, and LiveData observers on the shared BicycleViewModel
 * and a per-fragment BluetoothViewModel keep the connect button, toggle and device text in step.
 * The BluetoothDelegateInterface members are implemented by forwarding to the fragment's own
 * delegate. Connecting always goes through navigation to the scanner fragment, from the button or,
 * when the button is hidden, from checking the toggle. Unchecking the toggle and stopping the
 * fragment both reset the delegate.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.bluetooth.BluetoothHandler
import bike.pon.connected.data.viewmodel.BluetoothViewModel
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.TemplatePropertyKeyValueBinding
import nl.soltezo.connected.util.bluetooth.BluetoothDelegate
import nl.soltezo.connected.util.bluetooth.BluetoothDelegateInterface
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BicycleDetailBluetoothFragment : Fragment(), BluetoothDelegateInterface {

    /**
     * Obtained with sharedViewModel, so the bicycle and its Bluetooth state are the
     * activity-scoped instance other fragments also use.
     */
    val bicycleViewModel: BicycleViewModel by sharedViewModel()

    /**
     * Scoped to this fragment; its peripherals list feeds the device text.
     */
    private val bluetoothViewModel: BluetoothViewModel by viewModel()
    internal val bluetoothDelegate = BluetoothDelegate()

    /**
     * Returns the delegate's own LiveData, so observers of this property see every update the
     * delegate posts.
     */
    override val state: MutableLiveData<BluetoothDelegateInterface.State>
        get() = bluetoothDelegate.state

    override fun askPermissions() = bluetoothDelegate.askPermissions()

    override fun initBluetoothFragment(fragment: Fragment, bicycleViewModel: BicycleViewModel) =
        bluetoothDelegate.initBluetoothFragment(fragment, bicycleViewModel)

    override fun reset() = bluetoothDelegate.reset()

    /**
     * Returns the binding it was given. A single flag drives the button, the separator and the
     * device row together, so a disconnected state hides all three and unchecks the toggle. If the
     * toggle was checked, that change also fires its listener's else branch, which resets the
     * delegate.
     */
    fun updateBluetoothControls(
        binding: TemplatePropertyKeyValueBinding,
        connected: Boolean
    ): TemplatePropertyKeyValueBinding {
        val visibility = if (connected) View.VISIBLE else View.GONE
        binding.button.visibility = visibility
        binding.separator.visibility = visibility
        binding.item.root.visibility = visibility

        // Set after the button shows, so the toggle's listener opens no scanner for a connection.
        binding.toggle.isChecked = connected
        return binding
    }

    /**
     * Everything in apply works on the fresh binding, and the root is returned. The observers use
     * viewLifecycleOwner, so they stop when the view is destroyed rather than when the fragment
     * is.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TemplatePropertyKeyValueBinding.inflate(inflater, container, false).apply {
        toolbar.setOnClickListener {
            findNavController().popBackStack()
        }

        toolbar.title = getString(R.string.bicycle_set_property_bluetooth)
        item.key.setText(R.string.bicycle_bluetooth_device)

        bluetoothDelegate.attach(this@BicycleDetailBluetoothFragment, bicycleViewModel)
        // As the delegate's own notes say: attached, it asks for the permissions, which lead to the scan.
        askPermissions()

        bicycleViewModel.bluetoothStateMediator.observe(viewLifecycleOwner) {
            // Only CONNECTED counts; any other state hides the controls.
            updateBluetoothControls(this, it == BluetoothHandler.BluetoothState.CONNECTED)
        }

        bluetoothViewModel.peripherals.observe(viewLifecycleOwner) {
            // Null and empty lists both show the no-device text. Otherwise the entries are
            // comma-joined, so [A, B] shows as A, B.
            item.value.text = if (!it.isNullOrEmpty()) {
                it.joinToString(", ")
            } else {
                getString(R.string.bicycle_bluetooth_device_no_connected)
            }
        }

        button.apply {
            setText(R.string.bicycle_bluetooth_device_connect)
            setOnClickListener {
                findNavController().navigate(
                    R.id.bicycle_detail_fragment_to_bluetooth_scanner_fragment, bundleOf()
                )
            }
        }

        bicycleViewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, CallbackDispatcher(this@BicycleDetailBluetoothFragment, this, 6))

        // populate and update toggle
        toggle.apply {
            visibility = View.VISIBLE
            setText(R.string.bicycle_set_property_bluetooth)
            setOnCheckedChangeListener { _, checked ->
                // Only use when no button is present
                if (checked) {
                    // A visible button means a connection exists, so checking the toggle navigates
                    // only while disconnected.
                    if (button.visibility == View.GONE) {
                        findNavController().navigate(
                            R.id.bicycle_detail_fragment_to_bluetooth_scanner_fragment, bundleOf()
                        )
                    }

                } else {
                    // Also runs when updateBluetoothControls unchecks the toggle programmatically.
                    bluetoothDelegate.reset()
                }
            }
        }
    }.root

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so navigating away, including to the scanner, resets the delegate
        // each time.
        bluetoothDelegate.reset()
    }

    override fun onResume() {
        super.onResume()
        // With no analytics instance nothing is logged. A view is logged on every resume, not only
        // the first.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_DETAIL_BLUETOOTH)
    }
}
