/*
 * Handles clicks on the support screen: 0 goes back, 1 opens the issue form, 2 opens the FAQ web
 * page, and any other action opens a FAQ entry built from string resources. Every action except 0
 * logs an analytics event before navigating when analytics is available. Action 1 skips both the
 * event and the navigation when the fragment has no context.
 */
package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bike.pon.connected.data.model.Question
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logEvent
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

/** Given action catch click events, handle accordingly. **/
class SupportClickListener(
    private val supportFragment: SupportFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // DISPLAY_FAQ is shared by action 2 and the default branch, while action 1 logs
        // REPORT_ISSUE instead.
        val event = Analytics.Event.DISPLAY_FAQ
        when (action) {
            0 -> supportFragment.findNavController().navigateUp()
            1 ->
                if (supportFragment.context != null) {
                    supportFragment.getAnalyticsOrNull()?.logEvent(Analytics.Event.REPORT_ISSUE)
                    supportFragment.navigateSafely(
                        ActionOnlyNavDirections(R.id.from_support_to_issue)
                    )
                }
            2 -> {
                supportFragment.getAnalyticsOrNull()?.logEvent(event)
                supportFragment.navigateSafely(
                    SupportFragmentDirections.fromSupportToWebView(
                        supportFragment.getString(R.string.label_faq),
                        supportFragment.getString(R.string.url_faq),
                        Analytics.Screen.WEB_VIEW_FAQ
                    )
                )
            }
            else -> {
                supportFragment.getAnalyticsOrNull()?.logEvent(event)
                // The Question is assembled here rather than loaded, with an empty link list, and
                // the second navigation argument is null.
                supportFragment.navigateSafely(
                    SupportFragmentDirections.fromSupportToFaq(
                        Question(
                            supportFragment.getString(R.string.more_how_connect_works_body),
                            "about_connect",
                            "x",
                            emptyList(),
                            0,
                            supportFragment.getString(R.string.more_how_connect_works_title),
                        ),
                        null
                    )
                )
            }
        }
    }
}
