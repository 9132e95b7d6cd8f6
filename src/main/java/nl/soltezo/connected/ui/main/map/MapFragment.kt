/*
 * Shows points of interest of several kinds on a Google map, one ClusterManager per kind, with a
 * bottom sheet for the selected item and chips and buttons around the map. Setup runs in order:
 * onCreateView inflates the binding and prepares the hidden sheet, onViewCreated asks for the map,
 * onMapReady builds the cluster managers, renderers, listeners and LiveData observers, and
 * onMapLoaded then handles the location permission. The selection lives in
 * mapViewModel.selectedItem: marker taps set it, hiding the sheet clears it, and callPhone reads
 * it. replaceClusterItems swaps one manager's items for a new list of points of interest and
 * reclusters.
 */
package nl.soltezo.connected.ui.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.transition.TransitionManager
import bike.pon.connected.data.model.ClusterItem
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.callPhone
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.getColor
import bike.pon.connected.util.logScreenView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import com.google.maps.android.collections.MarkerManager
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.MapViewModel
import nl.soltezo.connected.databinding.FragmentMapBinding
import nl.soltezo.connected.util.deprecations.getWindowBounds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as both map callbacks: onMapReady comes from getMapAsync in onViewCreated, and onMapLoaded
 * is registered inside onMapReady, so it can only fire after the managers exist.
 */
