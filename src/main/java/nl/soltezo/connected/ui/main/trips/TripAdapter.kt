/*
 * Turns a list of trips into RecyclerView rows showing distance, an hours:minutes duration and how
 * long ago each trip was completed, and passes row taps to the caller's callback.
 * onCreateViewHolder inflates a row binding inside TripItemViewHolder, and onBindViewHolder casts
 * each holder back to that type to reach the binding. The list is read by position on every bind.
 */
package nl.soltezo.connected.ui.main.trips

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.data.model.Trip
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ItemTripBinding

/**
 * RecyclerView Adapter for trips
 */
class TripAdapter(val trips: List<Trip>, val onItemClick: (Trip) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TripItemViewHolder(val binding: ItemTripBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTripBinding.inflate(inflater, parent, false)
        return TripItemViewHolder(binding)
    }

    override fun getItemCount(): Int = trips.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val trip = trips[position]
        val holderBinding = (holder as TripItemViewHolder).binding
        // Keeps one decimal, so 12.345 km shows as "12.3"; the default locale sets the decimal
        // separator.
        val distance = String.format("%.1f", trip.distanceCycledInKm)
        holderBinding.end.text = context.getString(R.string.trip_item_end_label, distance)

        // Integer arithmetic: 3725 s gives 1 hour and 125 s left, 125 / 60 = 2 minutes, so
        // "01:02"; leftover seconds are dropped.
        val durationHours = trip.durationInSeconds / 3600
        val durationMinutes = trip.durationInSeconds % 3600 / 60

        holderBinding.duration.text = String.format("%02d:%02d", durationHours, durationMinutes)


        // completedOn is compared to now at day resolution, giving abbreviated text such as
        // "Yesterday" or "3 days ago" instead of hours.
        val relativeDateTimeString = DateUtils.getRelativeTimeSpanString(
            trip.completedOn,
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_ALL
        )
        holderBinding.start.text = relativeDateTimeString

        // Each bind installs a new listener, so a recycled row never keeps the previous trip's
        // click.
        holder.itemView.setOnClickListener {
            onItemClick(trips[position])
        }
    }
}
