/*
 * Wraps the app's private shared preferences file with typed accessors for power mode, review and
 * session counters, explanations and widget bicycles. Each call fetches the file through getPrefs,
 * and recentFeatures is computed once when the object is built. setSessionCount and saveBoolean
 * commit synchronously. The review setters and widget removal write in the background.
 */
package bike.pon.connected.util

import android.content.Context
import androidx.core.content.edit
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.Feature
import com.github.glwithu06.semver.Semver
import com.github.glwithu06.semver.toVersion
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reads and writes the app's settings in its private shared preferences.
 */

class Preferences(
    val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics?,
    features: List<Feature>,
    val version: String
) {
    /**
     * prefsName and lastVersionKey must stay declared above recentFeatures, because initializers
     * run top to bottom and recentFeatures reads them through getLastLaunchedVersion.
     */
    private val prefsName = "PREFS"
    val powerModeKey = "KEY_IS_POWER_MODE_ENABLED"
    val lastVersionKey = "KEY_LAST_LAUNCHED_VERSION"
    val lastSessionKey = "KEY_LAST_SESSION"
    val sessionCountKey = "KEY_SESSION_COUNT"
    val lastReviewKey = "KEY_LAST_REVIEW"
    val reviewCountKey = "KEY_REVIEW_COUNT"
    val widgetKey = "KEY_WIDGET_BICYCLE"
    val bluetoothCardKey = "KEY_SHOW_BLUETOOTH_CARD"

    val minSessionCount = 3
    val maxSessionCount = 25
    /**
     * 30 minutes: 30 × 60 × 1000 = 1,800,000 ms.
     */
    val sessionTimeoutMillis = 30L * 60L * 1000L

    /**
     * 60 days, or 5,184,000,000 ms; the leading 1000L makes the product a Long, since this value
     * exceeds Int's range.
     */
    val reviewIntervalMillis = 1000L * 60 * 60 * 24 * 60

    // The last five features newer than the last launched version.
    var recentFeatures = getLastLaunchedVersion()?.let { lastVersion ->
        val sortedFeatures = features.filter { it.version > lastVersion }
        // With no stored version the result is an empty list. takeLast keeps the last five in list
        // order, so it gets the newest only if features is ordered by version.
        sortedFeatures.takeLast(5)
    } ?: emptyList()

    fun getLastLaunchedVersion(): Semver? {
        val versionString = getPrefs().getString(lastVersionKey, null)
        return versionString?.toVersion()
    }

    val reviewCount: Int
        get() = getPrefs().getInt(reviewCountKey, 0)

    fun setReviewCount(count: Int) = getPrefs().edit { putInt(reviewCountKey, count) }

    fun setLastReviewTimeMillis(time: Long) = getPrefs().edit { putLong(lastReviewKey, time) }

    fun isPowerModeEnabled(): Boolean = getPrefs().getBoolean(powerModeKey, false)

    fun setSessionCount(count: Int) {
        getPrefs().edit {
            putInt(sessionCountKey, count)
            // commit() writes synchronously, so the count is on disk when this returns.
            commit()
        }
    }

    /**
     * Explanations count as enabled until one is switched off.
     */
    fun isExplanationEnabled(explanation: Explanation) = getPrefs().getBoolean(explanation.getKey(), true)

    fun getPrefs() =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun saveBoolean(key: String, value: Boolean) {
        getPrefs().edit {
            putBoolean(key, value)
            commit()
        }
    }

    fun setExplanationEnabled(explanation: Explanation, value: Boolean) {
        saveBoolean(explanation.getKey(), value)
    }

    /**
     * Drops the bicycle stored for a widget by WidgetRepository.setBicycleId.
     */
    fun removeBicycleIdForWidget(widgetId: String) {
        // The key is widgetKey plus the widget id, for example KEY_WIDGET_BICYCLE7 for id "7".
        getPrefs().edit().remove(widgetKey + widgetId).apply()
    }
}
