/*
 * Handles taps on the About screen, using an integer action code fixed at construction to pick the
 * result: going back, opening the privacy policy or beta program in a web view, showing the
 * open-source licenses screen, or counting taps toward a power mode toggle. The tap counter and
 * its limit live on the fragment, so every listener built for the same fragment shares one count.
 */
package nl.soltezo.connected.ui.main.more

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import nl.soltezo.connected.R
import nl.soltezo.connected.util.Toaster

/**
 * The action code is compared against 0 to 3, and any other value falls through to the beta
 * program link.
 */
class AboutClickListener(private val fragment: AboutFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Code 0 pops the About destination off the navigation back stack.
            0 -> fragment.findNavController().navigateUp()
            2 -> {
                fragment.apply {
                    startActivity(Intent(context, OssLicensesMenuActivity::class.java))
                    // Sets the title the licenses screen shows, taken from the fragment's string
                    // resources.
                    OssLicensesMenuActivity.setActivityTitle(getString(R.string.more_about_licenses))
                }
            }
            1 ->
                fragment.navigateSafely(
                    AboutFragmentDirections.fromAboutToWebView(
                        title = fragment.getString(R.string.label_privacy_policy),
                        url = fragment.getString(R.string.url_privacy_policy),
                        screen = Analytics.Screen.WEB_VIEW_PRIVACY_STATEMENT
                    )
                )

            3 -> {
                // Toggles power mode once the tap count is reached
                fragment.apply {
                    // counter and maxRetries live on the fragment. With maxRetries = 7, taps 1 to
                    // 6 do nothing and the seventh toggles power mode.
                    counter++
                    if (counter == maxRetries) {
                        // Resetting before saving means the next run of taps again needs the full
                        // count to toggle.
                        counter = 0
                        preferences.saveBoolean(preferences.powerModeKey, !preferences.isPowerModeEnabled())
                        // The preference is read back after the save, so the toast reports the
                        // stored value rather than the one before the toggle.
                        if (preferences.isPowerModeEnabled()) {
                            Toaster.showToast(context, getString(R.string.power_mode_dialog_unlock))
                        } else {
                            Toaster.showToast(context, getString(R.string.power_mode_dialog_lock))
                        }
                    }
                }
            }

            else ->
                fragment.navigateSafely(
                    AboutFragmentDirections.fromAboutToWebView(
                        title = fragment.getString(R.string.label_beta_program),
                        url = fragment.getString(R.string.url_beta_program),
                        screen = Analytics.Screen.WEB_VIEW_GAZELLE_BETA_PROGRAM
                    )
                )
        }
    }
}
