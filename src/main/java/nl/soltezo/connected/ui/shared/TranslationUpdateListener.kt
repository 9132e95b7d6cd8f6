/*
 * Moves a label vertically on each frame of a float animator by copying the animated value into
 * translationY, then schedules a redraw for the next frame.
 */
package nl.soltezo.connected.ui.shared

import android.animation.ValueAnimator
import com.google.android.material.textview.MaterialTextView

class TranslationUpdateListener(
    private val label: MaterialTextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        label.translationY = animation.animatedValue as Float
        label.postInvalidateOnAnimation()
    }
}
