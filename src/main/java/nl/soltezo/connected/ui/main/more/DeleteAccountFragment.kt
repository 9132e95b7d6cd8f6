/*
 * Shows the account-deletion screen: a warning, a confirmation switch and a delete button that
 * stays disabled until the switch is checked. Pressing the button disables it and calls
 * deleteAccount on the AccountViewModel. Each deleteResult then re-enables the button according to
 * the switch, and a Success finishes the hosting activity. onResume unchecks the switch and
 * disables the button, so every return to the screen needs a fresh confirmation.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.Result
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.AccountViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

public class DeleteAccountFragment : Fragment() {

  /**
   * Assigned in onCreateView; setupListeners, the observers and onResume all read it, so they must
   * run after that assignment.
   */
  private lateinit var binding: TemplateFlowBinding

  internal val viewModel: AccountViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = TemplateFlowBinding.inflate(inflater, container, false)

    binding.header.illustration.setImageDrawable(
      ContextCompat.getDrawable(
        requireContext(),
        R.drawable.caret_left_stroke
      )
    )

    // Must follow the binding assignment, because the listeners reach into the binding.
    setupListeners()

    // Each delete result is told in a toast, failures included.
    viewModel.deleteResult.observe(viewLifecycleOwner, CallbackDispatcher(binding, this, 15))
    // After a failure the button becomes usable again only if the switch is still checked. Both
    // observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
    viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
      binding.progressButton.progressButton.isEnabled = binding.firstSwitch.isChecked

      if (result is Result.Success<*>) {
        requireActivity().finish()
      }
    }
    return binding.root
  }

  private fun setupListeners() {
    binding.itemHeader.text.setText(R.string.delete_account_warning_title)
    binding.titleText.setText(R.string.delete_account_bottom_text)

    binding.firstSwitch.apply {
      isVisible = true
      setText(R.string.delete_account_list)
      // the delete button is only usable while the confirmation switch is checked
      setOnClickListener {
        binding.progressButton.progressButton.isEnabled = binding.firstSwitch.isChecked
      }
    }

    binding.progressButton.progressButton.apply {
      // Starts disabled because the switch starts unchecked.
      isEnabled = false
      isVisible = true
      text = getString(R.string.delete_account_button)

      setOnClickListener {
        // Disabled before the call, so another tap can't call deleteAccount again until a result
        // arrives and the observer re-enables the button.
        binding.progressButton.progressButton.isEnabled = false
        viewModel.deleteAccount()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so a confirmation given before leaving the screen doesn't carry over.
    binding.firstSwitch.isChecked = false
    binding.progressButton.progressButton.isEnabled = false
    // When getAnalyticsOrNull returns null, the screen view is simply not logged.
    getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_DELETE_ACCOUNT)
  }
}
