/*
 * Shows a Bluetooth status card and hands permission requests and connection state to a
 * BluetoothDelegate. The delegate is attached to this fragment and the activity-shared
 * BicycleViewModel during view creation, and it is reset whenever the fragment stops. The card's
 * visibility follows showBluetoothCard. Its two buttons are wired through
 * BluetoothCardClickListener. The state LiveData exposed by the delegate switches the first
 * button's icon between a key and a spinner.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import cardlisteners.BluetoothCardClickListener
import cardlisteners.CardStatusObserver
import bike.pon.connected.util.getColor
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.bluetooth.BluetoothDelegate
import nl.soltezo.connected.util.bluetooth.BluetoothDelegateInterface
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BluetoothCardFragment : Fragment(), BluetoothDelegateInterface {

    private lateinit var binding: ViewCardStatusBinding
    /**
     * The delegate is created once per fragment instance, not once per view, so attach and reset
     * act on the same object even when the view is recreated.
     */
    private val bluetoothDelegate = BluetoothDelegate()
    /**
     * The view model for this screen
     */
    val bicycleViewModel: BicycleViewModel by sharedViewModel()

    /**
     * The getter reads through the delegate on every access, so the interface's state is whatever
     * LiveData the delegate exposes.
     */
    override val state: MutableLiveData<BluetoothDelegateInterface.State>
        get() = bluetoothDelegate.stateLiveData

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // This lateinit binding must be set before onStateChanged runs, because that method reads
        // fragment.binding. Reading it earlier would throw UninitializedPropertyAccessException.
        binding = ViewCardStatusBinding.inflate(layoutInflater)

        binding.run {
            subtitle.setText(R.string.bluetooth_warning)

            title.isVisible = true
            title.setText(R.string.bluetooth_device_is_connected)

            // Attaches the delegate before the observers below are registered.
            initBluetoothFragment(this@BluetoothCardFragment, bicycleViewModel)
            // Null or false hides the whole card.
            // Closed for this bicycle, it stays hidden (its home-tab container follows driveUnitLockEnabled).
            bicycleViewModel.showBluetoothCard.observe(viewLifecycleOwner, CardStatusObserver(this, 0))

            firstAction.run {
                isVisible = true

                setIconResource(R.drawable.ic_physical_key)

                setText(R.string.navigate_to)
                // Both buttons use BluetoothCardClickListener with this fragment. Only the integer
                // argument differs: 0 here and 1 for closeAction.
                setOnClickListener(BluetoothCardClickListener(this@BluetoothCardFragment, 0))
            }
            closeAction.isVisible = true
            closeAction.setOnClickListener(BluetoothCardClickListener(this@BluetoothCardFragment, 1))
            root
        }

        view
        // The observer is bound to viewLifecycleOwner, so icon updates stop with the view and do
        // not reach a binding from an earlier view.
        state.observe(viewLifecycleOwner) { onStateChanged(this, it) }

        return binding.root
    }

    override fun askPermissions() {
        bluetoothDelegate.requestBluetoothPermissions()
    }

    override fun initBluetoothFragment(fragment: Fragment, bicycleViewModel: BicycleViewModel) {
        bluetoothDelegate.attach(fragment, bicycleViewModel)
    }

    /**
     * The delegate is reset on every stop, including when the app goes to the background.
     * Attachment happens only in onCreateView.
     */
    override fun onStop() {
        super.onStop()
        reset()
    }

    override fun reset() {
        bluetoothDelegate.reset()
    }

    companion object {

        @JvmStatic
        fun onPermissionClicked(fragment: BluetoothCardFragment, v: View) {
            fragment.askPermissions()
        }

        @JvmStatic
        fun setIndicatorVisible(binding: ViewCardStatusBinding, visible: Boolean?) {
            binding.root.isVisible = visible == true
        }

        /**
         * Does nothing until telemetry has loaded. After that it saves false under
         * bluetoothCardKey with the bicycle id appended, which gives one flag per bicycle, and
         * then confirms with a toast.
         */
        @JvmStatic
        fun forgetBicycle(fragment: BluetoothCardFragment, v: View) {
            val telemetry = fragment.bicycleViewModel.bicycleWithTelemetry.value ?: return
            with (fragment) {
                // Forget the bluetooth connection for this bicycle
                val bicycleId = telemetry.bicycle.id
                bicycleViewModel.preferences.run {
                    saveBoolean(bluetoothCardKey + bicycleId, false)
                }
                Toaster.showToast(requireContext(), getString(R.string.bluetooth_connection_is_forgotten))
            }

        }

        /**
         * IDLE restores the key icon. LOADING replaces it with a started CircularProgressDrawable
         * tinted with colorAccent. Any other state, or null, leaves the current icon unchanged, so
         * a spinner keeps turning until IDLE arrives.
         */
        private fun onStateChanged(fragment: BluetoothCardFragment, state: BluetoothDelegateInterface.State?) {
            when (state) {
                BluetoothDelegateInterface.State.IDLE -> fragment.binding.firstAction.setIconResource(R.drawable.ic_physical_key)
                BluetoothDelegateInterface.State.LOADING -> fragment.binding.firstAction.icon = CircularProgressDrawable(fragment.requireContext()).apply {
                    setStyle(CircularProgressDrawable.DEFAULT)
                    setColorSchemeColors(fragment.getColor(R.color.colorAccent))
                    start()
                }
                else -> Unit
            }
        }
    }
}
