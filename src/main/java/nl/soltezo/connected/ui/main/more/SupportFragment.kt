/*
 * Builds the support screen from one view binding: a FAQ list, a search field whose text feeds the
 * view model's query, a call card and a disclaimer button. Taps go to SupportClickListener or
 * DispatchingClickListener with small action codes, while the view model's questions, faqs and
 * searchEnabled are observed to fill the two lists and show or hide the call card. Picking a
 * question in either list navigates to the FAQ destination with that question. Each resume empties
 * the search field and logs the screen view.
 */
package nl.soltezo.connected.ui.main.more

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.getSystemService
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.callPhoneFromResource
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import com.google.android.material.textfield.TextInputEditText
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.SupportViewModel
import nl.soltezo.connected.databinding.FragmentSupportBinding
import nl.soltezo.connected.ui.login.FormFocusChangeListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is itself the search field's TextWatcher, so every edit reaches onTextChanged
 * below.
 */
class SupportFragment : Fragment(), TextWatcher {
    private val viewModel: SupportViewModel by viewModel()
    private val manufacturer: Manufacturer by inject()

    /**
     * Set in onCreateView; onResume and clearSearchField use it, so they need the view to have
     * been created first.
     */
    private lateinit var binding: FragmentSupportBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSupportBinding.inflate(inflater, container, false)

        binding.psToolbar.setOnClickListener(SupportClickListener(this, 0))

        binding.psFaqHeader.text.setText(R.string.question_support_title)

        binding.psRecyclerView.layoutManager = LinearLayoutManager(context)
        // Registered while the view is created so the launcher exists before the call button can
        // fire it; the callback ignores the granted flag and always tries the call.
        val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Without the permission callPhone places no call.
            callPhoneFromResource(manufacturer.phoneNumber)
        }

        with(binding.inputEdit) {
            // From here on every change to the field's text updates the view model's query.
            addTextChangedListener(this@SupportFragment)
        }

        with(binding.psText) {
            text.setText(R.string.error_help_online)
            label.setText(R.string.general_warning)
            positiveButton.isVisible = true
            positiveButton.setText(R.string.dialog_button_call)
            positiveButton.setIconResource(R.drawable.ic_phone)
            // The launcher is passed in so this listener can ask for the permission before the
            // phone call is placed.
            positiveButton.setOnClickListener(DispatchingClickListener(this@SupportFragment, requestPermissionLauncher, 11))

            negativeButton.isVisible = true
            negativeButton.setText(R.string.general_cancel)
            negativeButton.setIconResource(R.drawable.ic_close)
            negativeButton.setOnClickListener(SupportClickListener(this@SupportFragment, 1))
        }

        with(binding.psDisclaimerButton) {
            setIconResource(R.drawable.ic_call)
            setText(R.string.general_call)
            setOnClickListener(SupportClickListener(this@SupportFragment, 2))
        }

        binding.psFooter.text.setText(R.string.discliamer_support)

        with(binding.psFaqContainer) {
            icon.setImageResource(R.drawable.ic_support)
            question.setText(R.string.question_support_answer)
            divider.isGone = true
            root.setOnClickListener(SupportClickListener(this@SupportFragment, 3))
        }

        val adapter = FAQAdapter { question ->
            navigateSafely(
                SupportFragmentDirections.fromSupportToFaq(question = question)
            )
        }
        binding.psRecyclerView.adapter = adapter
        // The main list goes through CallbackDispatcher with the binding and adapter, unlike the
        // search list, which receives its items directly.
        viewModel.questions.observe(
            viewLifecycleOwner,
            CallbackDispatcher(
                binding,
                adapter,
                17
            )
        )

        // The focus and touch listeners both get the binding and this fragment, which lets them
        // reach clearSearchField.
        binding.inputEdit.onFocusChangeListener =
            FormFocusChangeListener(binding, this, 2)
        binding.inputEdit.setOnTouchListener(SupportTouchListener(binding, this))

        with(binding.psSearchRecyclerView) {
            val searchAdapter = FAQAdapter { question ->
                navigateSafely(
                    SupportFragmentDirections.fromSupportToFaq(question = question)
                )
            }
            this.adapter = searchAdapter
            // Each emitted faqs list replaces the search adapter's contents in full.
            viewModel.faqs.observe(
                viewLifecycleOwner,
                { searchAdapter.submitList(it) }
            )
        }
        // With searchEnabled true the call card is shown; false hides it.
        viewModel.searchEnabled.observe(
            viewLifecycleOwner,
            { binding.psText.root.isVisible = it }
        )

        return binding.root
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence clears the query to null instead of an empty string.
        viewModel.query.value = sequence?.toString()
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {}

    /**
     * Empties the field, drops its focus and hides the soft keyboard bound to its window.
     */
    internal fun clearSearchField(editText: TextInputEditText) {
        editText.setText(null)
        editText.clearFocus()
        // If no InputMethodManager is returned, the keyboard is left as it is.
        requireContext().getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // setText(null) leaves the field empty, and since onTextChanged also fires, the view
        // model's query becomes empty too when the screen comes back.
        clearSearchField(binding.inputEdit)
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_SUPPORT)
    }
}
