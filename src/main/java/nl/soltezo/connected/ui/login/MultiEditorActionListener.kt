/*
 * Handles the keyboard action key for several input screens, picking the behaviour by mode and
 * casting binding and owner to what that mode expects. Returning false lets the framework run its
 * own handling of the action afterwards, while returning true marks the action as consumed.
 */
package nl.soltezo.connected.ui.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import nl.soltezo.connected.databinding.FragmentLoginBinding
import nl.soltezo.connected.databinding.FragmentRequestPasswordResetBinding
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailNicknameFragment
import nl.soltezo.connected.ui.pairing.ActivationCodeManualPairingFragment
import nl.soltezo.connected.ui.pairing.ResultPairingFragment

import androidx.navigation.fragment.findNavController

class MultiEditorActionListener(val binding: Any, val owner: Any, val mode: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // In modes 0 to 3, binding is a view binding or an edit text and owner is a fragment. The
        // last branch, which takes every other mode, swaps the roles: binding holds the
        // ResultPairingFragment and owner holds the flow template binding.
        when (mode) {
            0 -> {
                val binding = binding as FragmentLoginBinding
                val owner = owner as LoginFragment

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.emailInput.clearFocus()
                    // Focus is cleared either way, but login is skipped when the form state is
                    // null or its data is not valid.
                    owner.viewModel.formState.value?.let { loginState ->
                        if (loginState.isDataValid) {
                            owner.attemptLogin(binding)
                        }
                    }
                }
                return false
            }

            1 -> {
                val binding = binding as FragmentRequestPasswordResetBinding
                val owner = owner as RequestPasswordResetFragment

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.emailInput.clearFocus()
                    // The reset is submitted on Done without checking any form state in this
                    // branch.
                    owner.submitReset(binding)
                }
                return false
            }

            2 -> {
                val input = binding as TextInputEditText
                val owner = owner as BicycleDetailNicknameFragment

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A null or whitespace-only nickname keeps the screen open. The return of true
                    // below consumes every action in this mode, whether or not it is Done.
                    if (!input.text.isNullOrBlank()) {
                        owner.findNavController().navigateUp()
                    }
                }
                return true
            }

            3 -> {
                // The fragment decides both how the action is handled and whether it counts as
                // consumed.
                return (owner as ActivationCodeManualPairingFragment).handleEditorAction(
                    binding as EditText, view, actionId, event
                )
            }

            else -> {
                val fragment = binding as ResultPairingFragment
                val template = owner as TemplateFlowBinding

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.submitCode(template)
                }
                return true
            }
        }
    }
}
