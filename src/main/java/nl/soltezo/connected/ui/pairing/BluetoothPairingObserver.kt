/*
 * Routes three kinds of updates into the Bluetooth pairing screen: a location permission result,
 * the set of found bicycles, and the Bluetooth error state. One class covers several roles, and
 * the kind given at construction picks the branch in onChanged, so each instance must be
 * registered where the value it receives matches its kind. As an activity result callback it
 * writes the permission outcome into the view model's locationPermitted. The kind 2 branch turns a
 * Boolean into startScan or stopScan, so when it observes that value, a permission answer leads
 * straight to a scan state.
 */
package nl.soltezo.connected.ui.pairing

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.viewmodel.BluetoothViewModel
import nl.soltezo.connected.R

class BluetoothPairingObserver(
    private val fragment: BluetoothPairingFragment,
    private val kind: Int
) : Observer<Any?>, ActivityResultCallback<Any?> {

    /**
     * Ignores kind. The cast accepts null, so a missing result is stored as null, which the kind 2
     * branch treats as not permitted.
     */
    override fun onActivityResult(result: Any?) {
        val fragment = fragment
        result as Boolean?
        fragment.viewModel.locationPermitted.value = result
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = fragment
                // A null set leaves the adapter untouched. Otherwise the list is replaced
                // wholesale and notifyDataSetChanged redraws every row, so a set of 3 bicycles
                // becomes a 3-element list in the set's iteration order.
                val bicycles = value as Set<Bicycle>?
                bicycles?.let { foundBicycles ->
                    with(fragment.adapter) {
                        this.bicycles = foundBicycles.toList()
                        notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                val fragment = fragment
                val permitted = value as Boolean?
                val locationPermitted = (permitted == true)
                with(fragment.viewModel) {
                    if (locationPermitted) {
                        startScan()
                    } else {
                        stopScan()
                    }
                }
            }
            else -> {
                val fragment = fragment
                // A null state changes nothing. binding!! throws if the fragment has no view
                // binding, so this branch may only fire while the view exists.
                val errorState = value as BluetoothViewModel.BluetoothErrorState?
                errorState?.let { status ->
                    with(fragment.binding!!) {
                        // The animation shows only for NONE. INVISIBLE rather than GONE keeps its
                        // space in the layout, so the texts below do not shift.
                        scanAnimation.visibility =
                            if (status == BluetoothViewModel.BluetoothErrorState.NONE) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                        // Any state not listed, NONE included, falls to else and gets the location
                        // services text.
                        headerItem.text.setText(
                            when (status) {
                                BluetoothViewModel.BluetoothErrorState.NOT_SUPPORTED ->
                                    R.string.bluetooth_pairing_error_no_bluetooth
                                BluetoothViewModel.BluetoothErrorState.TURNED_OFF ->
                                    R.string.bluetooth_pairing_error_state_bluetooth_turned_off
                                BluetoothViewModel.BluetoothErrorState.NO_LOCATION_PERMISSIONS ->
                                    R.string.location_permission_rationale
                                else ->
                                    R.string.bluetooth_pairing_error_state_location_services
                            }
                        )
                        // The title uses the same state-to-text mapping as the header, so the two
                        // always describe the same state.
                        titleText.setText(
                            when (status) {
                                BluetoothViewModel.BluetoothErrorState.NOT_SUPPORTED ->
                                    R.string.bluetooth_pairing_error_no_bluetooth_title
                                BluetoothViewModel.BluetoothErrorState.TURNED_OFF ->
                                    R.string.bluetooth_pairing_error_state_bluetooth_turned_off_title
                                BluetoothViewModel.BluetoothErrorState.NO_LOCATION_PERMISSIONS ->
                                    R.string.location_permission_header
                                else ->
                                    R.string.bluetooth_pairing_error_state_location_services_title
                            }
                        )
                    }
                }
            }
        }
    }
}
