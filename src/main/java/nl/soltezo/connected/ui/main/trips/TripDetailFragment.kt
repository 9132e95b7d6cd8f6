/*
 * Shows one trip's statistics and its route on a map. The trip id from the navigation arguments is
 * passed into the Koin view model, whose LiveData labels fill the text views, and a shared
 * "unknown" string replaces any null label. MapView needs the fragment's lifecycle calls passed on
 * by hand, so onCreate, start, resume, pause, stop, low memory, saved state and destroy are each
 * forwarded. getMapAsync is requested in onCreateView, and route points are observed only after
 * onMapReady has set map. binding is set in onCreateView, and every later callback reads it.
 */
package nl.soltezo.connected.ui.main.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.TripDetailViewModel
import nl.soltezo.connected.databinding.FragmentTripDetailBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class TripDetailFragment : Fragment(), OnMapReadyCallback {

    companion object {
            const val DEFAULT_FLAGS = 0
    }

    private val args: TripDetailFragmentArgs by navArgs()
    /**
     * The lazy args read the arguments bundle on first access, so building the view model throws
     * if tripId was not supplied.
     */
    internal val viewModel: TripDetailViewModel by viewModel() { parametersOf(args.tripId) }

    /**
     * Re-resolved on each read, which needs the fragment to be attached to a context.
     */
    val unknownText: String
        get() = getString(R.string.bicycle_data_unknown)

    /**
     * Reading this before onMapReady has run throws UninitializedPropertyAccessException.
     */
    lateinit var map: GoogleMap

    lateinit var binding: FragmentTripDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripDetailBinding.inflate(inflater, container, false)
        // The saved state must reach MapView.onCreate before the map is requested, so the camera
        // and map state can be restored.
        binding.mapView.onCreate(savedInstanceState)

        binding.progressButton.progressButton.apply {
            text = getString(R.string.progress_button_edit_label)
            setOnClickListener(MultiClickListener(this@TripDetailFragment, 16))
        }

        // Bound to the view lifecycle, so these observers detach in onDestroyView and are attached
        // again when the view is recreated.
        viewModel.startTimeLabel.observe(viewLifecycleOwner) { binding.startTime.text = it ?: unknownText }
        viewModel.dateLabel.observe(viewLifecycleOwner) { binding.date.text = it ?: unknownText }
        viewModel.distanceLabel.observe(viewLifecycleOwner) { binding.distance.text = it ?: unknownText }
        viewModel.co2Label.observe(viewLifecycleOwner) { binding.co2.text = it ?: unknownText }
        viewModel.averageSpeedLabel.observe(viewLifecycleOwner) { binding.avgkm.text = it ?: unknownText }
        viewModel.durationLabel.observe(viewLifecycleOwner) { binding.duration.text = it ?: unknownText }

        viewModel.toastEvents.observe(viewLifecycleOwner, TripDetailRouteObserver(this, 0))

        // A removed trip leaves the screen; a failure hides the progress and enables the button again.
        viewModel.removeResult.observe(viewLifecycleOwner, TripDetailTextObserver(this, binding))

        // Returns at once; onMapReady runs later, once the map is ready.
        binding.mapView.getMapAsync(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Failures are logged, not rethrown, so view destruction still completes.
        try {
            binding.mapView.onDestroy()
        } catch (exception: Exception) {
            Timber.e("Failed to destroy mapView: ${exception.localizedMessage}")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Both the compass and the my-location button are hidden, and the bundled dark style is
        // applied from a raw resource.
        map = googleMap.apply {
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isCompassEnabled =
                false; uiSettings.isMyLocationButtonEnabled = false  //hide unnecessary buttons
            setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style_dark)) //apply map style
            mapType = GoogleMap.MAP_TYPE_NORMAL
            setOnMyLocationButtonClickListener { true } //true == disable built in button behaviour
        }

        // Route observation starts only here, after map is assigned. Each emission replaces the
        // route drawn before.
        viewModel.routePoints.observe(viewLifecycleOwner, TripDetailRouteObserver(this, 1))
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The call order matches the other forwarders, with super first and the MapView second.
        super.onPause(); binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the MapView's state into the same bundle that onCreateView later passes to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }

}
