package nl.soltezo.connected.ui.main.bicycle

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BicycleCarouselRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Stacking: the RecyclerView sits at z 2, the centred card at 3, neighbours at 1 and cards two
     * away at 0. The position argument is not used; the centre comes from the layout manager.
     */
    private fun updateLayoutAtPosition(position: Int) {
        // Set the correct elevations of the currently center CardView
        firstVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: DEFAULT_POSITION

        setZ(2f)
        (layoutManager as? LinearLayoutManager)
            ?.findViewByPosition(firstVisibleItemPosition)?.z = 3f

        // Without an adapter, only the centred card is raised.
        getAdapter()?.getItemCount()?.let { adapterSize ->
            when (firstVisibleItemPosition) {
                // Reset the CardView to default
                0 -> {
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(1)?.let {
                        it.z = 1f
                    }
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(2)?.let {
                        it.z = 0f
                    }
                }

                // Reset the CardViews to default
                adapterSize - 1 -> {
                    // We don't need to reset the currently center CardView
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(adapterSize - 3)?.let {
                        it.z = 0f
                    }
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(adapterSize - 2)?.let {
                        it.z = 1f
                    }
                }

                // We don't need to reset the currently center CardView
                adapterSize - 2 -> {
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(adapterSize - 3)?.let {
                        it.z = 1f
                    }
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(adapterSize - 4)?.let {
                        it.z = 0f
                    }
                }

                // All other items should be lower than the currently center CardView
                else -> {
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(firstVisibleItemPosition - 1)?.let {
                        it.z = 1f
                    }
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(firstVisibleItemPosition + 1)?.let {
                        it.z = 1f
                    }
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition((firstVisibleItemPosition - 2))?.let {
                        it.z = 0f
                    }
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition((firstVisibleItemPosition + 2))?.let {
                        it.z = 0f
                    }
                }
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer and the scroll listener are registered once: a new adapter takes them over.
        getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        removeOnScrollListener(scrollListener)
        super.setAdapter(adapter)
        // Every setAdapter call installs a new horizontal, non-reversed layout manager.
        layoutManager = object : LinearLayoutManager(
            context,
            HORIZONTAL, false
        ) {
            // Size every item relative to the width of the layout manager
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // For a width of 900, each item becomes 600 wide and 450 high. Returning true
                // accepts the params after resizing them.
                lp?.width = (width / 1.5).toInt()
                lp?.height = width / 2
                return true
            }
        }

        // Only full data changes are handled.
        adapter?.registerAdapterDataObserver(dataObserver)
        addOnScrollListener(scrollListener)
    }

    private val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            // Posting defers the update until after layout, so findViewByPosition can see the
            // new children.
            post { updateLayoutAtPosition(DEFAULT_POSITION) }
        }
    }

    private val scrollListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            post(Runnable {
                // Passes the value stored by the previous update; the update then recomputes
                // it from the layout manager.
                updateLayoutAtPosition(firstVisibleItemPosition)
            })
        }
    }

    private var firstVisibleItemPosition: Int = DEFAULT_POSITION
}
