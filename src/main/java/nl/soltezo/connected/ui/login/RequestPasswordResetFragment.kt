package nl.soltezo.connected.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bike.pon.connected.error.UsernameUnknownException
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Result
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import bike.pon.connected.util.setOnTextChangedListener
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.RequestPasswordResetViewModel
import nl.soltezo.connected.databinding.FragmentRequestPasswordResetBinding
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.getErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for password resets. It contains a form to input the user's email address
 * and requests a password reset for it.
 * @constructor creates an instance of [RequestPasswordResetFragment]
 */
class RequestPasswordResetFragment : Fragment() {
    private val viewModel by viewModel<RequestPasswordResetViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each call builds a fresh binding; the listeners below capture this binding, so they act
        // only on the view returned here.
        return FragmentRequestPasswordResetBinding.inflate(layoutInflater).run {
            toolbar.setOnClickListener {
                findNavController().navigateUp()
            }

            progressButton.progressButton.apply {
                setText(R.string.reset_password_heading)
                // Starts disabled and is enabled only by the text listener once the typed email
                // passes the view model's check.
                isEnabled = false
                setOnClickListener {
                    submitReset(this@run)
                }
            }

            // When text is changed on the email edit text
            emailInput.setOnTextChangedListener {
                // Store its contents in the view model
                viewModel.email = it
                // Enable the reset button if the input is a valid email
                progressButton.progressButton.isEnabled = viewModel.isEmailValid()
                // Reset the layout's error text
                emailLayout.error = null
            }

            // When enter is pressed, attempt to submit the form
            emailInput.setOnEditorActionListener { _, _, _ ->
                submitReset(this)
                // Returning true consumes the editor action so the keyboard does not handle it
                // further.
                true
            }

            // The binding and fragment are passed explicitly because the handler lives in the
            // companion object and cannot reach instance members on its own.
            val resultObserver = Observer<Result<Unit>> { result ->
                onResetResult(this, this@RequestPasswordResetFragment, result)
            }

            // Tied to the view lifecycle so the observer is removed with this binding. A result is
            // a single event: a recreated view gets only one that it has not handled yet.
            viewModel.resetResult.observe(viewLifecycleOwner, resultObserver)

            return root
        }
    }

    override fun onResume() {
        super.onResume()

        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.LOGIN_PASSWORD_RESET)
    }

    internal fun submitReset(binding: FragmentRequestPasswordResetBinding) {
        // The Enter key reaches this path even while the button is disabled, so validity is
        // checked again here.
        if (viewModel.isEmailValid()) {
            binding.run {
                // Input and button stay locked until a result arrives. This blocks duplicate
                // requests and keeps the email unchanged until the success branch reads it.
                emailInput.isEnabled = false
                progressButton.progressButton.isEnabled = false
                progressButton.progressBar.visibility = View.VISIBLE
            }
            viewModel.requestPasswordReset()
        }
    }

    internal companion object {
        fun onResetResult(
            binding: FragmentRequestPasswordResetBinding,
            fragment: RequestPasswordResetFragment,
            result: Result<Unit>?
        ) {
            // Controls are restored for every outcome, including a null result, which matches
            // neither branch below.
            binding.run {
                emailInput.isEnabled = true
                progressButton.progressButton.isEnabled = true
                progressButton.progressBar.visibility = View.INVISIBLE
            }

            when (result) {
                is Result.Success -> {
                    // Read at result time; it equals the submitted address because the input was
                    // disabled while the request ran.
                    val emailAddress = fragment.viewModel.email
                    val action = RequestPasswordResetFragmentDirections.fromRequestPasswordResetToRequestPasswordResetSuccess(
                        emailAddress
                    )
                    fragment.navigateSafely(action)
                }
                is Result.Failure -> {
                    val exception = result.exception
                    when (exception) {
                        is UsernameUnknownException -> {
                            // An unknown username is shown inline on the field. Selecting the text
                            // lets the next keystroke replace it, and typing clears this error
                            // again.
                            binding.emailLayout.error =
                                exception.getErrorMessage(fragment.requireContext())
                            binding.emailInput.selectAll()
                        }
                        else -> {
                            // Any other failure is shown as a toast instead.
                            Toaster.showException(fragment.requireContext(), exception)
                        }
                    }
                }
                null -> {}
            }
        }
    }
}