class MapFragment : Fragment(),
    OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback {

    val defaultZoom = 15F
    val defaultLocation = LatLng(52.1326, 5.2913)
    val minZoom = 8F
    val clusterZoom = 14F
    val cameraPadding = 200

    val preferences: Preferences by inject()

    val mapViewModel: MapViewModel by viewModel()

    var isFirstLoad = true

    var selectedIndex = 0

    var loadingCount = 0

    /**
     * Set only in onMapReady; code that may run earlier, such as enableMyLocation, checks
     * isInitialized before touching it.
     */
    lateinit var map: GoogleMap

    lateinit var binding: FragmentMapBinding

    /**
     * Created in onCreateView from cardPanel; updateBottomSheetTransition reads its state.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<CardView>

    /**
     * Stays null until onViewCreated assigns it.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * This and the five managers below are assigned only in onMapReady, so reading any of them
     * before the map is ready throws UninitializedPropertyAccessException.
     */
    lateinit var bicycleClusterManager: ClusterManager<ClusterItem>

    lateinit var chargingPointClusterManager: ClusterManager<ClusterItem>

    lateinit var dealerClusterManager: ClusterManager<ClusterItem>

    lateinit var experienceCenterClusterManager: ClusterManager<ClusterItem>

    lateinit var myDealerClusterManager: ClusterManager<ClusterItem>

    lateinit var parkingClusterManager: ClusterManager<ClusterItem>

    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * both sit in property initializers rather than in a later callback.
     */
    val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MapFragmentCallback(this, 0))

    val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MapFragmentCallback(this, 1))

    val fabClickListener = MapButtonListener(this, 0)

    val sideButtonClickListener = MapButtonListener(this, 1)

    // Centers the map on the tapped marker and selects it
    val clusterItemClickListener: (ClusterItem) -> Boolean = { item ->
        map.animateCamera(CameraUpdateFactory.newLatLng(item.position))
        mapViewModel.selectedItem.value = item
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than on the view, so the listener outlives view
        // recreation; a result under the BLINK_LIGHTS key shows the loading state and starts the
        // blink request.
        setFragmentResultListener(Explanation.BLINK_LIGHTS.getKey()) { _, _ -> showLoadingState() }
    }

    /**
     * The binding is inflated with the fragment's own layoutInflater, not the inflater argument,
     * and only its root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMapBinding.inflate(layoutInflater).apply {
            binding = this
            // MapView needs every lifecycle event forwarded to it, starting here with onCreate and
            // the saved state.
            mapView.onCreate(savedInstanceState)
            bottomSheetBehavior = BottomSheetBehavior.from(binding.cardPanel)
            // The sheet starts hidden because nothing is selected yet.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Hiding the sheet, by swipe or by code, clears the selection so observers
                        // of selectedItem see null.
                        mapViewModel.selectedItem.value = null
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset is 0 when collapsed and 1 when expanded, so a sheet dragged
                    // halfway up sets the map container alpha to 0.5; between hidden and collapsed
                    // the offset is negative.
                    mapContainer.alpha = slideOffset
                }
            })
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the map view of this binding before a recreated view replaces it; a failure
        // is only logged.
        try {
            binding.mapView.onDestroy()
        } catch (ex: Exception) {
            Timber.d("Failed to destroy mapView: ${ex.localizedMessage}")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwarded because MapView does not receive low memory events on its own.
        binding.mapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val callback = this
        // onMapLoaded fires once the map has finished rendering, and only then is the location
        // permission handled.
        googleMap.setOnMapLoadedCallback(callback)
        map.uiSettings.isMyLocationButtonEnabled = true
        map.uiSettings.isIndoorLevelPickerEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        // The style JSON is read from a raw resource and applied before any markers are added.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        // One MarkerManager is shared by all six cluster managers so they can place their markers
        // on the same map; since the map has a single marker click listener, the MarkerManager
        // receives every tap and passes it to the collection that owns the marker.
        val markerManager = MarkerManager(map)
        bicycleClusterManager = ClusterManager(context, map, markerManager)
        chargingPointClusterManager = ClusterManager(context, map, markerManager)
        dealerClusterManager = ClusterManager(context, map, markerManager)
        experienceCenterClusterManager = ClusterManager(context, map, markerManager)
        myDealerClusterManager = ClusterManager(context, map, markerManager)
        parkingClusterManager = ClusterManager(context, map, markerManager)

        map.run {
            setOnMarkerClickListener(markerManager)
            // The map also allows only one camera idle listener, so CameraIdleRefresher receives
            // that event for the fragment.
            setOnCameraIdleListener(CameraIdleRefresher(this@MapFragment))
        }

        // The window bounds are in pixels and set the area the view based algorithm treats as
        // visible.
        val metrics = getWindowBounds(requireActivity().windowManager)
        setOf(
            bicycleClusterManager,
            chargingPointClusterManager,
            dealerClusterManager,
            experienceCenterClusterManager,
            myDealerClusterManager,
            parkingClusterManager
        ).forEach {
            // NonHierarchicalViewBasedAlgorithm clusters only items inside the visible area, which
            // is why it needs the screen width and height; each manager gets its own instance.
            it.algorithm = NonHierarchicalViewBasedAlgorithm(metrics.width(), metrics.height())
        }

        // Each renderer gets the colour resource of its kind; the same resources appear in
        // ClusterColor below.
        bicycleClusterManager.renderer = CustomClusterRenderer(requireContext(), map, bicycleClusterManager, R.color.color_bicycle)
        chargingPointClusterManager.renderer = CustomClusterRenderer(requireContext(), map, chargingPointClusterManager, R.color.color_charging_point)
        dealerClusterManager.renderer = CustomClusterRenderer(requireContext(), map, dealerClusterManager, R.color.colorPrimary)
        experienceCenterClusterManager.renderer = CustomClusterRenderer(requireContext(), map, experienceCenterClusterManager, R.color.color_experience_center)
        myDealerClusterManager.renderer = CustomClusterRenderer(requireContext(), map, myDealerClusterManager, R.color.color_my_dealer)
        parkingClusterManager.renderer = CustomClusterRenderer(requireContext(), map, parkingClusterManager, R.color.color_parking)

        // Set click handlers for the markers of every location type
        bicycleClusterManager.setOnClusterItemClickListener(ClusterItemClickDelegate(clusterItemClickListener, 0))
        // Every delegate wraps the same clusterItemClickListener and differs only in its index, so
        // a tap on any kind of marker centres the camera and selects the item.
        chargingPointClusterManager.setOnClusterItemClickListener(ClusterItemClickDelegate(clusterItemClickListener, 1))
        dealerClusterManager.setOnClusterItemClickListener(ClusterItemClickDelegate(clusterItemClickListener, 2))
        experienceCenterClusterManager.setOnClusterItemClickListener(ClusterItemClickDelegate(clusterItemClickListener, 3))
        myDealerClusterManager.setOnClusterItemClickListener(ClusterItemClickDelegate(clusterItemClickListener, 4))
        parkingClusterManager.setOnClusterItemClickListener(ClusterItemClickDelegate(clusterItemClickListener, 5))
        // Set click handlers for "location" chips
        binding.firstChip.run {
            setOnCheckedChangeListener(MapSwitchListener(this@MapFragment, 0))
            // createChipColorList gives each chip its kind's colour when checked and color_empty
            // when unchecked.
            chipBackgroundColor = createChipColorList(getColor(R.color.color_charging_point))
        }
        binding.secondChip.run {
            setOnCheckedChangeListener(MapSwitchListener(this@MapFragment, 1))
            chipBackgroundColor = createChipColorList(getColor(R.color.colorPrimary))
        }
        binding.thirdChip.run {
            setOnCheckedChangeListener(MapSwitchListener(this@MapFragment, 2))
            chipBackgroundColor = createChipColorList(getColor(R.color.color_parking))
        }
        binding.secondaryInfoText.run {
            setOnClickListener(MapButtonListener(this@MapFragment, 2))
        }
        binding.statusText.setOnClickListener(MapButtonListener(this, 3))
        binding.refreshButton.run {
            button.setText(R.string.refresh)
            button.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_refresh)
            button.setOnClickListener(MapButtonListener(this@MapFragment, 4))
        }
        binding.filterButton.run {
            button.setText(R.string.filter)
            button.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter)
            button.setOnClickListener(MapButtonListener(this@MapFragment, 5))
        }
        binding.menuButton.run {
            button.setText(R.string.menu)
            button.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu)
            // Unlike the other buttons, the menu button uses DispatchingClickListener, built from
            // the button binding, the fragment and 5.
            button.setOnClickListener(DispatchingClickListener(binding.menuButton, this@MapFragment, 5))
        }
        binding.locateButton.run {
            setOnClickListener(sideButtonClickListener)
        }
        binding.addButton.run {
            setOnClickListener(fabClickListener)
        }
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. They are attached only here, after the managers exist, and LiveData then
        // delivers any value set earlier.
        mapViewModel.setDealerResult.observe(viewLifecycleOwner, MapFragmentCallback(this, 2))
        binding.backButton.run {
            button.setText(R.string.back)
            button.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
            button.setOnClickListener(MapButtonListener(this@MapFragment, 6))
        }
        mapViewModel.blinkResult.observe(viewLifecycleOwner, MapFragmentCallback(this, 3))
        mapViewModel.bicycles.observe(viewLifecycleOwner, MapFragmentCallback(this, 4))
        mapViewModel.selectedItem.observe(viewLifecycleOwner, MapFragmentCallback(this, 5))
        mapViewModel.dealerMarkerColor.observe(viewLifecycleOwner, MapFragmentCallback(this, 6))
        mapViewModel.dealerMarkerLevel.observe(viewLifecycleOwner, MapFragmentCallback(this, 7))
        mapViewModel.servicePoints.observe(viewLifecycleOwner, MapFragmentCallback(this, 8))
        mapViewModel.experienceCenters.observe(viewLifecycleOwner, MapFragmentCallback(this, 9))
        mapViewModel.dealers.observe(viewLifecycleOwner, MapFragmentCallback(this, 10))
        mapViewModel.repairPoints.observe(viewLifecycleOwner, MapFragmentCallback(this, 11))
        mapViewModel.myDealer.observe(viewLifecycleOwner, MapFragmentCallback(this, 12))
    }

    override fun onStart() {
        super.onStart()
        // onStart, onStop, onPause, onResume and onSaveInstanceState below only forward the event
        // to the MapView after the fragment's own handling.
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Analytics may be absent, in which case no screen view is logged.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MAP)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getMapAsync calls onMapReady on the main thread once the map is available, so the
        // map-dependent setup starts from here.
        binding.mapView.getMapAsync(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onMapLoaded() {
        enableMyLocation()
    }

    /**
     * The permission is checked at runtime inside the method, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        // With permission granted the my-location layer is turned on; without it a request is
        // launched and its result goes to locationPermissionLauncher's callback.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (::map.isInitialized)
                map.isMyLocationEnabled = true
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Returns null when there is no selected item or it has no phone number, and Unit after
     * dialling or launching the permission request. The inner callPhone(phoneNumber) takes an
     * argument, so it resolves to the imported util function rather than to this method.
     */
    fun callPhone(): Unit? =
        when (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)) {
            PackageManager.PERMISSION_GRANTED -> {
                val selectedItem = mapViewModel.selectedItem.value ?: return null
                val phoneNumber = selectedItem.phoneNumber ?: return null
                callPhone(phoneNumber)
            }
            else -> callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }

    /**
     * Only a collapsed or expanded sheet is visible, so only then does the next layout change in
     * cardPanel animate; hidden, dragging and settling states are skipped.
     */
    fun updateBottomSheetTransition() {
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> {
                TransitionManager.beginDelayedTransition(binding.cardPanel, null)
            }
        }
    }

    /**
     * The algorithm is locked only while clearing and while adding, and the ClusterItems are built
     * between the two locks; cluster() then re-renders the markers. An empty list leaves the
     * manager with no items.
     */
    fun replaceClusterItems(clusterManager: ClusterManager<ClusterItem>, data: List<PointOfInterest>) {
        clusterManager.algorithm.run {
            lock()
            try {
                clearItems()
            } finally {
                unlock()
            }
            // A point whose id equals the current myDealer id gets the MY_DEALER type, so a DEALER
            // with id 42 becomes MY_DEALER when myDealer has id 42; all other points keep their
            // own type.
            val myDealer = mapViewModel.myDealer.value
            val items = data.map { poi ->
                ClusterItem(
                    position = LatLng(poi.latitude, poi.longitude),
                    title = getString(poi.type.getDisplayName()),
                    snippet = poi.name,
                    id = poi.id,
                    type = when (myDealer?.id) {
                        poi.id -> PointOfInterestType.MY_DEALER
                        else -> poi.type
                    },
                    address = poi.addressLine1,
                    dataProvider = poi.dataProviderDisplayName,
                    phoneNumber = poi.phoneNumber,
                    city = poi.city,
                    emailAddress = poi.emailAddress,
                    postalCode = poi.postalCode
                )
            }
            lock()
            try {
                addItems(items)
            } finally {
                unlock()
            }
        }
        clusterManager.cluster()
    }

    /**
     * Shows the progress bar, disables the back button and hides its icon with alpha 0, then asks
     * the view model to blink the lights.
     */
    fun showLoadingState() = binding.backButton.run {
        progressBar.visibility = View.VISIBLE
        button.isEnabled = false
        button.icon.alpha = 0
        mapViewModel.blinkLights()
    }

    /**
     * The first matching state wins, so state_checked must come before state_enabled; a checked
     * chip gets chipColor, an enabled unchecked one gets color_empty.
     */
    fun createChipColorList(@ColorInt chipColor: Int) = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked), // state checked
            intArrayOf(android.R.attr.state_enabled), // state unselected
        ),
        intArrayOf(chipColor, getColor(R.color.color_empty)) // Colors for the states above
    )

    /**
     * Pairs each marker kind with a colour resource; the values match those passed to the cluster
     * renderers in onMapReady.
     */
    enum class ClusterColor(val colorRes: Int) {
        BICYCLE(R.color.color_bicycle),
        CHARGING_POINT(R.color.color_charging_point),
        DEALER(R.color.colorPrimary),
        MY_DEALER(R.color.color_my_dealer),
        EXPERIENCE_CENTER(R.color.color_experience_center),
        PARKING_LOT(R.color.color_parking);
    }
}
