/*
 * Routes each observed value either to a toast or to the trip map, depending on the index fixed at
 * construction. Index 0 hands the value to Toaster as a ToastEvent with the fragment's context.
 * Any other index treats the value as a route and redraws the fragment's map: the map is cleared,
 * then a polyline, an end marker and a camera move that fits the whole route are added. The map
 * view is shown only after a non-empty route has been drawn.
 */
package nl.soltezo.connected.ui.main.trips

import android.graphics.Bitmap
import android.graphics.Canvas
import android.transition.TransitionManager
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import nl.soltezo.connected.R
import nl.soltezo.connected.util.ToastEvent
import nl.soltezo.connected.util.Toaster

/**
 * The index picks the branch for the object's whole life: 0 for toast events, anything else for
 * route lists.
 */
class TripDetailRouteObserver(
    private val fragment: TripDetailFragment,
    private val index: Int
) : Observer<Any?> {
    /**
     * With index 0 the value must be a non-null ToastEvent, because the cast is to a non-null
     * type; other indices accept null.
     */
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> value as ToastEvent
            else -> value as List<LatLng>?
        }.let {
            when (index) {
                0 -> (it as ToastEvent).let { event ->
                    Toaster.showToastEvent(fragment.requireContext(), event)
                }
                else -> {
                    // Clearing comes before the empty check, so a null or empty list still removes
                    // the previously drawn route.
                    fragment.map.clear()
                    @Suppress("UNCHECKED_CAST")
                    val points = it as List<LatLng>?
                    val route = if (points?.isNotEmpty() == true) points else null
                    // Only reached for a list with at least one point, which keeps last() and the
                    // bounds builder from failing on an empty list.
                    route?.let { locationSlice ->
                        TransitionManager.beginDelayedTransition(fragment.binding.infoLayout)

                        // geodesic(false) draws straight segments on the map projection rather
                        // than great-circle arcs, in the accent colour, through the points in list
                        // order.
                        fragment.map.addPolyline(
                            PolylineOptions()
                                .geodesic(false)
                                .startCap(RoundCap())
                                .color(
                                    ContextCompat.getColor(
                                        fragment.requireContext(),
                                        R.color.colorAccent
                                    )
                                )
                                .addAll(locationSlice)
                        )
                        // The marker sits on the last point of the list, so the list order decides
                        // which end of the trip gets the bike icon.
                        fragment.map.addMarker(
                            MarkerOptions()
                                .position(locationSlice.last())
                                .apply {
                                    // If the fragment has no context or the drawable cannot be
                                    // loaded, this chain yields null and no icon is set here.
                                    fragment.context?.let { context ->
                                        AppCompatResources.getDrawable(
                                            context,
                                            R.drawable.ic_baseline_directions_bike_24
                                        )?.let { vectorDrawable ->
                                            vectorDrawable.setBounds(
                                                0,
                                                0,
                                                vectorDrawable.intrinsicWidth,
                                                vectorDrawable.intrinsicHeight
                                            )
                                            // The vector drawable is rasterised at its intrinsic
                                            // size, because BitmapDescriptorFactory builds
                                            // descriptors from bitmaps, not drawables.
                                            Bitmap.createBitmap(
                                                vectorDrawable.intrinsicWidth,
                                                vectorDrawable.intrinsicHeight,
                                                Bitmap.Config.ARGB_8888
                                            ).let { bitmap ->
                                                Canvas(bitmap).let { canvas ->
                                                    vectorDrawable.draw(canvas)
                                                    BitmapDescriptorFactory.fromBitmap(bitmap)
                                                }
                                            }
                                        }
                                    }?.let {
                                        icon(it)
                                    }
                                }
                                .apply {
                                    // Falls back to the standard marker whenever the custom icon
                                    // step set nothing.
                                    if (icon == null) {
                                        icon(BitmapDescriptorFactory.defaultMarker())
                                    }
                                }
                        )

                        // Fits every route point in view with 100 pixels of padding on each side.
                        fragment.map.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                LatLngBounds.Builder().apply {
                                    locationSlice.forEach {
                                        include(it)
                                    }
                                }.build(),
                                100
                            )
                        )
                        fragment.binding.mapView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
