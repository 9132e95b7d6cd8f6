/*
 * Shows each bicycle's model and frame number in a list_item_bike row and reports a tapped bicycle
 * to the listener. Assigning a new list redraws every row, and each row's click resolves its
 * bicycle from the current list at tap time.
 */
package nl.soltezo.connected.ui.pairing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.onClickDispatcher
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.R

class BluetoothPairingRecyclerViewAdapter(private val listener: OnBluetoothPairingFragmentInteractionListener) : RecyclerView.Adapter<ViewHolder>() {

    var bicycles: List<Bicycle> = emptyList()
    set(value) {
        field = value
        // notifyDataSetChanged rebinds all rows without diffing, so each update costs a full
        // rebind.
        notifyDataSetChanged()
    }

    inner class BicycleViewHolder(view: View): ViewHolder(view){
        /**
         * The !! makes holder creation fail at once if the row layout lacks the title view. The
         * same applies to the sub_title view on the next line.
         */
        val modelText: MaterialTextView = itemView.findViewById<MaterialTextView>(R.id.title)!!
        val frameNumberText: MaterialTextView = itemView.findViewById<MaterialTextView>(R.id.sub_title)!!
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return BicycleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_bike, parent, false)).apply {
            // The Int from onClickDispatcher is used as a list index. getOrNull turns an index
            // outside the current list into no call instead of a crash.
            itemView.setOnClickListener(onClickDispatcher { bicycles.getOrNull(it)?.let(listener::onBicyclePaired) })
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BicycleViewHolder.
        val viewHolder = (holder as BicycleViewHolder)
        val bicycle = bicycles[position]

        viewHolder.modelText.text = bicycle.model
        viewHolder.frameNumberText.text = bicycle.frameNumber
    }

    override fun getItemCount(): Int = bicycles.size
}
