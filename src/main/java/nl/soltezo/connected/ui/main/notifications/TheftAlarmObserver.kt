/*
 * Updates the theft alarm screen from one of two streams, chosen by the type passed at
 * construction. Notification values set the description text. Telemetry values toggle the report
 * button, redraw the bicycle marker and move the camera to it. The map and the camera flag live on
 * the fragment, so both observer instances share them. The map must be assigned before any value
 * arrives, which the fragment ensures by registering these observers in onMapReady.
 */
package nl.soltezo.connected.ui.main.notifications

import android.view.View
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.NotificationWithBicycle
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.soltezo.connected.ui.main.map.CustomClusterRenderer

class TheftAlarmObserver(
        private val fragment: TheftAlarmNotificationFragment,
        private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            NOTIFICATION_WITH_BICYCLE -> {
                (value as NotificationWithBicycle?).let {
                    fragment.binding.descriptionText.setText(
                        it?.detailBody(fragment.resources)
                    )
                }
            }
            BICYCLE_TELEMETRY -> {
                (value as BicycleWithTelemetry?).let {
                    // The report button shows only when the theft state is NONE; null telemetry or
                    // any other state hides it but keeps its space.
                    fragment.binding.reportButton.visibility =
                        if (it?.theftTelemetry?.theftState == TheftTelemetry.TheftState.NONE) View.VISIBLE
                        else View.INVISIBLE

                    // Clearing first keeps at most one marker on the map; with no position the map
                    // stays empty and the camera does not move.
                    fragment.map.clear()

                    it?.position?.let { coordinate ->
                        val name = it.bicycle.nickname ?: it.bicycle.frameNumber
                        fragment.map.addMarker(MarkerOptions().title(name)
                            .position(coordinate)
                            .icon(
                                CustomClusterRenderer.createClusterIcon(
                                    fragment.requireContext(),
                                    PointOfInterestType.BICYCLE,
                                    name
                                )
                            )
                        )
                        
                        updateCameraPosition(coordinate)
                    }
                }
            }
        }
    }

    /**
     * This method handles the position of the map. When the camera is already initialized, the
     * camera will animate towards the new [location] using the already set zoom level.
     *
     * @param location The new location you want to update the current camera position to
     */
    private fun updateCameraPosition(
            location: LatLng
    ) {
        // The first position jumps the camera into place and later ones animate, both at the
        // fragment's fixed zoom of 15.
        if (fragment.cameraInitialized) {
            fragment.map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, fragment.zoomLevel))
        } else {
            fragment.cameraInitialized = true
            fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, fragment.zoomLevel))
        }
    }

    companion object {
        const val BICYCLE_TELEMETRY = 0
        const val NOTIFICATION_WITH_BICYCLE = 1
    }

}
