/*
 * Runs a given callback on every checked change, ignoring which button changed and its new state.
 */
package nl.soltezo.connected.ui.report_theft

import android.widget.CompoundButton

class CheckedChangeValidator(val validate: () -> Unit) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        validate()
    }
}
