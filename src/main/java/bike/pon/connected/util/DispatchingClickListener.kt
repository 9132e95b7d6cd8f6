/*
 * Routes a view click to one of many screen actions, chosen by an integer type, with two untyped
 * values whose meaning depends on that type. Each branch casts the two values to the types it
 * expects, so the creator must pass a matching pair in the right order: some branches take the
 * host first and others the binding first. A mismatch throws ClassCastException only when the
 * click happens. Branches call a method on the host, open a confirmation dialog handled by
 * DialogActionListener, or put the UI into a busy state and then ask a view model to start work.
 */
package bike.pon.connected.util

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.Link
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.Question
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ActivityWhatsNewBinding
import nl.soltezo.connected.databinding.FragmentAccountBinding
import nl.soltezo.connected.databinding.FragmentBicycleDetailBinding
import nl.soltezo.connected.databinding.FragmentLoginBinding
import nl.soltezo.connected.databinding.FragmentRequestPasswordResetBinding
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.databinding.ViewIconButtonBinding
import nl.soltezo.connected.databinding.ViewProgressButtonBinding
import nl.soltezo.connected.ui.login.LoginFragment
import nl.soltezo.connected.ui.login.RequestPasswordResetFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailFragment
import nl.soltezo.connected.ui.main.bicycle.DialogActionListener
import nl.soltezo.connected.ui.main.bicycle.RoadsideAssistanceFragment
import nl.soltezo.connected.ui.main.map.MapFragment
import nl.soltezo.connected.ui.main.more.AccountFragment
import nl.soltezo.connected.ui.main.more.DeleteAccountFragment
import nl.soltezo.connected.ui.main.more.FAQAdapter
import nl.soltezo.connected.ui.main.more.FAQFragment
import nl.soltezo.connected.ui.main.more.SupportFragment
import nl.soltezo.connected.ui.main.notifications.BasicNotificationFragment
import nl.soltezo.connected.ui.pairing.ResultPairingFragment
import nl.soltezo.connected.ui.report_theft.CancelTheftActivity
import nl.soltezo.connected.ui.report_theft.ReportTheftConfirmationFragment
import nl.soltezo.connected.ui.whats_new.WhatsNewActivity

/**
 * A [View.OnClickListener] that dispatches a click to one of several screens, selected by [type].
 */
