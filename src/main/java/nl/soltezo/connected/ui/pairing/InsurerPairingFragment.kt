/*
 * Shows the insurer choices as a radio-style list and keeps the user's pick in selectedInsurer,
 * which the adapter updates through the onItemSelected callback. The Next button is handed to
 * PairingClickListener together with the binding and this fragment. The view model's insurerResult
 * is routed to PairingDispatchListener. PairingViewModel is obtained with sharedViewModel, so it
 * is scoped to the hosting activity rather than to this fragment.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs

import bike.pon.connected.data.model.Insurer
import bike.pon.connected.util.Analytics.Screen
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.PairingViewModel
import nl.soltezo.connected.databinding.FragmentSelectInsurerBinding
import nl.soltezo.connected.ui.shared.SelectInsurerAdapter
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import nl.soltezo.connected.util.RadioInteractionListener

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InsurerPairingFragment : TranslucentDialogFragment(), RadioInteractionListener<Insurer> {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    internal val navArgs: InsurerPairingFragmentArgs by navArgs()
    internal val pairingViewModel: PairingViewModel by sharedViewModel()

    /**
     * The adapter reads this only once, in onCreateView, so a recreated view shows the last pick
     * while this fragment instance lives. It is not saved to the state bundle, so it falls back to
     * Insurer.none once the fragment itself is recreated.
     */
    internal var selectedInsurer: Insurer = Insurer.none

    override fun onItemSelected(item: Insurer) {
        selectedInsurer = item
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no container. The binding@ label
        // lets the nested apply blocks reach the binding.
        return FragmentSelectInsurerBinding.inflate(layoutInflater).apply binding@{

            illustrationHeader.illustration.setImageDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.phone_illustration_1)
            )

            progressButton.progressButton.apply {
                setText(R.string.all_next)
                setOnClickListener(PairingClickListener(this, this@binding, this@InsurerPairingFragment, 0))
            }

            footerText.setText(R.string.pairing_insurer_footer)

            header.setText(R.string.pairing_insurer_header)
            insurerList.adapter =
                SelectInsurerAdapter(Insurer.values(), selectedInsurer, listener = this@InsurerPairingFragment)

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so recreating the view does not stack duplicate observers.
            pairingViewModel.insurerResult.observe(viewLifecycleOwner, PairingDispatchListener(
                this@InsurerPairingFragment,
                2,
            ))
        }.root
    }

    override fun onResume() {
        super.onResume()

        // When getAnalyticsOrNull returns null the screen view is simply not logged.
        getAnalyticsOrNull()?.logScreenView(Screen.PAIRING_SELECT_INSURER)
    }
}
