package nl.soltezo.connected.ui.main.bicycle

import android.view.View
import kotlin.math.pow

/**
 * A runnable that centers the first carousel item and then scales the items
 * by their distance to the carousel's center.
 * @param recyclerView the carousel to lay out
 * @param phase which phase of the pipeline to run
 *     0 centers the first item, any other value styles the items
 */
class BicycleCarouselRunnable(
    private val recyclerView: BicycleCarouselRecyclerView,
    private val phase: Int
) : Runnable {
    override fun run() {
        when (phase) {
            PHASE_CENTER -> {
                // Center first item
                val v: View? = recyclerView.getChildAt(0)
                // Side padding puts the first item in the middle: width 1080 and item 400 give 540
                // - 200 = 340. With no child, the padding is half the width.
                val padding = (recyclerView.width / 2) - (v?.width ?: 0) / 2
                recyclerView.setPadding(padding, 0, padding, 0)
                // Styling is posted to run later on the view's queue rather than inline, after the
                // padding change.
                recyclerView.post(BicycleCarouselRunnable(recyclerView, PHASE_STYLE))
            }

            else -> {
                // Style items
                for (i in 0 until recyclerView.childCount) {
                    val childView = recyclerView.getChildAt(i)
                    val childCenterX = (childView.left + childView.right) / 2f
                    val parentCenterX = recyclerView.width / 2f
                    val value = -(childCenterX.toDouble() - parentCenterX).pow(2.0)
                    val sigma = 100.0

                    // This is a Gaussian bump with sigma 100 on d = childCenterX - parentCenterX.
                    // A d of 0 gives 1.33, 100 gives about 1.20, and 300 gives about 1.004, so the
                    // scale never drops below 1.
                    val scale =
                            (
                                    0.33f * Math.E.pow(value / (2 * sigma.pow(2.0))) + 1
                                    ).toFloat()
                    childView.scaleX = scale
                    childView.scaleY = scale
                }
            }
        }
    }

    private companion object {
        private const val PHASE_CENTER = 0
        private const val PHASE_STYLE = 1
    }
}
