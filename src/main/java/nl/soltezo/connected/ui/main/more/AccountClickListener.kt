/*
 * Routes clicks on the account screen by the action code fixed at construction: 0 goes back, 1
 * opens the account web view, and any other value opens account deletion.
 */
package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R

/** Click handler for [AccountFragment]; [action] selects which view was clicked. */
class AccountClickListener(
    private val accountFragment: AccountFragment,
    private val action: Int,
) : View.OnClickListener {
    /**
     * The action is fixed when the listener is built and the clicked view is ignored, so one
     * instance always does the same thing on whichever view it is attached to.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> accountFragment.findNavController().navigateUp()
            1 -> accountFragment.navigateSafely(
                AccountFragmentDirections.FromAccountToWebView(
                    accountFragment.getString(R.string.label_gazelle_account),
                    accountFragment.getString(R.string.url_my_account),
                    Analytics.Screen.WEB_VIEW_GAZELLE_ACCOUNT
                )
            )
            else -> accountFragment.navigateSafely(
                ActionOnlyNavDirections(R.id.from_account_to_delete_account)
            )
        }
    }
}
