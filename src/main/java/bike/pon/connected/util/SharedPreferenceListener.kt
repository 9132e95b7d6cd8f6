/*
 * Keeps a SharedPreferenceLiveData in sync by re-reading its one tracked key, with the live data's
 * own reader and default, whenever that key changes.
 */
package bike.pon.connected.util

import android.content.SharedPreferences

// Updates the live data when its preference key changes
class SharedPreferenceListener<T>(private val liveData: SharedPreferenceLiveData<T>) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Changes to any other key are ignored.
        if (key == liveData.key) {
            liveData.value = liveData.readValue(key!!, liveData.defaultValue)
        }
    }
}
