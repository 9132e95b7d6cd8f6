/*
 * Lets the user type the activation code on the keyboard and moves on to the result screen once a
 * valid 12-character code is confirmed. onCreateView inflates the layout, wires the input
 * listeners, raises the keyboard and draws an empty code. Each text change goes to
 * updateActivationCode, which copies the characters into the row of text views and sets whether
 * the description is visible. The editor action goes to handleEditorAction, which navigates with
 * the frameNumber from args and the typed code. The binding field is shared by all of these and
 * must be set by onCreateView before any of them runs.
 */
package nl.soltezo.connected.ui.pairing

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.isLuhnValid
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import bike.pon.connected.util.setOnTextChangedListener

import com.google.android.material.textview.MaterialTextView

import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentPairingManualActivationCodeBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.login.MultiEditorActionListener

class ActivationCodeManualPairingFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so showKeyboard, updateActivationCode and handleEditorAction
     * throw if they are called before the view is created.
     */
    lateinit var binding: FragmentPairingManualActivationCodeBinding
    /**
     * Read lazily from the fragment's arguments, and used only when navigating to the result
     * screen.
     */
    val args: ActivationCodeManualPairingFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the passed inflater, and does not
        // attach the view to the container.
        binding = FragmentPairingManualActivationCodeBinding.inflate(layoutInflater)

        with(binding) {
            illustrationHeader.illustration.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_frame))
            codeInput.apply {
                setOnTextChangedListener { updateActivationCode(it) }
                // Index 3 dispatches to handleEditorAction
                setOnEditorActionListener(MultiEditorActionListener(this, this@ActivationCodeManualPairingFragment, 3))
            }
            // Index 17 dispatches to showKeyboard
            activationCodeSection.root.setOnClickListener(MultiClickListener(this@ActivationCodeManualPairingFragment, 17))
            // The input takes focus first, so the forced soft keyboard opens for this field.
            showKeyboard()
            // Renders the initial state. Every slot shows '_', and the description is hidden
            // because length 0 is not 12.
            updateActivationCode("")
        }
        return binding.root
    }

    fun showKeyboard() {
        binding.codeInput.requestFocus()

        activity?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
            (service as? InputMethodManager)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /**
     * Only MaterialTextView children of the section count as slots. For example, "4821" on twelve
     * slots shows 4, 8, 2, 1 and then eight '_'. Characters beyond the last slot are not shown.
     */
    fun updateActivationCode(code: String) {
        (binding.activationCodeSection.root.children.filterIsInstance<MaterialTextView>()).forEachIndexed { index, textView ->
            val char = code.getOrNull(index) ?: '_'
            textView.text = char.toString()
        }
        // The message only shows for a complete code that fails validation
        if (code.length != 12 || code.isLuhnValid()) {
            binding.descriptionText.visibility = View.INVISIBLE
        } else {
            binding.descriptionText.visibility = View.VISIBLE
        }
    }

    /**
     * Navigates only for IME_ACTION_DONE with exactly 12 characters that pass isLuhnValid. It then
     * returns false. Any other action, or an 11-character or failing code, returns true without
     * navigating.
     */
    fun handleEditorAction(
        editText: EditText,
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean =
        if (actionId == EditorInfo.IME_ACTION_DONE && editText.text.toString().let { it.length == 12 && it.isLuhnValid() }) {
            // Reads the text again for the navigation arguments. It is the same string that passed
            // the check above.
            val code = editText.text.toString()
            val frameNumber = this.args.frameNumber
            navigateSafely(ActivationCodeManualPairingFragmentDirections.fromManualActivationCodeToResult(frameNumber, code))
            false
        } else {
            true
        }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, but only when analytics is available.
        getAnalyticsOrNull()?.run { logScreenView(Analytics.Screen.PAIRING_ACTIVATION_CODE_KEYBOARD) }
    }
}
