package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.NotificationDetailViewModel
import nl.soltezo.connected.databinding.FragmentTheftAlarmBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * A simple [TranslucentDialogFragment] subclass. This fragment is for the theft alarm notification
 */
class TheftAlarmNotificationFragment : TranslucentDialogFragment(), OnMapReadyCallback {

    /**
     * Lazy viewModel extracted from the koin container
     */
    private val viewModel: NotificationDetailViewModel by viewModel {
        // Both delegates are lazy, so navArgs is read when viewModel is first used; the view model
        // is keyed by the notification id from the navigation arguments.
        parametersOf(navArgs.notification.id)
    }

    /**
     * Arguments passed to the fragment through navigation
     */
    private val navArgs: TheftAlarmNotificationFragmentArgs by navArgs()

    /**
     * Binding for this fragment with the layout
     */
    lateinit var binding: FragmentTheftAlarmBinding

    /**
     * Holds the current map we want to show
     */
    lateinit var map: GoogleMap

    /**
     * Flag to keep track of whether the camera has been moved to the bicycle's location yet.
     */
    var cameraInitialized = false

    /**
     * The zoom level used for the map camera.
     */
    val zoomLevel = 15f

    /**
     * The binding is assigned first because every lifecycle method below reads it. The map view
     * gets onCreate with the saved state here, before getMapAsync is called in onViewCreated.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = FragmentTheftAlarmBinding.inflate(layoutInflater).apply {
        binding = this
        mapView.onCreate(savedInstanceState)

        // Set the title of the notification
        titleText.setText(navArgs.notification.getTitleResource())

        reportButton.apply {
            setText(R.string.bicycle_theft_notification_detail_button)
            setOnClickListener { navigateToReportTheft(this@TheftAlarmNotificationFragment, it) }
        }
    }.root.also {
        // Finally, make sure to mark the notification as read when it opens up
        viewModel.setUnreadStatus(navArgs.notification, false)
    }

    /**
     * MapView has no lifecycle of its own, so each fragment callback is forwarded to it: create,
     * resume, pause, destroy, low memory and save state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.NOTIFICATIONS_DETAIL)

        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Any exception from destroying the map view is logged and not rethrown, so it does not
        // leave onDestroy.
        try {
            binding.mapView.onDestroy()
        } catch (cause: Exception) {
            Timber.e("Failed to destroy mapView: ${cause.localizedMessage}")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the map view for rendering the map
        binding.mapView.getMapAsync(this)
    }

    /**
     * Callback when the google map is ready and we can start manipulating it
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Every gesture and button is turned off, so the user cannot pan or zoom. The camera moves
        // only through TheftAlarmObserver.
        map = googleMap.apply {
            uiSettings.apply {
                isZoomControlsEnabled = false
                isMyLocationButtonEnabled = false
                isTiltGesturesEnabled = false
                isScrollGesturesEnabled = false
                isZoomGesturesEnabled = false
            }
            setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    R.raw.map_style_normal
            ))
            mapType = GoogleMap.MAP_TYPE_NORMAL
        }

        // The observers are registered only once the map is ready, because the telemetry observer
        // calls map.clear on the lateinit map. They are tied to viewLifecycleOwner, so they stop
        // with the view.
        viewModel.bicycleTelemetry.observe(
                viewLifecycleOwner,
                TheftAlarmObserver(this, TheftAlarmObserver.BICYCLE_TELEMETRY)
        )
        viewModel.notificationWithBicycle.observe(
                viewLifecycleOwner,
                TheftAlarmObserver(this, TheftAlarmObserver.NOTIFICATION_WITH_BICYCLE)
        )
    }

    companion object {
        fun navigateToReportTheft(fragment: TheftAlarmNotificationFragment, view: View) {
            // Without a bicycle id on the notification, a tap does nothing.
            fragment.navArgs.notification.bicycleId?.let { bicycleId ->
                fragment.navigateSafely(
                    TheftAlarmNotificationFragmentDirections.FromTheftAlarmToReportTheft(bicycleId)
                )
            }
        }
    }
}
