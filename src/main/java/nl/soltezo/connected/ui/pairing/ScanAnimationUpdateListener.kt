/*
 * Copies each frame's animated value into one ring's slot in the scan view and asks for a redraw
 * on the next frame.
 */
package nl.soltezo.connected.ui.pairing

import android.animation.ValueAnimator

class ScanAnimationUpdateListener(
    private val view: ScanAnimationView,
    private val index: Int,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // Kind 0 expects a Float animator and writes scales. Other kinds expect an Int and
            // write alphas, or the cast throws.
            0 -> {
                view.ringScales[index] = animator.animatedValue as Float
                view.postInvalidateOnAnimation()
            }
            else -> {
                view.ringAlphas[index] = animator.animatedValue as Int
                view.postInvalidateOnAnimation()
            }
        }
    }

}
