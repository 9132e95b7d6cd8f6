package nl.soltezo.connected.ui.main.bicycle.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.PointOfInterestType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.ViewCardMapBinding
import nl.soltezo.connected.ui.main.map.CustomClusterRenderer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * Card that shows the bicycle's last known location on a map.
 */
class MapCardFragment : Fragment(), OnMapReadyCallback {

    private var mapView: MapView? = null

    private val viewModel by sharedViewModel<BicycleViewModel>()

    /**
     * False until the first marker placement, so that placement jumps the camera and later ones
     * animate. A change of selected bicycle sets it back to false.
     */
    private var shouldMapAnimate = false
    private val zoomLevel = 15f

    /**
     * This fragment inflates a View for the [mapView], which shows the bicycle's last known location.
     * This function initializes and sets the [mapView] variable.
     *
     * @param savedInstanceState if available, used to maintain the state of the mapView
     * @return the root view of this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ViewCardMapBinding.inflate(layoutInflater)

        binding.mapView.let {
            // This is the map view state that onSaveInstanceState stored under MAPVIEW_BUNDLE_KEY.
            // It is null on first creation.
            val mapViewBundle = savedInstanceState?.getBundle(MAPVIEW_BUNDLE_KEY)
            mapView = it
            // The map view gets its onCreate before getMapAsync. onMapReady is then called with
            // the map.
            it.onCreate(mapViewBundle)
        }
        mapView?.getMapAsync(this)

        return binding.root
    }

    /**
     * Destroys the [mapView]; a failure is only logged.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // A failure while destroying the map view is only logged, so leaving the card does not
        // crash.
        try {
            mapView?.onDestroy()
        } catch (e: Exception) {
            Timber.e("Failed to destroy mapView: ${e.localizedMessage}")
        }
        mapView = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Sets up the [mapView] once it came available and observes the bicycle to place its marker.
     *
     * @param googleMap the map instance to use.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // All gestures and controls are off, so the camera moves only through updateBicycleMarker.
        googleMap.uiSettings.run {
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomGesturesEnabled = false
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
        )

        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner) { bicycle ->
            updateBicycleMarker(googleMap, bicycle)
        }
        // After another bicycle is selected, the next location jumps to it instead of animating
        // from the previous bicycle's position.
        viewModel.selectedBicycleId.observe(viewLifecycleOwner) { bleId ->
            resetMapAnimation(bleId)
        }
    }

    /**
     * Functions of [MapView] that need to be forwarded to underlying MapView
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses the bundle already under the key, or creates one and stores it in outState, so
        // the map view writes its state where onCreateView reads it.
        val mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY)
            ?: Bundle().also { outState.putBundle(MAPVIEW_BUNDLE_KEY, it) }
        mapView?.onSaveInstanceState(mapViewBundle)
    }

    /**
     * Makes the next marker update move the camera instead of animating it.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun resetMapAnimation(bleId: String?) {
        shouldMapAnimate = false
    }

    /**
     * Updates the bicycle marker on the map
     *
     * @param googleMap the map to use
     * @param text the bicycle with its telemetry
     */
    internal fun updateBicycleMarker(
        googleMap: GoogleMap, text: BicycleWithTelemetry?
    ) {
        // Clearing happens before the null check, so a bicycle without location telemetry leaves
        // no stale marker behind.
        googleMap.clear()
        val latlng =
            text?.locationTelemetry?.run { LatLng(latitude, longitude) } ?: return

        googleMap.addMarker(MarkerOptions().also { marker ->
            marker.position(latlng)
            marker.icon(
                CustomClusterRenderer.createClusterIcon(
                    requireContext(), PointOfInterestType.BICYCLE, null
                )
            )
        })

        // The first update after creation or selection moves the camera straight to zoom 15. Every
        // later update animates to the new position at that zoom.
        if (shouldMapAnimate) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel)
            )
        } else {
            // The flag is set before the first move, so only this one update skips animation.
            shouldMapAnimate = true
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel)
            )
        }
    }

    companion object {
        private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    }
}
