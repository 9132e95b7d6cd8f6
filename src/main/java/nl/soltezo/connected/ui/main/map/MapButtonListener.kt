/*
 * Runs one of several map-screen actions when a button is clicked, chosen by the fixed integer the
 * listener was built with: centre on the last known location, step through the bicycles, email or
 * call the selected point of interest, open a route chooser, or fall back to an explanation screen
 * or loading state. The listener keeps only that number; every value it reads or changes lives on
 * the fragment: its view model, selectedIndex, bottom sheet, map and location client.
 */
package nl.soltezo.connected.ui.main.map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.navigateSafely
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.soltezo.connected.R
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.sendEmail

class MapButtonListener(private val fragment: MapFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Move to the user's last known location
            0 -> {
                try {
                    // Only the coarse permission is checked; when it is missing, the thrown
                    // SecurityException reaches the catch below, so this case and any
                    // SecurityException from the location request show the same toast.
                    if (ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        throw SecurityException("LOCATION ACCESS REQUIRED")
                    }
                    // If the client is null the tap does nothing, and the callback runs only when
                    // the location task succeeds.
                    fragment.fusedLocationClient?.lastLocation?.addOnSuccessListener(MapFragmentCallback(fragment, 13))
                } catch (e: SecurityException) {
                    Toaster.showToast(fragment.context, fragment.getString(R.string.location_required))
                }
            }

            // Cycle through the locations of the bicycles
            1 -> {
                // A null or empty bicycle list ends the click without moving the camera or
                // changing selectedIndex.
                val loadedData = fragment.mapViewModel.bicycles.value.orEmpty().takeIf { it.isNotEmpty() } ?: return
                // Resets an index left over from a longer list, e.g. a stored index of 4 with 3
                // bicycles restarts at 0.
                val safeIndex = if (fragment.selectedIndex >= loadedData.size) 0 else fragment.selectedIndex

                // A bicycle without a coordinate leaves both the camera and the bottom sheet as
                // they were.
                loadedData[safeIndex].locationTelemetry?.getCoordinate()?.let { latLng ->
                    fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, fragment.defaultZoom))
                }
                // The index advances on every tap, also past a bicycle without a location, and it
                // wraps around. With 3 bicycles, index 2 goes back to 0.
                fragment.selectedIndex = (safeIndex + 1) % loadedData.size
            }

            2 -> {
                val selectedPoi = fragment.mapViewModel.selectedItem.value ?: return
                // With no selection or no email address the tap silently does nothing.
                val emailAddress = selectedPoi.emailAddress ?: return

                fragment.sendEmail(emailAddress)
            }

            3 -> {
                // Actions 3 and 5 both call the same method.
                fragment.callPhone()
            }

            // Route to the selected point of interest
            4 -> {
                val selectedPoi = fragment.mapViewModel.selectedItem.value ?: return
                val destinationLat = selectedPoi.position.latitude.toString()
                val destinationLng = selectedPoi.position.longitude.toString()

                val mapPackage = "com.google.android.apps.maps"
                // Coordinates are written with Double.toString and the travel mode comes from the
                // point's type.
                val destination = "https://www.google.com/maps/dir/?api=1&destination=$destinationLat,${destinationLng}&travelmode=${selectedPoi.type.getTravelMode()}"

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(destination)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Limits the view intent to the maps app package.
                    setPackage(mapPackage)
                }

                // The chooser is titled with the point's title, and EXTRA_INITIAL_INTENTS puts the
                // second navigation app's intent in front of the other choices.
                val chooserIntent = Intent.createChooser(intent, selectedPoi.title).apply {
                    val wazeUri = Uri.parse("waze://?ll=$destinationLat,$destinationLng&navigate=yes")

                    val wazeIntent = Intent(Intent.ACTION_VIEW, wazeUri).apply {
                        setPackage("com.waze")
                    }

                    putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(wazeIntent))
                }

                // A detached fragment has no context, so nothing is launched.
                fragment.context?.let { context ->
                    context.startActivity(chooserIntent)
                }
            }

            5 -> {
                fragment.callPhone()
            }

            else -> {
                // Every action number other than 0 to 5, including negative ones, ends here: the
                // explanation screen when it is still enabled, otherwise the loading state.
                if (fragment.preferences.isExplanationEnabled(Explanation.BLINK_LIGHTS)) {
                    fragment.navigateSafely(
                        MapFragmentDirections.FromMapToExplanation(
                            explanation = Explanation.BLINK_LIGHTS,
                            screen = Analytics.Screen.EXPLANATION_BLINK_LIGHTS,
                        ),
                    )
                } else {
                    fragment.showLoadingState()
                }
            }
        }
    }
}
