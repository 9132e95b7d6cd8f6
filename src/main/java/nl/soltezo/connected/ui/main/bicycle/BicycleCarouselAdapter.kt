/*
 * Binds a list of Bicycle records to image cards. Each created holder inflates the card layout,
 * and each bind builds an image URL from the bicycle's production profile id and queues an
 * asynchronous request on the injected Coil ImageLoader. Binding and item count both read bicycles
 * directly, so after it is replaced the caller must notify the adapter for the view to refresh.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.data.model.Bicycle
import coil.ImageLoader
import coil.request.ImageRequest
import nl.soltezo.connected.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BicycleCarouselAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so an ImageLoader definition must be registered
     * before the first bind.
     */
    private val imageLoader: ImageLoader by inject()

    var bicycles: List<Bicycle> = listOf()

    class BicycleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes a layout without bicycle_image fail when the holder is created, not later
        // at bind.
        val imageView: ImageView = view.findViewById<ImageView>(R.id.bicycle_image)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates BicycleViewHolder.
        val bicycleViewHolder = holder as BicycleViewHolder
        val bicycle = bicycles[position]
        // The system property bike.images.url points runs and tests at the stand-in image host.
        val url = StringBuilder(System.getProperty("bike.images.url") ?: "https://service.example/api/")
            .append("v1/productionprofiles/")
            .append(bicycle.productionProfileId)
            .append("/image")
            .toString()

        // The same ic_bicycle drawable shows while loading and on failure, so a missing image
        // looks like a pending one.
        val request = ImageRequest.Builder(bicycleViewHolder.imageView.context)
            .data(url)
            .placeholder(R.drawable.ic_bicycle)
            .error(R.drawable.ic_bicycle)
            .target(bicycleViewHolder.imageView)
            .build()

        imageLoader.enqueue(request)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_image_view, parent, false)
        return BicycleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bicycles.size
    }

}
