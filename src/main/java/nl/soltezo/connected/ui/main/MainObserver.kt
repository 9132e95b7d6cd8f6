/*
 * Turns values from MainActivity's LiveData streams into UI reactions, choosing the reaction by
 * the kind it was built with rather than by the value's type. Kind 0 toasts a string resource, 1
 * updates the notifications badge, 2 restarts from the splash screen once the token becomes null,
 * and any other kind toasts a warning when the value is false.
 */
package nl.soltezo.connected.ui.main

import android.content.Intent
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Token
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.splash.SplashActivity
import nl.soltezo.connected.util.Toaster

class MainObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {

    @Suppress("MagicNumber")
    override fun onChanged(obj: Any?) {
        when (kind) {
            // A null resource id shows no toast.
            0 -> (obj as Int?)?.let { Toaster.showToast(activity, activity.getString(it)) }
            1 -> {
                val count = obj as Int?
                val badge = activity.bottomNavigation.getOrCreateBadge(R.id.notificationsFragment)
                // The badge only shows a positive count
                val positiveCount = count?.takeIf { it > 0 }
                // Example: a count of 4 shows a visible badge reading 4, while 0, a negative count
                // or null hides it and clears its number.
                if (positiveCount != null) {
                    badge.isVisible = true
                    badge.number = positiveCount
                } else {
                    badge.isVisible = false
                    badge.clearNumber()
                }
            }
            2 -> if ((obj as Token?) == null) {
                // Closes the activities of this task affinity first, then opens the splash screen
                // as a fresh start.
                activity.finishAffinity()
                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }
            else -> if (!(obj as Boolean)) {
                Toaster.showToast(activity, activity.getString(R.string.version_not_supported))
            }
        }
    }
}
