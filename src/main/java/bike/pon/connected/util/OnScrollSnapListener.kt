/*
 * Reports the position a SnapHelper has snapped to once a RecyclerView scroll comes to rest. At
 * idle it reads the snap view's position and forwards it only when that differs from the last
 * reported one.
 */
package bike.pon.connected.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class OnScrollSnapListener(
    private val snapHelper: SnapHelper,
    private var listener: OnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {

    /**
     * Starting at NO_POSITION means the first idle with no snap view reports nothing, while the
     * first real snap is always reported.
     */
    private var lastSnapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        // Only idle is handled, so dragging and settling emit no intermediate positions.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            // Without a layout manager or a snap view the position is NO_POSITION.
            var position = RecyclerView.NO_POSITION
            layoutManager?.let { manager ->
                val snapView = snapHelper.findSnapView(manager)
                snapView?.let {
                    position = manager.getPosition(snapView)
                }
            }

            // Settling on item 2 twice reports 2 once; losing the snap view later reports
            // NO_POSITION.
            if (lastSnapPosition != position) {
                listener.onSnapPositionChanged(position)
                lastSnapPosition = position
            }
        }
    }
}
