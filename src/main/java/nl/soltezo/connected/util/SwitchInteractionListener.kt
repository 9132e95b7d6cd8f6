/*
 * Callback contract for reporting a setting's new switch value.
 */
package nl.soltezo.connected.util

import bike.pon.connected.data.model.Explanation

interface SwitchInteractionListener {
    fun onSettingChanged(setting: Explanation, value: Boolean)
}
