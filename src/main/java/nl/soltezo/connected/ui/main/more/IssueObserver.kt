/*
 * Reacts to the issue screen's LiveData. Action 0 turns the phone number into a tappable phrase in
 * the body text. Any other action handles the submit result: it unlocks the form, then leaves the
 * screen on success or shows the error under the description field on failure.
 */
package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Result
import bike.pon.connected.util.getThemeColor
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentIssueBinding
import nl.soltezo.connected.util.getErrorMessage
import nl.soltezo.connected.util.setClickableSpan

/** Observes the phone number (action 0) or the submit result (other actions) of [IssueFragment]. */
class IssueObserver(
    private val binding: FragmentIssueBinding,
    private val issueFragment: IssueFragment,
    private val action: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                // A null number leaves the text unchanged, while a non-null value that is not a
                // String throws ClassCastException.
                val phone = value as String? ?: return
                val phoneNumberBody = binding.phoneNumberBody
                val text = issueFragment.getString(R.string.issue_phone_number_body, phone)
                // The clickable phrase uses the theme's primary text color
                phoneNumberBody.setClickableSpan(
                    text,
                    phone,
                    true,
                    false,
                    phoneNumberBody.context.getThemeColor(android.R.attr.textColorPrimary),
                    null
                )
            }
            else -> {
                val result = value as Result<*>?
                binding.descriptionInput.isEnabled = true
                binding.submitButton.progressButton.isEnabled = true
                binding.submitButton.progressBar.visibility = View.INVISIBLE
                if (result is Result.Success<*>) {
                    issueFragment.findNavController().navigateUp()
                } else if (result is Result.Failure) {
                    binding.descriptionLayout.error =
                        result.exception.getErrorMessage(issueFragment.requireContext())
                }
            }
        }
    }
}
