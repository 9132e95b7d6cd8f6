/*
 * Builds the sign-in screen and links the email and password fields to a LoginViewModel that
 * checks the form and performs the login. Two LiveData observers drive the UI. formState enables
 * the button and sets field errors. loginResult hides the progress bar, re-enables the button and
 * shows a toast on failure. attemptLogin shows progress and disables the button before it calls
 * login, and only the loginResult observer undoes that. binding is assigned in onCreateView, so
 * onResume and both observers depend on that having run first.
 */
package nl.soltezo.connected.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import bike.pon.connected.error.CredentialsInvalidException
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Result
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.getColor
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.setOnTextChangedListener
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.LoginViewModel
import nl.soltezo.connected.databinding.FragmentLoginBinding
import nl.soltezo.connected.util.getErrorMessage
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment : Fragment() {

    /**
     * The view model is taken from the host activity's scope, so its LiveData outlives this view
     * and may already hold a value when the observers attach.
     */
    internal val viewModel: LoginViewModel by sharedViewModel()

    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        binding.header.text.setText(R.string.action_sign_in_short)
        // Clearing the tint list lets the illustration keep its own colours instead of a tint.
        binding.headerImage.illustration.imageTintList = null
        binding.headerImage.illustration.setImageResource(R.drawable.login)
        binding.headerImage.illustration.adjustViewBounds = true
        binding.headerImage.illustration.scaleType = ImageView.ScaleType.CENTER_CROP

        // Each keystroke in either field checks both current values together, so formState always
        // reflects the pair as typed.
        binding.emailInput.setOnTextChangedListener {
            viewModel.validateForm(binding.emailInput.text.toString(), binding.passwordInput.text.toString())
        }
        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The error shown when focus leaves comes from the latest formState, and a null
                // error removes any error currently shown on the field.
                binding.emailInputLayout.error = viewModel.formState.value?.usernameError?.let { getString(it) }
            }
        }
        binding.passwordInput.setOnTextChangedListener {
            viewModel.validateForm(binding.emailInput.text.toString(), binding.passwordInput.text.toString())
        }
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.passwordInputLayout.error = viewModel.formState.value?.passwordError?.let { getString(it) }
            }
        }
        // Login starts only when the form is valid, so pressing Done with an empty password does
        // nothing.
        binding.passwordInput.setOnEditorActionListener { _, action, _ ->
            when (action) {
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEND -> if (viewModel.formState.value?.isDataValid == true) attemptLogin(binding)
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
        binding.loginButton.progressButton.setText(R.string.action_sign_in)
        // The button stays disabled until a formState with isDataValid set to true enables it.
        binding.loginButton.progressButton.isEnabled = false
        binding.loginButton.progressButton.setOnClickListener {
            attemptLogin(binding)
        }
        binding.registerButton.setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.actionLoginFragmentToRegistrationFragment()
            )
        }

        // Both views share one listener type, and the second argument tells them apart.
        binding.forgotCredentialsButton.setOnClickListener(LoginFragmentClickListener(this, 0))
        binding.loginDescription.setOnClickListener(LoginFragmentClickListener(this, 1))

        setupObserver()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.LOGIN)
        // This runs on every resume and does nothing when healthCard has no children.
        binding.healthCard.children.firstOrNull()?.setBackgroundColor(getColor(R.color.surface))
    }

    private fun setupObserver() {
        viewModel.formState.observe(viewLifecycleOwner, {
            // A null state is ignored.
            val loginState = it ?: return@observe
            binding.loginButton.progressButton.isEnabled = loginState.isDataValid
            // Only non-null errors are applied here, so an error already shown stays until a focus
            // change replaces it with the current value.
            loginState.usernameError?.let { error ->
                binding.emailInputLayout.error = getString(error)
            }
            loginState.passwordError?.let { error ->
                binding.passwordInputLayout.error = getString(error)
            }
        })
        viewModel.loginResult.observe(viewLifecycleOwner, { loginResult ->
            loginResult ?: return@observe
            // This reverses what attemptLogin did, whether the result is a success or a failure.
            binding.loginButton.progressBar.visibility = View.GONE
            binding.loginButton.progressButton.isEnabled = true
            when(loginResult) {
                // LoginActivity starts the main screen and finishes on success.
                is Result.Success -> {}
                is Result.Failure -> {
                    // Rejected credentials have their own message; any other error is shown inside
                    // the generic message.
                    when(loginResult.exception) {
                        is CredentialsInvalidException -> Toast.makeText(context, getString(R.string.username_password_invalid), LENGTH_SHORT).show()
                        else -> Toast.makeText(context, getString(R.string.unknown_error, loginResult.exception.getErrorMessage(requireContext())), LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * The click path does not check isDataValid again, because the button is only enabled while
     * the data is valid.
     */
    internal fun attemptLogin(binding: FragmentLoginBinding) {
        binding.loginButton.progressBar.visibility = View.VISIBLE
        binding.loginButton.progressButton.isEnabled = false
        viewModel.login(
            binding.emailInput.text.toString(),
            binding.passwordInput.text.toString()
        )
    }
}