class DispatchingClickListener(
    private val firstValue: Any?,
    private val secondValue: Any?,
    private val type: Int
) : View.OnClickListener {

    /**
     * The view is only used by type 12 and may be null here.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Because of type erasure this cast only checks that the value is a Function1, not
                // its parameter type.
                @Suppress("UNCHECKED_CAST")
                val action = firstValue as Function1<Any?, Unit>
                val viewHolder = secondValue as RecyclerView.ViewHolder
                // The position can be RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound, and the action receives that value unchanged.
                action.invoke(viewHolder.bindingAdapterPosition)
            }
            // Login
            1 -> {
                val loginFragment = firstValue as LoginFragment
                val binding = secondValue as FragmentLoginBinding
                loginFragment.attemptLogin(binding)
            }
            // RequestPasswordResetFragment
            2 -> {
                val fragment = firstValue as RequestPasswordResetFragment
                val binding = secondValue as FragmentRequestPasswordResetBinding
                fragment.submitReset(binding)
            }
            // BicycleDetailFragment
            3 -> {
                val fragment = firstValue as BicycleDetailFragment
                val binding = secondValue as FragmentBicycleDetailBinding

                // requireContext throws IllegalStateException if the fragment is not attached. A
                // null negative listener only dismisses the dialog, so only the positive button
                // leads to unregistering.
                AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle(R.string.dialog_title_unregister_bike)
                    setMessage(R.string.dialog_info_unregister_bike)
                    setNegativeButton(R.string.dialog_button_dismiss, null)
                    setPositiveButton(R.string.dialog_button_unregister,
                        DialogActionListener(
                            binding,
                            fragment,
                            0
                        )
                    )
                }.show()
            }
            // RoadsideAssistanceFragment
            4 -> {
                val fragment = firstValue as RoadsideAssistanceFragment
                val binding = secondValue as TemplateFlowBinding

                // The stored value is the inverse of the switch: a checked switch turns the
                // explanation off, for example isChecked true stores false.
                fragment.preferences.setExplanationEnabled(
                    Explanation.ROADSIDE_ASSISTANCE,
                    !binding.firstSwitch.isChecked
                )

                // Pass the insurer back as a fragment result
                val bundle =
                    bundleOf("insurer" to fragment.args.insurer)
                // The result is set before popping, so the screen that listens on this key
                // receives the insurer when it becomes active again.
                fragment.setFragmentResult(
                    "RoadsideAssistanceInsurerFragmentKey",
                    bundle
                )

                // Close fragment
                fragment.findNavController().popBackStack()
            }
            // MapFragment
            5 -> {
                val binding = firstValue as ViewIconButtonBinding
                val fragment = secondValue as MapFragment

                // Progress is shown and the button disabled before the selected dealer is set as my
                // dealer, so repeated taps start no extra requests. Alpha 0 hides the icon while
                // keeping its space.
                binding.progressBar.isVisible = true
                binding.button.isEnabled = false
                binding.button.icon.alpha = 0

                // This branch does not restore the button or hide the progress bar, so that has to
                // happen wherever the outcome of setMyDealer is observed.
                fragment.mapViewModel.setMyDealer(true)
            }
            // AccountFragment
            6 -> {
                val fragment = firstValue as AccountFragment
                val binding = secondValue as FragmentAccountBinding

                // A detached fragment has no context, so the click then does nothing.
                fragment.context?.let {
                    val logoutDialog: AlertDialog = MaterialAlertDialogBuilder(it).apply {
                        setTitle(R.string.dialog_title_logout)
                        setMessage(R.string.dialog_info_logout)
                        setNegativeButton(R.string.dialog_button_dismiss, null)
                        setPositiveButton(
                            R.string.dialog_button_logout,
                            DialogActionListener(binding, fragment, 1))
                    }.create()

                    logoutDialog.show()
                }
            }
            // DeleteAccountFragment
            7 -> {
                val binding = firstValue as TemplateFlowBinding
                val fragment = secondValue as DeleteAccountFragment

                // The switch is disabled as well, so the input cannot change while the deletion
                // runs.
                binding.firstSwitch.isEnabled = false
                binding.progressButton.progressButton.isEnabled = false
                binding.progressButton.progressBar.isVisible = true

                fragment.viewModel.deleteAccount()
            }
            // FAQAdapter
            8 -> {
                val adapter = firstValue as FAQAdapter
                val question = secondValue as Question
                // The adapter gets the question bound to this listener, not a position, so the
                // click still targets that question even if the list shifts.
                adapter.onItemClick(question)
            }
            // FAQFragment
            9 -> {
                val fragment = firstValue as FAQFragment
                val questionId = secondValue as String
                // Only the id is passed, and the view model looks up the FAQ itself.
                fragment.viewModel.getFaq(questionId)
            }
            // FAQFragment: link
            10 -> {
                (firstValue as FAQFragment).openLink(secondValue as Link)
            }
            // SupportFragment: call manufacturer
            11 -> {
                val fragment = firstValue as SupportFragment
                // As in type 0, only the ActivityResultLauncher class is checked, not its String
                // input type.
                @Suppress("UNCHECKED_CAST")
                val resultLauncher = secondValue as ActivityResultLauncher<String>
                // With no analytics instance the event is skipped but the permission request still
                // runs. The event is logged per tap, before the permission outcome is known.
                fragment.getAnalyticsOrNull()?.logEvent(Analytics.Event.CALL_MANUFACTURER)
                // The outcome goes to the callback the launcher was registered with, so the call
                // itself starts there, not here.
                resultLauncher.launch(Manifest.permission.CALL_PHONE)
            }
            // BasicNotificationFragment
            12 -> {
                val fragment = firstValue as BasicNotificationFragment
                val link = secondValue as Link
                // The clicked view is forwarded and may be null.
                fragment.onLinkClick(link, view)
            }
            // NotificationAdapter
            13 -> {
                // This unchecked function cast is not verified until invoke runs.
                @Suppress("UNCHECKED_CAST")
                val clickListener = firstValue as (Notification) -> Unit
                val notification = secondValue as Notification
                clickListener.invoke(notification)
            }
            // ResultPairingFragment
            14 -> {
                val fragment = firstValue as ResultPairingFragment
                val binding = secondValue as TemplateFlowBinding

                // Without a pairing code there is nothing to submit, so the host activity is
                // closed instead. If the fragment has no activity, nothing happens.
                if (fragment.pairingCode == null) {
                    fragment.activity?.finish()
                } else {
                    fragment.submitCode(binding)
                }
            }
            // CancelTheftActivity
            15 -> {
                val binding = firstValue as ViewProgressButtonBinding
                val activity = secondValue as CancelTheftActivity

                // The button is disabled before the request so repeated taps do not start another
                // cancellation.
                binding.progressButton.isEnabled = false
                binding.progressBar.isVisible = true

                activity.viewModel.cancelTheft()
            }
            // ReportTheftConfirmationFragment
            16 -> {
                val binding = firstValue as ViewProgressButtonBinding
                val fragment = secondValue as ReportTheftConfirmationFragment

                // Same busy state as type 15, set before the request starts.
                binding.progressButton.isEnabled = false
                binding.progressBar.isVisible = true

                fragment.viewModel.reportTheft()
            }
            // WhatsNewActivity
            else -> {
                val binding = firstValue as ActivityWhatsNewBinding
                val activity = secondValue as WhatsNewActivity

                // Pages are numbered from zero, so with three content items page 2 is the last one
                // and finishes the activity. On pages 0 and 1 the pager moves to the next page.
                if (binding.pager.currentItem == activity.args.content.size - 1) {
                    activity.finish()
                    // Called after finish, this sets the exit animation: 0 gives no enter
                    // animation for the revealed screen, and fade_out fades out the closing one.
                    activity.overridePendingTransition(0, android.R.anim.fade_out)
                } else {
                    binding.pager.currentItem = binding.pager.currentItem + 1
                }
            }
        }
    }
}
