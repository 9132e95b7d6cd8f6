/*
 * Boolean LiveData for one preference key, read with getBoolean and falling back to the default
 * when the key is absent.
 */
package bike.pon.connected.util

import android.content.SharedPreferences

class SharedPreferenceBooleanLiveData(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Boolean
) : SharedPreferenceLiveData<Boolean>(preferences, key, defaultValue) {

    override fun readValue(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}
