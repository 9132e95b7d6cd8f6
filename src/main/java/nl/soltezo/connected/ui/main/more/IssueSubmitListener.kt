/*
 * Reads the description, the optional bike and the title field, and refuses a blank description
 * with a toast. Otherwise it starts the report and locks the form until IssueObserver receives the
 * result.
 */
package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.core.view.isVisible
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.hideKeyboard
import com.google.android.material.button.MaterialButton
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentIssueBinding
import nl.soltezo.connected.util.Toaster

/**
 * Validates the description and submits the issue
 */
class IssueSubmitListener(
    private val binding: FragmentIssueBinding,
    private val adapter: IssueAdapter,
    private val submitButton: MaterialButton,
    private val issueFragment: IssueFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val description = binding.descriptionInput.text?.toString()
        // When no bike is selected, the frame number passed on is null.
        val bikeSelected = adapter.selectedItem as Bicycle?
        val bikeFrameNumber = bikeSelected?.frameNumber
        val serial = binding.titleInput.text?.toString()
        // Blank covers null, empty and whitespace-only text. In that case nothing is submitted and
        // the form stays editable.
        if (description.isNullOrBlank()) {
            Toaster.showToast(
                submitButton.context,
                issueFragment.getString(R.string.issue_description_empty)
            )
        } else {
            issueFragment.viewModel.reportIssue(description, bikeFrameNumber, serial)
            binding.descriptionLayout.error = null
            issueFragment.hideKeyboard()
            binding.descriptionInput.clearFocus()
            // The input and button stay disabled, with the progress bar visible, until
            // IssueObserver re-enables them.
            submitButton.isEnabled = false
            binding.descriptionInput.isEnabled = false
            binding.submitButton.progressBar.isVisible = true
        }
    }

}
