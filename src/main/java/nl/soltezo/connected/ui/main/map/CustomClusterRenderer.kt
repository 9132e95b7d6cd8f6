package nl.soltezo.connected.ui.main.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import bike.pon.connected.data.model.ClusterItem
import bike.pon.connected.data.model.PointOfInterestType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textview.MaterialTextView
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import nl.soltezo.connected.R
import nl.soltezo.connected.util.getPoiIcon
import timber.log.Timber

/**
 * Renders each point of interest as an inflated marker layout with its icon and optional title.
 * Clusters share one colour regardless of size.
 */
class CustomClusterRenderer(
    val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterItem>,
    val colorResId: Int,
) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager), GoogleMap.OnCameraIdleListener {

    companion object {
        // Shared cache of rendered marker icons
        @JvmField
        var iconCache: LruCache<String, BitmapDescriptor> =
            LruCache((Runtime.getRuntime().maxMemory() / 1024 / 64).toInt())

        /**
         * Creates or retrieves a cached BitmapDescriptor for a point of interest marker.
         *
         * @param context The context used for inflating the view.
         * @param poiType The type of the Point of Interest.
         * @param title The optional title to display on the marker.
         * @return The BitmapDescriptor to be used as the marker icon.
         */
        fun createClusterIcon(context: Context, poiType: PointOfInterestType, title: String?): BitmapDescriptor {
            // The key joins the title and the icon resource id, so one type with different titles
            // gets separate bitmaps. A null title adds the text "null" to the key.
            val cacheKey = title + poiType.getPoiIcon()

            return iconCache[cacheKey] ?: run {
                val view = View.inflate(context, R.layout.marker, null)

                // Configure POI icon
                val poiIcon = view.findViewById<ImageView>(R.id.poi_icon)!!
                poiIcon.setImageResource(poiType.getPoiIcon())

                // Configure POI text
                val poiText = view.findViewById<MaterialTextView>(R.id.poi_text)!!

                // Attempt to set the title and set the visibility of the text view
                val hasTitle = title?.let {
                    poiText.text = it
                    true
                } ?: false

                // Set the visibility of the text view based on whether a title was provided
                if (!hasTitle) poiText.visibility = View.GONE

                // The view has no parent, so it must be measured and laid out by hand before
                // drawing. UNSPECIFIED lets it take its natural size. Without these calls the
                // measured size stays 0 and createBitmap throws.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )

                view.layout(0, 0, view.measuredWidth, view.measuredHeight)

                // ARGB_8888 keeps the transparent areas around the marker and uses 4 bytes per
                // pixel.
                val bm = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bm)
                view.draw(canvas)

                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bm)
                iconCache.put(cacheKey, bitmapDescriptor)

                Timber.d("BitmapDescriptor cached: ${bm.byteCount} bytes, cache size: ${iconCache.size()}/${iconCache.maxSize()}")

                bitmapDescriptor
            }
        }
    }

    override fun onBeforeClusterItemRendered(item: ClusterItem, markerOptions: MarkerOptions) {
        val descriptor = createClusterIcon(context, item.type, item.title)
        markerOptions.icon(descriptor)
    }

    /**
     * This reapplies the icon when an existing marker is rendered again. The cache keeps the
     * repeat lookup cheap.
     */
    override fun onClusterItemRendered(item: ClusterItem, marker: Marker) {
        val descriptor = createClusterIcon(context, item.type, item.title)
        marker.setIcon(descriptor)
    }

    override fun onCameraIdle() {
        // Nothing to do when the camera stops moving
    }

    override fun getColor(clusterSize: Int): Int {
        return context.getColor(colorResId)
    }

    /**
     * Groups of one or two items are always drawn as separate markers.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem>): Boolean {
        // Start clustering only if more than 2 items overlap.
        return cluster.size > 2
    }
}
