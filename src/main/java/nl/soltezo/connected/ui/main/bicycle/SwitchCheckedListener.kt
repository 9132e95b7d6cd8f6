/*
 * Reacts to a switch change for three owners chosen by kind, casting owner and target to the types
 * that branch needs. Kind 0 stores the Bluetooth peripheral state for the current bicycle and
 * drops any live connection when the switch goes off. Kind 1 asks for confirmation before battery
 * management is turned off. Any other kind reports a settings-list switch to the adapter's
 * listener.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BluetoothPeripheral
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentBicycleSettingBinding
import nl.soltezo.connected.databinding.TemplatePropertyKeyValueBinding
import nl.soltezo.connected.util.SwitchAdapter

/** OnCheckedChangeListener wrapper. */
class SwitchCheckedListener(
    val owner: Any,
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Bluetooth switch
                val fragment = owner as BicycleDetailBluetoothFragment
                val binding = target as TemplatePropertyKeyValueBinding
                val viewModel = fragment.bicycleViewModel
                val bicycleWithTelemetry = viewModel.bicycleWithTelemetry.value
                // Nothing happens until the view model holds a bicycle, so a change before data
                // loads is neither stored nor reflected in the controls.
                bicycleWithTelemetry?.let {
                    // The record combines the bicycle's id and module id, the known MAC address if
                    // there is one, and the new switch state.
                    val bluetoothPeripheral = BluetoothPeripheral(
                        it.bicycle.id,
                        it.bicycle.moduleId,
                        it.bluetoothPeripheral?.macAddress,
                        isChecked
                    )
                    fragment.bicycleViewModel.setBluetoothPeripheral(bluetoothPeripheral)
                    fragment.updateBluetoothControls(binding, isChecked)

                    // A disconnect needs both a known MAC address and a central manager; if either
                    // is null, only the stored state and controls change.
                    if (!isChecked) {
                        it.bluetoothPeripheral?.macAddress?.let { macAddress ->
                            // Look up the peripheral by its MAC address
                            val bicycleViewModel = fragment.bicycleViewModel
                            val peripheral = bicycleViewModel.bluetoothHandler.centralManager?.getPeripheral(macAddress)
                            peripheral?.cancelConnection()
                        }
                    }
                }
            }
            1 -> {
                // Setting switch; turning off battery management asks for confirmation
                val fragment = owner as BicycleDetailSwitchFragment
                val binding = target as FragmentBicycleSettingBinding

                // Only switching battery management off prompts; turning it on, or changing any
                // other setting, does nothing in this listener.
                if (!isChecked && fragment.args.setting == Bicycle.Setting.MODULE_BATTERY_MANAGEMENT) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setTitle(R.string.bicycle_setting_charge_timer_dialog1_title)
                    builder.setMessage(R.string.bicycle_setting_charge_timer_dialog1_body)
                    // Yes hands the binding to BicycleDialogClickListener kind 0; No has no
                    // listener, so pressing it only closes the dialog.
                    builder.setPositiveButton(R.string.action_yes, BicycleDialogClickListener(binding, 0))
                    builder.setNeutralButton(R.string.action_no, null)
                    builder.show()
                }
            }
            else -> {
                // Switch Adapter listener
                val switchAdapter = owner as SwitchAdapter
                val viewHolder = target as SwitchAdapter.SwitchViewHolder
                // The position is read when the switch changes, so the item follows the holder
                // after the list has changed.
                val item = switchAdapter.items[viewHolder.adapterPosition]
                // The state comes from the holder's switch, and the key from the item at the
                // holder's position.
                switchAdapter.listener.onSettingChanged(item.first, viewHolder.binding.switchWidget.isChecked)
            }
        }
    }
}
