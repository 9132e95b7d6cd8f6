/*
 * Refreshes app state each time the app comes to the foreground, and counts sessions. On ON_START,
 * one coroutine in externalScope runs these steps in order: the account refresh when logged in,
 * the minimum-version check that feeds isVersionSupported, the health fetch, and then the session
 * count update in Preferences.
 */
package bike.pon.connected.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.ServiceRepository

import com.github.glwithu06.semver.toVersion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppLifecycleObserver(
    val externalScope: CoroutineScope,
    private val accountRepository: AccountRepository,
    private val serviceRepository: ServiceRepository,
    private val preferences: Preferences,
) : LifecycleObserver {
    /**
     * Posted only when the server minimum was fetched and a last launched version is stored;
     * otherwise it keeps its earlier value, or has none. It uses postValue because the coroutine
     * need not run on the main thread.
     */
    val isVersionSupported = MutableLiveData<Boolean>()

    private suspend fun checkMinimumAppVersion() {
        val lastLaunchedVersion = preferences.getLastLaunchedVersion()

        val minimumVersion = serviceRepository.getMinimumAppVersion()

        if (minimumVersion is Result.Success && lastLaunchedVersion != null) {
            isVersionSupported.postValue(lastLaunchedVersion >= minimumVersion.data.toVersion())
        }
    }

    /**
     * Runs in externalScope on every ON_START. The account refresh (user and settings, bicycles,
     * notifications, distances and the push token) runs only when logged in.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() = externalScope.launch {
        if (accountRepository.isLoggedIn()) {
            accountRepository.fetchAppState()
        }

        checkMinimumAppVersion()
        // the service status that the health cards show, signed in or not
        serviceRepository.getHealth()

        val now = System.currentTimeMillis()

        val lastSessionKey = preferences.lastSessionKey

        // A missing timestamp reads as 0, so on a first start delta is the whole current epoch
        // time. The timestamp is rewritten only when a session is counted, so with a 30-minute
        // timeout, a start 40 minutes after the last counted session adds one even if the app was
        // used 5 minutes ago.
        val delta = now - preferences.getPrefs().getLong(lastSessionKey, 0)

        if (delta > preferences.sessionTimeoutMillis) {
            val currentSessionCount = preferences.getPrefs().getInt(preferences.sessionCountKey, 0)

            preferences.setSessionCount(currentSessionCount + 1)

            val sharedPreferencesEditor = preferences.getPrefs().edit()

            sharedPreferencesEditor.putLong(lastSessionKey, now)

            sharedPreferencesEditor.commit()
            sharedPreferencesEditor.apply()
        }
    }
}
