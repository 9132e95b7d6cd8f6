/*
 * Callback that a host implements to receive the Bicycle a pairing screen reports as paired.
 */
package nl.soltezo.connected.ui.pairing

import bike.pon.connected.data.model.Bicycle

interface OnBluetoothPairingFragmentInteractionListener {

    fun onBicyclePaired(bicycle: Bicycle)
}
