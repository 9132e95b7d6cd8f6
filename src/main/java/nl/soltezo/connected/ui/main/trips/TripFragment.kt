/*
 * Shows the view model's trips in a RecyclerView and opens a trip's detail screen when its row is
 * tapped. Every emission builds a new adapter from at most tripLimit trips and swaps it in. The
 * list is shown only when trips exist, and a title view is shown only for an empty list.
 */
package nl.soltezo.connected.ui.main.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Trip
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.data.viewmodel.TripViewModel
import nl.soltezo.connected.databinding.FragmentTripBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TripFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onResume relies on the view having been created first.
     */
    lateinit var binding: FragmentTripBinding
    private val viewModel: TripViewModel by viewModel()
    val tripLimit = 50 // Limit the amount of trips in the list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTripBinding.inflate(inflater, container, false)
        this.binding = binding

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.trips.observe(viewLifecycleOwner, Observer { trips: List<Trip>? -> showTrips(binding, this, trips) })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.tripList.adapter?.notifyDataSetChanged()
    }

    companion object {
        fun showTrips(binding: FragmentTripBinding, fragment: TripFragment, trips: List<Trip>?) {
            // A null list hides both views, an empty list shows only the title, and three trips
            // show only the list.
            binding.titleText.visibility = if (trips?.isEmpty() == true) View.VISIBLE else View.GONE
            binding.tripList.visibility = if (trips?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // With 80 trips only the first 50 are shown; each tap navigates with that trip's id.
            val adapter = TripAdapter(trips?.take(fragment.tripLimit) ?: listOf()) { trip ->
                fragment.navigateSafely(
                    TripFragmentDirections.from(trip.id)
                )
            }
            // The true argument lets the RecyclerView drop and recycle the rows of the previous
            // adapter.
            binding.tripList.swapAdapter(adapter, true)
        }
    }
}
