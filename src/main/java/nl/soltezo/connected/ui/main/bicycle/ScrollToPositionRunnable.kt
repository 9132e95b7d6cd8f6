/*
 * Moves the carousel item at position to the spot the fragment's snap helper would settle it on.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.view.View

/**
 * This runnable scrolls to a specific bike in the carousel.
 */
class ScrollToPositionRunnable(
    val fragment: BicycleFragment,
    val position: Int
) : Runnable {
    override fun run() {
        val v: View? = fragment.binding.carousel.layoutManager?.findViewByPosition(position)
        // If the position has no laid-out view, nothing happens. A distance of zero on both axes
        // also skips the scroll.
        if (v != null) {
            val distance = fragment.binding.carousel.layoutManager?.let {
                fragment.snapHelper.calculateDistanceToFinalSnap(it, v)
            }
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                fragment.binding.carousel.scrollBy(distance[0], distance[1])
            }
        }
    }
}
