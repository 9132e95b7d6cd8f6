/*
 * Reacts to a switch toggle. Mode 0 reapplies the registration form state. Any other mode enables
 * the flow's progress button only while firstSwitch is checked, reading that from the binding
 * rather than from the isChecked argument.
 */
package nl.soltezo.connected.ui.login

import android.widget.CompoundButton

import nl.soltezo.connected.databinding.TemplateFlowBinding

class TermsCheckedListener(val owner: Any, val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> (owner as RegistrationFragment).applyFormState()
            else -> {
                val binding = owner as TemplateFlowBinding
                binding.progressButton.progressButton.isEnabled = binding.firstSwitch.isChecked // toggle on/off progress button
            }
        }
    }
}
