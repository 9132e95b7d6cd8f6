/*
 * Connects the MapFragment to three callback interfaces (permission results, lifecycle observers
 * and location-task successes), and the integer kind chosen at construction selects which branch
 * runs. Every branch reads or writes the fragment's binding, map, cluster managers, bottom sheet
 * and view model directly, so an instance is only usable while the fragment's view and map exist.
 * Observer kinds 2 to 11 each handle one data stream, and any other kind handles the own dealer.
 * onSuccess ignores kind and always treats its result as a Location.
 */
package nl.soltezo.connected.ui.main.map

import android.location.Location
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.ClusterItem
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.util.Result
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.soltezo.connected.R
import nl.soltezo.connected.util.Toaster

/**
 * Handles the activity result, observer and location callbacks of the MapFragment. This class is
 * heavily dependent on the MapFragment, therefore it can only exist in the scope of the MapFragment. The intended
 * callback is chosen by handing an integer of the desired intended callback when creating it.
 */
class MapFragmentCallback(val fragment: MapFragment, val kind: Int) :
    ActivityResultCallback<Boolean>, OnSuccessListener<Any?>, Observer<Any?> {

    /**
     * Only a granted (true) result acts; false does nothing. Kind 0 calls the selected
     * point of interest; every other kind enables the own location.
     */
    override fun onActivityResult(result: Boolean) {
        when (kind) {
            0 -> {
                if (result == true) {
                    fragment.callPhone()
                }
            }
            else -> {
                if (result == true) {
                    fragment.enableMyLocation()
                }
            }
        }
    }

    /**
     * The casts below are unchecked, so each kind must be registered only on a stream whose values
     * have the matching type; a mismatched value fails at its cast.
     */
    override fun onChanged(result: Any?) {
        when (kind) {
            // Kinds 2 and 3 end a loading state on the menu and back buttons. Whatever the result,
            // the spinner is hidden, the icon is made fully opaque (alpha 255) and the button is
            // re-enabled; only a Result.Failure also shows its exception as a toast.
            2 -> with(fragment.binding) {
                menuButton.progressBar.visibility = View.INVISIBLE
                menuButton.button.icon.alpha = 255
                menuButton.button.isEnabled = true
                if (result is Result.Failure) Toaster.showException(fragment.requireContext(), (result as Result.Failure).exception)
            }
            // Same steps as kind 2, applied to the back button.
            3 -> with(fragment.binding) {
                backButton.progressBar.visibility = View.INVISIBLE
                backButton.button.icon.alpha = 255
                backButton.button.isEnabled = true
                if (result is Result.Failure) Toaster.showException(fragment.requireContext(), (result as Result.Failure).exception)
            }

            // Only bicycles that are not reported as stolen are shown.
            4 -> (result as List<BicycleWithTelemetry>?)
                ?.filter { it.theftTelemetry == null || it.theftTelemetry?.theftState == TheftTelemetry.TheftState.NONE }
                ?.let { bicycles ->
                    val latLngBounds = mutableListOf<LatLng>()
                    // mapNotNull drops bicycles without a position, so latLngBounds and the
                    // cluster items always hold the same count; the title falls back to the frame
                    // number when no nickname is set.
                    bicycles.mapNotNull { bicycleWithTelemetry ->
                        val position = bicycleWithTelemetry.position ?: return@mapNotNull null
                        val title = bicycleWithTelemetry.bicycle.nickname ?: bicycleWithTelemetry.bicycle.frameNumber
                        val snippet = fragment.getString(R.string.key_type_keycard) + ": " + bicycleWithTelemetry.bicycle.frameNumber
                        latLngBounds.add(position)
                        ClusterItem(
                            position,
                            snippet,
                            title,
                            bicycleWithTelemetry.bicycle.id,
                            PointOfInterestType.BICYCLE,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    }.also { clusterItems ->
                        fragment.bicycleClusterManager.clearItems()
                        // Clearing first removes bicycles that have disappeared from the list or
                        // are now reported stolen; cluster() then re-renders the new set.
                        fragment.bicycleClusterManager.addItems(clusterItems)
                        fragment.bicycleClusterManager.cluster()
                    }.also { clusterItems ->
                        if (fragment.isFirstLoad) {
                            // The camera is fitted only on the first load, so later list updates
                            // leave the camera where it is.
                            val latLngBoundsBuilder = LatLngBounds.Builder()
                            clusterItems.forEach { clusterItem ->
                                clusterItem.position?.also { latLng ->
                                    latLngBoundsBuilder.include(latLng)
                                }
                            }
                            // With two or more positions the camera fits their bounds inside
                            // cameraPadding; for example, three bicycles spread over a city give a
                            // box that contains all three.
                            if (latLngBounds.size >= 2) {
                                fragment.map.moveCamera(
                                    CameraUpdateFactory.newLatLngBounds(
                                        latLngBoundsBuilder.build(),
                                        fragment.cameraPadding
                                    )
                                )
                            } else if (latLngBounds.size == 1) {
                                // A single point has no extent to fit, so the camera centres on it
                                // at clusterZoom instead.
                                latLngBounds.firstOrNull()?.let { latLng ->
                                    fragment.map.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            latLng,
                                            fragment.clusterZoom
                                        )
                                    )
                                }
                            } else if (latLngBounds.isEmpty()) {
                                // When no bicycle has a position, the camera falls back to
                                // defaultLocation at minZoom.
                                fragment.map.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        fragment.defaultLocation,
                                        fragment.minZoom
                                    )
                                )
                            }

                            // This is reached only when a non-null list arrives, so a null value
                            // leaves the first fit pending.
                            fragment.isFirstLoad = false
                        }
                    }
                }
            5 -> {
                // Kind 5 shows the selected item in the bottom sheet; a null selection blanks
                // every text and hides both the data-provider line and the phone badge.
                fragment.updateBottomSheetTransition()

                with(fragment.binding) {
                    (result as ClusterItem?).also { clusterItem ->
                        footerText.text = clusterItem?.title
                        statusText.text = clusterItem?.phoneNumber
                        secondaryInfoText.text = clusterItem?.emailAddress
                        // Address A, postal code P and city C give "A\nP C"; any part that is
                        // missing is dropped together with its separator.
                        headerText.text = buildString {
                            append(clusterItem?.address?.let { "$it\n" }.orEmpty())
                            append(clusterItem?.postalCode?.let { "$it " }.orEmpty())
                            append(clusterItem?.city.orEmpty())
                        }
                        primaryInfoText.text = fragment.getString(R.string.text_data_provider, clusterItem?.dataProvider.orEmpty())
                        primaryInfoText.visibility = if (clusterItem?.dataProvider == null) View.GONE else View.VISIBLE
                        // The filter button's badge is shown only when the item has a phone
                        // number.
                        filterButton.badge.visibility = if (clusterItem?.phoneNumber == null) View.GONE else View.VISIBLE
                        backButton.badge.visibility = View.GONE

                        // The sheet is expanded only when it is hidden, so a sheet that is already
                        // collapsed or expanded keeps its state.
                        if (clusterItem != null && fragment.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                            fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
            6 -> with(fragment.binding) {
                // Kind 6 receives a View visibility constant directly, and null means GONE.
                menuButton.badge.visibility = (result as Int?) ?: View.GONE
            }
            7 -> with(fragment.binding) {
                // Kind 7 receives a string resource id; null falls back to R.string.text_filter.
                detailText.setText((result as Int?) ?: R.string.text_filter)
            }

            // Each of kinds 8 to 11 replaces the items of one point-of-interest manager. Because
            // the cast has no ?, these streams must not emit null.
            8 -> fragment.replaceClusterItems(fragment.chargingPointClusterManager, result as List<PointOfInterest>)
            9 -> fragment.replaceClusterItems(fragment.experienceCenterClusterManager, result as List<PointOfInterest>)
            10 -> fragment.replaceClusterItems(fragment.dealerClusterManager, result as List<PointOfInterest>)
            11 -> fragment.replaceClusterItems(fragment.parkingClusterManager, result as List<PointOfInterest>)
            else -> {
                (result as PointOfInterest?).also { pointOfInterest ->
                    val myDealers = pointOfInterest?.let { listOf(it) } ?: emptyList()
                    // Any other kind handles the own dealer: a null value clears
                    // myDealerClusterManager, and a value becomes its only item.
                    fragment.replaceClusterItems(fragment.myDealerClusterManager, myDealers)
                    // This step is skipped while the dealer list is still null.
                    fragment.mapViewModel.dealers.value?.also { listWithPointOfInterest ->
                        // The dealers are clustered again alongside the own dealer.
                        fragment.replaceClusterItems(fragment.dealerClusterManager, listWithPointOfInterest)
                    }
                    fragment.updateBottomSheetTransition()
                }
            }
        }
    }

    /**
     * Handles the result of a location request. A null location does nothing; otherwise the sheet
     * is hidden and the camera animates to the position at defaultZoom.
     */
    override fun onSuccess(result: Any?) {
        (result as Location?)?.also {
            fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            fragment.map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(it.latitude, it.longitude),
                    fragment.defaultZoom
                )
            )
        }
    }


}
