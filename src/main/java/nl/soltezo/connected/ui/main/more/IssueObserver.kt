package nl.soltezo.connected.ui.main.more

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Result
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
                // A null phone number leaves the body unchanged.
                val phone = value as String? ?: return
                val phoneNumberBody = binding.phoneNumberBody
                val text = issueFragment.getString(R.string.issue_phone_number_body, phone)
                // The clickable phrase uses the theme's primary text color
                val context = phoneNumberBody.context
                val typedValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
                // A non-zero resourceId means the attribute resolved to a color resource; otherwise
                // data holds the color itself.
                val resourceId = typedValue.resourceId
                phoneNumberBody.setClickableSpan(
                    text,
                    phone,
                    true,
                    false,
                    if (resourceId == 0) typedValue.data else ContextCompat.getColor(context, resourceId),
                    null
                )
            }
            else -> {
                // Any result first re-enables the form and hides the progress bar set on submit.
                // Success then leaves the screen, and failure shows the error under the
                // description.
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
