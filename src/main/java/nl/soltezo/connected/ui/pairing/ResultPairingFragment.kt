package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Analytics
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
    private var pairingCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater).apply {
            inputLayout.hint = getString(R.string.pairing_result_prompt)
            illustrationHeader.apply {
                progressBar.visibility = View.VISIBLE
            }
            progressButton.apply {
                submitButton.visibility = View.VISIBLE
                // Enabled only once pairResult reports success, so no nickname can be sent without
                // a pairing code.
                submitButton.isEnabled = false
                submitButton.setText(R.string.pairing_submit_button)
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
            progressButton.submitButton.setOnClickListener { submitCode(this) }
        }
        // Only a success swaps the spinner for the illustration and enables submit; a failure
        // leaves the screen unchanged.
        viewModel.pairResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                pairingCode = result.getOrNull()
                binding.apply {
                    illustrationHeader.progressBar.visibility = View.INVISIBLE
                    illustrationHeader.illustration.visibility = View.VISIBLE
                    progressButton.submitButton.isEnabled = true
                }
            }
        }
        viewModel.nicknameResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // The frame number is passed on as the bicycleId argument of the next screen.
                findNavController().navigate(
                    ResultPairingFragmentDirections.actionResultToSelectInsurer(
                        args.frameNumber
                    )
                )
            }
        }
        // Runs every time the view is created, so recreating the view starts pairing again.
        viewModel.pair(args.activationCode, args.frameNumber)
        return binding.root
    }

    private fun submitCode(binding: TemplateFlowBinding) {
        pairingCode?.let { pairingCode ->
            val nickname = binding.inputText.text.toString()
            if (nickname.isNotBlank()) {
                viewModel.setNickname(pairingCode, nickname)
                binding.apply {
                    // Back to the loading state with submit disabled, blocking repeat submits
                    // until nicknameResult arrives.
                    illustrationHeader.progressBar.visibility = View.VISIBLE
                    illustrationHeader.illustration.visibility = View.INVISIBLE
                    progressButton.submitButton.isEnabled = false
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
