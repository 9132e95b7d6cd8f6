/*
 * Builds the Account screen. It sets the static labels, attaches click listeners to the toolbar
 * and buttons, and binds the name and email LiveData from AccountViewModel to the layout through
 * AccountTextObserver. The logout button gets a DispatchingClickListener that also holds the
 * binding. confirmLogout, whose last two parameters match DialogInterface.OnClickListener's
 * onClick, disables that button, shows progress and then logs out on a background coroutine after
 * turning off credential auto sign-in. A screen view is logged to analytics on each resume.
 */
package nl.soltezo.connected.ui.main.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import com.google.android.gms.auth.api.credentials.Credentials
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.AccountViewModel
import nl.soltezo.connected.databinding.FragmentAccountBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : Fragment() {

    /**
     * Koin scopes this view model to the fragment, so it is kept across configuration changes.
     */
    private val viewModel: AccountViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAccountBinding.inflate(inflater, container, false)
        // The indexes passed to AccountClickListener are 0 for the toolbar, 1 for the copy-logcat
        // button and 2 for delete account.
        binding.toolbar.setOnClickListener(AccountClickListener(this, 0))
        binding.username.divider.visibility = View.GONE
        binding.username.subtitle.setText(R.string.title_nick_name)
        binding.email.subtitle.setText(R.string.email)
        binding.logcatInfo.text.setText(R.string.logcat_info)
        binding.logcatInfo.label.setText(R.string.logcat_label)
        binding.logcatInfo.positiveButton.visibility = View.VISIBLE
        binding.logcatInfo.positiveButton.setIconResource(R.drawable.ic_cntr_connected_logo_icon)
        binding.logcatInfo.positiveButton.setText(R.string.copy_logcat_to_clipboard)
        binding.logcatInfo.positiveButton.setOnClickListener(AccountClickListener(this, 1))
        binding.logout.progressButton.setText(R.string.logout)
        // Logout uses a different listener, which receives the binding as well as the fragment,
        // with index 6.
        binding.logout.progressButton.setOnClickListener(DispatchingClickListener(this, binding, 6))
        binding.deleteMyAccount.progressButton.setText(R.string.title_delete_acccount)
        binding.deleteMyAccount.progressButton.setOnClickListener(AccountClickListener(this, 2))
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so
        // no update reaches a binding whose view is gone. Index 1 is for the name and 0 for the
        // email.
        viewModel.accountName.observe(viewLifecycleOwner, AccountTextObserver(binding, 1))
        viewModel.accountEmail.observe(viewLifecycleOwner, AccountTextObserver(binding, 0))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A null analytics instance skips logging; running in onResume logs on every return to the
        // screen.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_ACCOUNT)
    }

    companion object {
        /**
         * JvmStatic makes this a real static method on AccountFragment, callable from Java without
         * going through Companion.
         */
        @JvmStatic
        fun confirmLogout(
            binding: FragmentAccountBinding,
            fragment: AccountFragment,
            dialog: DialogInterface,
            which: Int,
        ) {
            // Disabling the button first stops further taps from firing while the logout runs, and
            // the progress bar shows that work is in progress.
            binding.logout.progressButton.isEnabled = false
            binding.logout.progressBar.visibility = View.VISIBLE
            // GlobalScope is not tied to the fragment's lifecycle, so the logout keeps running
            // after the fragment is destroyed. If the fragment is detached, activity is null and
            // only the auto sign-in step is skipped.
            GlobalScope.launch(block = {
                // Turn off credential auto sign-in before logging out
                fragment.activity?.let { Credentials.getClient(it).disableAutoSignIn() }
                fragment.viewModel.accountRepository.logout()
            })
        }
    }
}
