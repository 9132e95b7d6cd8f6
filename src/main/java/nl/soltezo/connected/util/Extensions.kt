/*
 * Extension helpers that turn notifications, explanations and points of interest into bundles,
 * destinations and drawable ids. They also map an exception to user text, launch PDF and email
 * intents from a fragment, and turn a list of doubles into chart bar entries. When an intent
 * cannot be started, the error is shown through Toaster instead of being thrown.
 */
package nl.soltezo.connected.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.error.ConnectException
import com.github.mikephil.charting.data.BarEntry
import nl.soltezo.connected.R

fun Notification.toBundle(): Bundle {
    // Both branches build the same bundle, with the notification stored as a Parcelable under the
    // key "notification", which is the key a receiver must read.
    return when (this.type) {
        Notification.Type.DETECTED -> Bundle().apply { putParcelable("notification", this@toBundle) }
        else -> Bundle().apply { putParcelable("notification", this@toBundle) }
    }
}

/**
 * The screen this notification opens: the theft alarm for a detection, else the basic detail. A
 * destination id, so it serves NavController.navigate (which takes an action or a destination id)
 * and MessagingService's deep link (which needs a destination) alike.
 */
fun Notification.getNavigationActionId(): Int = when (type) {
    Notification.Type.DETECTED -> R.id.theftAlarmNotificationFragment
    else -> R.id.basicNotificationFragment
}

/**
 * Only detections get their own icon; every other type gets the help outline.
 */
fun Notification.getNotificationIcon(): Int {
    return when (type) {
        Notification.Type.DETECTED -> R.drawable.ic_detected
        else -> R.drawable.ic_help_outline
    }
}

fun Explanation.getExplanationIcon(): Int {
    // Exhaustive when over the enum, so a new constant must be given an icon here before this
    // compiles.
    return when(this) {
        Explanation.BLINK_LIGHTS -> R.drawable.ic_lights
        Explanation.ROADSIDE_ASSISTANCE -> R.drawable.ic_emergency_assistance
        Explanation.THEFT_PROTECTION -> R.drawable.ic_notification
    }
}

fun PointOfInterestType.getPoiIcon(): Int {
    return when(this) {
        PointOfInterestType.PREMIUM_DEALER, PointOfInterestType.REGULAR_DEALER -> R.drawable.ic_pin_dealer
        PointOfInterestType.EXPERIENCE_CENTER -> R.drawable.ic_pin_experience_center
        PointOfInterestType.MY_DEALER -> R.drawable.ic_pin_your_dealer
        PointOfInterestType.GUARDED_PARKING, PointOfInterestType.UNGUARDED_PARKING -> R.drawable.ic_pin_parking
        PointOfInterestType.CHARGING_POINT -> R.drawable.ic_charging_point
        PointOfInterestType.BICYCLE -> R.drawable.ic_pin_my_bike
        PointOfInterestType.UNKNOWN -> R.drawable.ic_pin_unknown
    }
}

/**
 * A ConnectException carries a string resource id; any other exception gives its localized
 * message, or "Unknown error" when that is null.
 */
fun Exception.getErrorMessage(context: Context): String =
    if (this is ConnectException) context.resources.getString(this.resourceId)
    else this.localizedMessage ?: "Unknown error"

fun Fragment.openPdf(location: String) {
    try {
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(location), "application/pdf")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.run { startActivity(this) }
    } catch (exception: ActivityNotFoundException) {
        // Reached when no app can view PDFs; context is nullable here because the fragment may be
        // detached.
        Toaster.showToast(context, context?.getString(R.string.pdf_error))
    }
}

fun Fragment.sendEmail(email: String) {
    try {
        Intent(Intent.ACTION_SENDTO).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // A bare mailto: URI with ACTION_SENDTO keeps the chooser to email apps, and the
            // address goes in EXTRA_EMAIL as an array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }.run { startActivity(Intent.createChooser(this, getString(R.string.email))) }
    } catch (exception: Exception) {
        // Any exception is shown as a toast; requireContext throws if the fragment is detached.
        Toaster.showException(requireContext(), exception)
    }
}

fun List<Double>.toBarEntries(): List<BarEntry> {
    val values = ArrayList<BarEntry>()

    // Each value becomes a bar whose x is its index, e.g. [3.0, 5.5] gives (0, 3.0) and (1, 5.5);
    // an empty list gives no entries.
    forEachIndexed { index, value ->
        values.add(BarEntry(index.toFloat(), value.toFloat()))
    }

    return values
}
