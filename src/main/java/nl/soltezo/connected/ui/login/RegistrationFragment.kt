/*
 * Runs the sign-up form. Every edit to any of the five inputs sends all their text to the shared
 * RegistrationViewModel, whose formState decides whether the sign-up button is enabled and which
 * field errors are cleared. A field's error message appears only when that field loses focus. The
 * button needs both a valid form state and the terms switch turned on; tapping it disables it and
 * calls register with four of the values. Each registerResult reapplies the form state and goes to
 * a dispatcher. A link in the agreement text opens the privacy policy through the navigation
 * directions.
 */
package nl.soltezo.connected.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.setOnTextChangedListener
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.RegistrationViewModel
import nl.soltezo.connected.databinding.FragmentRegistrationBinding
import nl.soltezo.connected.util.Constants
import nl.soltezo.connected.util.setClickableSpan
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegistrationFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so this instance, with its form and
     * result state, is shared with the activity's other fragments.
     */
    internal val viewModel by sharedViewModel<RegistrationViewModel>()

    /**
     * Set at the start of onCreateView, and every method below reads it, so none of them may run
     * before the view is created.
     */
    internal lateinit var binding: FragmentRegistrationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentRegistrationBinding.inflate(layoutInflater).also { binding -> this.binding = binding }
        .also { binding ->
            binding.toolbar.setOnClickListener { activity?.onBackPressed() }
            // Each field re-validates while typing and shows its error once it loses focus
            binding.firstNameInput.setOnTextChangedListener { validateForm() }
            binding.firstNameInput.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) showFirstError() }
            binding.lastNameInput.setOnTextChangedListener { validateForm() }
            binding.lastNameInput.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) showSecondError() }
            binding.emailInput.setOnTextChangedListener { validateForm() }
            binding.emailInput.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) showThirdError() }
            binding.emailConfirmationInput.setOnTextChangedListener { validateForm() }
            binding.emailConfirmationInput.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) showConfirmationError() }
            binding.passwordInput.setOnTextChangedListener { validateForm() }
            binding.passwordInput.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) showFourthError() }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // action still runs after revalidating.
            binding.passwordInput.setOnEditorActionListener { _, _, _ ->
                validateForm()
                false
            }

            with(binding.progressButton) {
                // Starts disabled and stays so until a valid form state arrives and the terms
                // switch is on.
                progressButton.isEnabled = false
                progressButton.setText(R.string.sign_up)

                progressButton.setOnClickListener {
                    // Disabled on tap so repeated taps cannot send another register call.
                    // applyFormState turns it back on when registerResult is delivered, if the
                    // form is still valid and the terms are accepted.
                    progressButton.isEnabled = false
                    viewModel.register(
                        firstname = binding.firstNameInput.text.toString(),
                        lastname = binding.lastNameInput.text.toString(),
                        username = binding.emailInput.text.toString(),
                        password = binding.passwordInput.text.toString()
                    )
                }
            }

            val termsSpan = getString(R.string.label_registration_agreement)
            val policySpan = getString(R.string.label_registration_privacy_policy)
            binding.agreementText.setClickableSpan(termsSpan, policySpan, true, true,
                ContextCompat.getColor(requireContext(), R.color.ocean_blue)) {
                // Opens a web view of the privacy policy URL, titled with the privacy policy
                // string and tagged with its own analytics screen.
                findNavController().navigate(
                    RegistrationFragmentDirections.fromRegistrationToWebView(
                        getString(R.string.privacy_policy),
                        Constants.privacyPolicyUrl,
                        Analytics.Screen.LOGIN_REGISTRATION_PRIVACY
                    )
                )
            }
            binding.termsSwitch.setOnCheckedChangeListener { _, _ ->
                viewModel.formState.value?.let {
                    binding.progressButton.progressButton.isEnabled =
                        it.isDataValid && binding.termsSwitch.isChecked
                }
            }

            viewModel.formState.observe(viewLifecycleOwner) {
                applyFormState()
            }

            // Runs on every result, success or refusal, so the button's enabled state is
            // recomputed from the current form state and the terms switch.
            viewModel.registerResult.observe(viewLifecycleOwner) {
                applyFormState()
            }
            // Hides the progress; a refused sign-up says why, on its field or in a toast.
            viewModel.registerResult.observe(viewLifecycleOwner, CallbackDispatcher(binding, this, 4))
        }.root

    /**
     * Sends all five raw texts, including the email confirmation, which is never passed to
     * register and is used only for validation. The outcome is read back through formState.
     */
    internal fun validateForm() {
        viewModel.onRegistrationDataChanged(
            binding.firstNameInput.text.toString(),
            binding.lastNameInput.text.toString(),
            binding.emailInput.text.toString(),
            binding.emailConfirmationInput.text.toString(),
            binding.passwordInput.text.toString()
        )
    }

    /**
     * Only clears errors: a field whose state has no error loses its message at once, but a new
     * error is shown only by that field's show method when it loses focus. With no form state it
     * returns early and leaves the button as it is.
     */
    internal fun applyFormState() {
        val state = viewModel.formState.value ?: return
        binding.progressButton.progressButton.isEnabled = state.isDataValid && binding.termsSwitch.isChecked

        if (state.firstNameError == null) {
            binding.firstNameLayout.error = null
        }
        if (state.lastNameError == null) {
            binding.lastNameLayout.error = null
        }
        if (state.usernameError == null) {
            binding.emailLayout.error = null
        }
        if (state.usernameConfirmationError == null) {
            binding.emailConfirmationLayout.error = null
        }
        if (state.passwordError == null) {
            binding.passwordLayout.error = null
        }
    }

    /**
     * Revalidates, then shows the first-name error resource from formState, or clears the error
     * when there is none. The other show methods do the same for their own field.
     */
    internal fun showFirstError() {
        validateForm()
        binding.firstNameLayout.error =
            viewModel.formState.value?.firstNameError?.let { firstNameError -> getString(firstNameError) }
    }

    internal fun showSecondError() {
        validateForm()
        binding.lastNameLayout.error =
            viewModel.formState.value?.lastNameError?.let { lastNameError -> getString(lastNameError) }
    }
    
    internal fun showThirdError() {
        validateForm()
        binding.emailLayout.error =
            viewModel.formState.value?.usernameError?.let { emailError -> getString(emailError) }
    }

    private fun showConfirmationError() {
        validateForm()
        binding.emailConfirmationLayout.error =
            viewModel.formState.value?.usernameConfirmationError?.let { confirmationError -> getString(confirmationError) }
    }
    
    internal fun showFourthError() {
        validateForm()
        binding.passwordLayout.error =
            viewModel.formState.value?.passwordError?.let { passwordError -> getString(passwordError) }
    }

    /**
     * Logs the registration screen view on every resume, including the return from the privacy
     * policy web view. Nothing is logged when no analytics instance is available.
     */
    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.LOGIN_REGISTRATION)
    }
}
