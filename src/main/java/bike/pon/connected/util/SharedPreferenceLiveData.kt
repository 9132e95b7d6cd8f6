/*
 * LiveData that mirrors one SharedPreferences key while it has active observers. onActive reads
 * the current value and then registers changeListener, and onInactive unregisters it. Subclasses
 * supply readValue for their type.
 */
package bike.pon.connected.util

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

abstract class SharedPreferenceLiveData<T>(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: T
) : MutableLiveData<T>() {

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly.
     */
    val changeListener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferenceListener<T>(this)

    abstract fun readValue(key: String, defaultValue: T): T?

    override fun onActive() {
        // Reading before registering picks up changes made while inactive.
        value = readValue(key, defaultValue)
        preferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener)
    }
}
