/*
 * Lets the user edit the bicycle's nickname in one text field and saves it only when the view is
 * destroyed. The view model is obtained through Koin's sharedViewModel, so it is shared with the
 * host activity, and it supplies the current bicycle. Each distinct bicycle overwrites the field
 * and records its nickname as the baseline. On teardown the typed text is compared with that
 * baseline and saved only if it is non-blank and different, and then the keyboard is hidden. On
 * resume the screen is logged and the keyboard is requested.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.TemplateBicyclePropertyTextBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.login.MultiEditorActionListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BicycleDetailNicknameFragment : Fragment() {

    private lateinit var binding: TemplateBicyclePropertyTextBinding

    private val viewModel: BicycleViewModel by sharedViewModel()

    /**
     * Holds the nickname last loaded from the view model. It stays null until a non-null bicycle
     * arrives, and while it is null any non-blank text counts as a change.
     */
    internal var nickname: String? = null

    @Suppress("MagicNumber")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.template_bicycle_property_text, container, false)
        binding = TemplateBicyclePropertyTextBinding.bind(root)

        // App bar
        binding.appBar.run {
            setOnClickListener(MultiClickListener(this@BicycleDetailNicknameFragment, 3))
            title = getString(R.string.bicycle_detail_property_title_nickname)
        }

        binding.run {
            // Bicycle property value
            // Only a changed bicycle is shown, so new telemetry keeps what is being typed.
            Transformations.distinctUntilChanged(Transformations.map(viewModel.bicycleWithTelemetry) { it?.bicycle }).observe(viewLifecycleOwner) {
                // A null bicycle is ignored, which leaves whatever is in the field untouched.
                val bicycle = it ?: return@observe
                nickname = bicycle.nickname
                editText.textInput.setText(nickname)
            }

            // Value
            editText.run {
                textInput.run {
                    // Input filters also apply to setText, so a stored nickname longer than
                    // max_nickname_length is shown truncated.
                    filters = arrayOf(InputFilter.LengthFilter(resources.getInteger(R.integer.max_nickname_length)))
                    setOnEditorActionListener(MultiEditorActionListener(this, this@BicycleDetailNicknameFragment, 2))
                    requestFocus()
                    // Puts the cursor after any text already present instead of at the start.
                    text?.let { setSelection(it.length) }
                }
            }
        }

        return root
    }

    override fun onDestroyView() {
        (binding.editText.textInput.text?.toString()).let {
            // Blank or whitespace-only text is never saved, so clearing the field keeps the old
            // nickname. Reverting to the loaded value also sends no update.
            if (!it.isNullOrBlank() && it != nickname) viewModel.setNickname(it)
        }
        // This runs before super.onDestroyView, while requireView still returns the view whose
        // window token is needed.
        getInputMethodManager()?.hideSoftInputFromWindow(requireView().windowToken, 0)

        super.onDestroyView()
    }

    private fun getInputMethodManager() =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_DETAIL_NICKNAME)
        getInputMethodManager()?.showSoftInput(binding.editText.textInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
