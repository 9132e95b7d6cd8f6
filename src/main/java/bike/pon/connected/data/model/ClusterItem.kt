/*
 * Adapts a map point-of-interest record to the Google Maps clustering ClusterItem interface,
 * exposing its private position, title and snippet through the required getters while keeping the
 * other details as public properties.
 */
package bike.pon.connected.data.model

import com.google.android.gms.maps.model.LatLng

data class ClusterItem(
    private val position: LatLng,
    private val snippet: String,
    private val title: String,
    val id: String,
    val type: PointOfInterestType,
    val address: String?,
    val dataProvider: String?,
    val phoneNumber: String?,
    val city: String?,
    val emailAddress: String?,
    val postalCode: String?
) : com.google.maps.android.clustering.ClusterItem {
    override fun getSnippet(): String {
        return snippet
    }

    override fun getTitle(): String {
        return title
    }

    override fun getPosition(): LatLng {
        return position
    }
}
