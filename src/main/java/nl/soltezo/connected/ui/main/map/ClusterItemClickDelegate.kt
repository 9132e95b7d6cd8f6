/*
 * Adapts a Kotlin lambda to the clustering library's item-click listener; kind is stored and
 * switched on, but no branch changes the outcome.
 */
package nl.soltezo.connected.ui.main.map

import bike.pon.connected.data.model.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Forwards clicks on the clusterItems to the given function.
 */
class ClusterItemClickDelegate(
    val function: (ClusterItem) -> Boolean,
    val kind: Int
) :
    ClusterManager.OnClusterItemClickListener<ClusterItem> {
    /**
     * Every kind, including unlisted ones, passes the item to function and returns its result,
     * which tells the cluster manager whether the click is consumed; a null item throws at t!!.
     */
    override fun onClusterItemClick(t: ClusterItem?): Boolean {
        when (kind) {
            0 -> {
                return this.function.invoke(t!!)
            }
            1 -> {
                return this.function.invoke(t!!)
            }
            2 -> {
                return this.function.invoke(t!!)
            }
            3 -> {
                return this.function.invoke(t!!)
            }
            4 -> {
                return this.function.invoke(t!!)
            }
            else -> {
                return this.function.invoke(t!!)
            }
        }
    }

}
