package nl.soltezo.connected.ui.main.map

import com.google.android.gms.maps.GoogleMap

/**
 * Forwards the camera idle event of the map to every cluster manager of the MapFragment.
 */
class CameraIdleRefresher(val fragment: MapFragment) : GoogleMap.OnCameraIdleListener {

    /**
     * Each cluster manager re-clusters for the new zoom only on this event, so a manager left out
     * keeps its old clusters.
     */
    override fun onCameraIdle() {
        fragment.bicycleClusterManager.onCameraIdle()
        fragment.chargingPointClusterManager.onCameraIdle()
        fragment.dealerClusterManager.onCameraIdle()
        fragment.experienceCenterClusterManager.onCameraIdle()
        fragment.myDealerClusterManager.onCameraIdle()
        fragment.parkingClusterManager.onCameraIdle()
    }


}
