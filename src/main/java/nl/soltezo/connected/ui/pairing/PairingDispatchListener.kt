/*
 * Turns results from several screens into navigation, toasts and finishes. The kind picks both the
 * branch and the type that target is cast to. Kinds 0 and 1 take a returned code as an activity
 * result and navigate onward. Kinds 2 to 5 observe a Result<Boolean> and react to success or
 * failure. Any other kind observes a Boolean that decides whether widget setup shows bicycles or
 * sends the user to log in. onActivityResult does nothing for kinds it has no branch for, but in
 * onChanged those kinds land in the widget branch.
 */
package nl.soltezo.connected.ui.pairing

import android.animation.ValueAnimator
import android.content.Intent
import android.view.MenuItem
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bike.pon.connected.error.CredentialsInvalidException
import bike.pon.connected.error.EmailAddressInvalidException
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.Result
import bike.pon.connected.util.navigateSafely
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ActivityWidgetGeneralBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.report_theft.CancelTheftActivity
import nl.soltezo.connected.ui.report_theft.ReportTheftConfirmationFragment
import nl.soltezo.connected.ui.shared.BaseActivity
import nl.soltezo.connected.ui.shared.ExplanationFragment
import nl.soltezo.connected.ui.shared.TranslationUpdateListener
import nl.soltezo.connected.ui.shared.WebViewFragment
import nl.soltezo.connected.ui.splash.SplashActivity
import nl.soltezo.connected.ui.widget.WidgetBicycleConfigActivity
import nl.soltezo.connected.util.Toaster

// Shared callback whose behaviour is selected by [kind]; [target] is the owning screen.
class PairingDispatchListener(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<Any?>,
    Observer<Any?>, Toolbar.OnMenuItemClickListener {

    /**
     * In both branches a null code means nothing came back, so the screen stays where it is.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ActivationCodePairingFragment
                result as String?
                result?.let { code ->
                    fragment.navigateSafely(
                        ActivationCodePairingFragmentDirections.fromActivationCodeToResult(
                            fragment.args.frameNumber,
                            code
                        )
                    )
                }
            }
            1 -> {
                val fragment = target as FrameNumberPairingFragment
                result as String?
                result?.let { code ->
                    fragment.navigateSafely(
                        BluetoothPairingFragmentDirections.fromBluetoothToActivationCode(
                            code
                        )
                    )
                }
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as InsurerPairingFragment
                val result = value as Result<Boolean>?
                if (result is Result.Failure) {
                    // Only a failure shows its exception first. The activity finishes after every
                    // value, including null and success.
                    Toaster.showException(fragment.requireContext(), result.exception)
                }
                fragment.activity?.finish()
            }
            3 -> {
                val fragment = target as ResultPairingFragment
                val result = value as Result<Boolean>?
                val id = fragment.pairingCode
                // Without a pairingCode there is nothing to hand to insurer selection, so the
                // activity closes. With one, even a failed result moves on to insurer selection
                // after a toast.
                if (id == null) {
                    fragment.activity?.finish()
                } else {
                    if (result is Result.Failure) {
                        Toaster.showToast(fragment.context, fragment.getString(R.string.insurer_not_throughapi))
                    }
                    fragment.navigateSafely(
                        ResultPairingFragmentDirections
                            .fromResultToSelectInsurer(id)
                    )
                }
            }
            4 -> {
                val fragment = target as CancelTheftActivity
                val result = value as Result<Boolean>?
                if (result is Result.Failure) {
                    Toaster.showToast(
                        fragment,
                        fragment.getString(R.string.error_cancel_theft) + " " +
                            fragment.getString(R.string.toast_try_again)
                    )
                }
                fragment.finish()
            }
            5 -> {
                val fragment = target as ReportTheftConfirmationFragment
                val result = value as Result<Boolean>?
                if (result is Result.Success) {
                    Toaster.showToast(fragment.activity, fragment.getString(R.string.theft_reported))
                } else if (result is Result.Failure) {
                    Toaster.showToast(
                        fragment.context,
                        fragment.getString(R.string.error_report_theft) + " " +
                            fragment.getString(R.string.toast_try_again)
                    )
                }
                // Pops the whole report flow (introduction inclusive) after any result. A null
                // result shows no toast.
                fragment.findNavController()
                    .popBackStack(R.id.reportTheftIntroductionFragment, true)
            }
            else -> {
                val fragment = target as WidgetBicycleConfigActivity
                val showBicycles = value as Boolean?
                if (showBicycles != null) {
                    // Bicycles are shown only when the flag is true and the account is logged in.
                    // False or logged out both open the splash screen and close this activity.
                    if (showBicycles && fragment.accountViewModel.accountRepository.isLoggedIn()) {
                        // The bicycle observer and the add button are wired to this binding before
                        // it becomes the content view, so the first list update already has views
                        // to fill.
                        val binding = ActivityWidgetGeneralBinding.inflate(fragment.layoutInflater)
                        fragment.viewModel.bicycles.observe(
                            fragment,
                            CallbackDispatcher(fragment, binding, 25)
                        )
                        binding.addBicycle.setOnClickListener(MultiClickListener(fragment, 25))
                        fragment.setContentView(binding.root)
                    } else {
                        val loginIntent = Intent(fragment, SplashActivity::class.java)
                        fragment.startActivity(loginIntent)
                        fragment.finish()
                    }
                }
            }
        }
    }

    /**
     * Ignores kind and always returns true, which marks the item as handled. The fragment's own
     * handler decides what the item does.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as ExplanationFragment
        fragment.onMenuItemSelected(item)
        return true
    }

}
