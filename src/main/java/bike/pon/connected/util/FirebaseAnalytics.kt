/*
 * Extends FirebaseAnalytics with helpers that turn the app's Analytics enums into lowercase event
 * names and parameter keys. logEvent and logNetworkError put into the Bundle only the values they
 * are given. logScreenView uses Firebase's own screen_view event and screen name parameter.
 */
package bike.pon.connected.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

fun FirebaseAnalytics.logEvent(
    event: Analytics.Event,
    result: Analytics.EventResult? = null,
    code: Int? = null
) {
    // Locale.ROOT keeps the lowercase names independent of the device locale. The result and the
    // code are added only when given, as in logNetworkError.
    val payload = Bundle().apply {
        result?.let {
            putBoolean(Analytics.EventResult.Parameter.SUCCESSFUL.name.lowercase(Locale.ROOT), it.successful)
            it.error?.let { error -> putString(Analytics.EventResult.Parameter.ERROR.name.lowercase(Locale.ROOT), error) }
        }
        code?.let { putInt(Analytics.EventResult.Parameter.STATUS.name.lowercase(Locale.ROOT), it) }
    }
    logEvent(event.name.lowercase(Locale.ROOT), payload)
}

/**
 * The error message is always sent, status and error_code only when non-null. A call with just a
 * message logs network_error with one error parameter.
 */
fun FirebaseAnalytics.logNetworkError(
    code: Int? = null,
    errorMessage: String,
    errorCode: String? = null
) {
    val key = Analytics.Event.NETWORK_ERROR.name.lowercase(Locale.ROOT)
    val payload = Bundle().apply {
        code?.let { putInt(Analytics.EventResult.Parameter.STATUS.name.lowercase(Locale.ROOT), code) }
        errorCode?.let { putString(Analytics.EventResult.Parameter.ERROR_CODE.name.lowercase(Locale.ROOT), errorCode) }
        putString(Analytics.EventResult.Parameter.ERROR.name.lowercase(Locale.ROOT), errorMessage)
    }
    logEvent(key, payload)
}

/**
 * Returns the logged bundle, holding the screen's lowercase name, so callers can inspect or reuse
 * it.
 */
fun FirebaseAnalytics.logScreenView(screen: Analytics.Screen) : Bundle {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.name.lowercase(Locale.ROOT))
    logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    return bundle
}
