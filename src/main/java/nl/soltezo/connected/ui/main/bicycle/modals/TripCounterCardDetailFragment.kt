/*
 * Builds a dialog card for trip A showing its counter, reset time, the odometer and the number of
 * stored trips for the selected bicycle. Bicycle values come from the shared BicycleViewModel,
 * while trips come from a TripViewModel scoped to this fragment. The trip count is recomputed only
 * when trips emits, reading selectedBicycleId at that moment, so a change of selection alone does
 * not refresh it. Buttons lead to the edit screen or reset trip A, and the info item opens
 * tripCounterCardInfo.
 */
package nl.soltezo.connected.ui.main.bicycle.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.data.viewmodel.TripViewModel
import nl.soltezo.connected.databinding.FragmentCardTripCounterBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TripCounterCardDetailFragment : TranslucentDialogFragment() {
    val viewModel: BicycleViewModel by sharedViewModel()
    /**
     * by viewModel() scopes this instance to the fragment, so it is not shared with sibling
     * screens and is cleared with the fragment.
     */
    private val tripViewModel: TripViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCardTripCounterBinding.inflate(layoutInflater)

        binding.apply {

            bodyCard.secondText.setText(R.string.trip_a)

            bodyCard.fourthText.setText(R.string.km)

            topAppBar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.info_menu -> {
                        findNavController().navigate(
                            R.id.tripCounterCardInfo
                        )
                        true
                    }
                    else -> false
                }
            }

            viewModel.tripCounterText.observe(viewLifecycleOwner, Observer { bodyCard.firstText.text = it })
            // The reset time goes to the binding's top-level firstText, separate from bodyCard's
            // firstText holding the counter.
            viewModel.tripResetDateTimeText.observe(viewLifecycleOwner, Observer { firstText.text = it })

            // A null odometer value shows the dash, and any other value is shown through toString.
            viewModel.odometerText.observe(viewLifecycleOwner, Observer { value ->
                val valueFormatted = getString(R.string.no_value_dash)
                bodyCard.thirdText.text = value?.toString() ?: valueFormatted
            })

            // The number of the selected bicycle's stored trips, written by kind 14
            Transformations.map(tripViewModel.trips) { trips -> trips.count { it.bikeId == viewModel.selectedBicycleId.value }.toString() }
                .observe(viewLifecycleOwner, CallbackDispatcher(binding, this@TripCounterCardDetailFragment, 14))

            // Opening the edit screen keeps this dialog on the back stack beneath it.
            editTripA.setOnClickListener {
                findNavController().navigate(R.id.editTripAFragment)
            }
            // Resets trip A at the backend; the trip A value then counts again from 0.
            reset.setOnClickListener(MultiClickListener(this@TripCounterCardDetailFragment, 12))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When getAnalyticsOrNull returns null, nothing is logged.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_TRIP_COUNTER_CARD)
    }
}
