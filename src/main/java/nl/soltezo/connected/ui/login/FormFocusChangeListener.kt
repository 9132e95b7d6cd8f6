/*
 * Updates form fields on focus changes, with branch choosing the form: 0 and 1 expect the login
 * binding and LoginFragment, any other value the support binding and SupportFragment. A target or
 * fragment of the wrong type for its branch fails the cast with ClassCastException.
 */
package nl.soltezo.connected.ui.login

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import nl.soltezo.connected.databinding.FragmentLoginBinding
import nl.soltezo.connected.databinding.FragmentSupportBinding
import nl.soltezo.connected.ui.main.more.SupportFragment

/**
 * Focus listener shared by the login and support forms; [branch] selects which form it serves.
 */
class FormFocusChangeListener(private val target: Any, private val fragment: Fragment, private val branch: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        when (branch) {
            0 -> {
                target as FragmentLoginBinding
                fragment as LoginFragment
                // Errors are set only when focus leaves the field: the layout shows the view
                // model's current username error string, or null (cleared) when there is no form
                // state or no error.
                if (!focused) {
                    target.emailInputLayout.error = fragment.viewModel.formState.value?.usernameError?.let {
                        fragment.getString(it)
                    }
                }
            }
            1 -> {
                target as FragmentLoginBinding
                fragment as LoginFragment
                if (!focused) {
                    target.passwordInputLayout.error =
                        fragment.viewModel.formState.value?.passwordError?.let {
                            fragment.getString(it)
                        }
                }
            }
            else -> {
                target as FragmentSupportBinding
                fragment as SupportFragment
                // Focus shows only the first panel; losing focus restores the second panel and
                // lower layout and hides the first.
                target.secondPanel.visibility = if (focused) View.GONE else View.VISIBLE
                target.lowerLayout.visibility = if (focused) View.GONE else View.VISIBLE
                target.firstPanel.visibility = if (focused) View.VISIBLE else View.GONE
                // The keyboard is requested for inputEdit, whichever text input gained focus; a
                // null InputMethodManager skips it.
                if (view is TextInputEditText && focused) {
                    ContextCompat.getSystemService(
                        fragment.requireContext(),
                        InputMethodManager::class.java
                    )
                        ?.showSoftInput(target.inputEdit, 0)
                }
            }
        }
    }
}
