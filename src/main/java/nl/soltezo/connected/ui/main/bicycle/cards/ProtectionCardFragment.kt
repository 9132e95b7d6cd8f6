package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.ViewCardValueBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment for card displaying protection.
 */
class ProtectionCardFragment : Fragment() {

    private val viewModel by sharedViewModel<BicycleViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is not kept in a field. The listener and observers capture it from this
        // scope.
        return ViewCardValueBinding.inflate(layoutInflater).apply {
            // countryText holds the privacy heading of this card.
            countryText.setText(R.string.card_title_privacy)

            // Setup the click listener
            root.setOnClickListener { view -> onProtectionClick(view) }

            // Show the values posted by the viewModel
            viewModel.theftProtectionTitleText.observe(viewLifecycleOwner) { setValueText(it) }
            // theftProtectionSubtitleText is shown in thirdValue, not in a title view.
            viewModel.theftProtectionSubtitleText.observe(viewLifecycleOwner) { setTitleText(it) }
        }.root
    }

    /**
     * Click handler for the protection card. Navigates to the protection screen.
     *
     * @param view the view of the clicked item
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun onProtectionClick(view: View) {
        // The destination is fixed, so the clicked view is not used.
        navigateSafely(ActionOnlyNavDirections(R.id.action_bicycleFragment_to_protectionFragment))
    }

    /**
     * Extension function for [ViewCardValueBinding] to set the text of [ViewCardValueBinding.firstValue].
     *
     * @param count the text to show
     */
    private fun ViewCardValueBinding.setValueText(count: String?) {
        // A null value shows an empty field.
        firstValue.text = count
    }

    /**
     * Extension function for [ViewCardValueBinding] to set the text of [ViewCardValueBinding.thirdValue].
     *
     * @param count the text to show
     */
    private fun ViewCardValueBinding.setTitleText(count: String?) {
        thirdValue.text = count
    }
}
