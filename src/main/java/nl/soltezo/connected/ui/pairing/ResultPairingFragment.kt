package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.PairingViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.login.MultiEditorActionListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResultPairingFragment : Fragment() {

    private val args: ResultPairingFragmentArgs by navArgs()
    private val viewModel: PairingViewModel by sharedViewModel()
    /**
     * Stays null until a pairing succeeds; submitCode does nothing while it is null.
     */
    internal var pairingCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater).apply {
            inputLayout.hint = getString(R.string.pairing_result_prompt)
            header.apply {
                progressBar.visibility = View.VISIBLE
            }
            progressButton.apply {
                progressButton.visibility = View.VISIBLE
                // Enabled only once pairResult arrives; without a pairing code the button closes
                // the screen.
                progressButton.isEnabled = false
                progressButton.setText(R.string.pairing_submit_button)
            }
            // Set maximum number of characters allowed
            inputText.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    resources.getInteger(R.integer.big_name_text_char_limit)
                )
            )
            inputText.setOnEditorActionListener(
                MultiEditorActionListener(this@ResultPairingFragment, this, 4)
            )
            progressButton.progressButton.setOnClickListener(DispatchingClickListener(this@ResultPairingFragment, this, 14))
        }
        // Either result swaps the spinner for the outcome and enables the button; a success also
        // shows the nickname field.
        viewModel.pairResult.observe(viewLifecycleOwner, CallbackDispatcher(binding, this, 20))
        // The pairing id is passed on as the bicycleId argument of the insurer screen.
        viewModel.nicknameResult.observe(viewLifecycleOwner, PairingDispatchListener(this, 3))
        // The view model is shared with the activity, so a recreated view does not pair again.
        if (viewModel.pairResult.value == null) viewModel.pair(args.activationCode, args.frameNumber)
        return binding.root
    }

    internal fun submitCode(binding: TemplateFlowBinding) {
        pairingCode?.let { pairingCode ->
            val nickname = binding.inputText.text.toString()
            if (nickname.isNotBlank()) {
                viewModel.setNickname(pairingCode, nickname)
                binding.apply {
                    // Back to the loading state with submit disabled, blocking repeat submits
                    // until nicknameResult arrives.
                    header.progressBar.visibility = View.VISIBLE
                    header.illustration.visibility = View.INVISIBLE
                    progressButton.progressButton.isEnabled = false
                }
            } else {
                // A blank nickname is never sent; the field shows an error instead.
                binding.inputText.error = getString(R.string.my_bicycles_name_empty_error_message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.PAIRING_RESULT)
    }
}
