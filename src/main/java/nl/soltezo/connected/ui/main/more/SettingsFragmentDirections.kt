/*
 * Holds no navigation actions: the private constructor blocks instances, leaving only the empty
 * companion object.
 */
package nl.soltezo.connected.ui.main.more

class SettingsFragmentDirections private constructor() {
    companion object
}
