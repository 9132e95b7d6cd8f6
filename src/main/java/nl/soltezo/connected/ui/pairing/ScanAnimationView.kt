/*
 * Draws three filled green circles at the view's centre that grow and fade in a repeating,
 * staggered pulse. On attach, each ring gets an animator set that runs a scale from 1 to 3.2 and
 * an alpha from 170 to 0, with update listeners given the view and the ring index. onDraw turns
 * ringScales and ringAlphas into circles. Detaching cancels and drops the sets, so each attach
 * starts a fresh group.
 */
package nl.soltezo.connected.ui.pairing

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScanAnimationView(
    context: Context,
    attr: AttributeSet,
) : View(context, attr) {

    private val paint: Paint = Paint()
    private val ringCount = 3
    private val maxRadiusFraction = 0.12f // as fraction of height
    private val animators = mutableListOf<AnimatorSet>()
    /**
     * Both arrays start at zero, so until the first animation update each ring has radius 0 and is
     * fully transparent.
     */
    internal val ringScales = FloatArray(ringCount) { 0f }
    internal val ringAlphas = IntArray(ringCount) { 0 }
    private var center = PointF(0f, 0f)

    init {
        paint.apply {
            color = context.getColor(nl.soltezo.connected.R.color.green_500)
            alpha = 255
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        for (i in 0 until ringCount) {
            val scaleAnim = ValueAnimator.ofFloat(1f, 3.2f).apply {
                addUpdateListener(ScanAnimationUpdateListener(this@ScanAnimationView, i, 0))
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            val alphaAnim = ValueAnimator.ofInt(170, 0).apply {
                addUpdateListener(ScanAnimationUpdateListener(this@ScanAnimationView, i, 1))
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            AnimatorSet().apply {
                play(scaleAnim).with(alphaAnim)
                duration = 3000L
                // Rings start 0, 600 and 1200 ms after attach; the delay applies once, and after
                // that each ring repeats every 3000 ms.
                startDelay = i * 600L // staggered start
                interpolator = DecelerateInterpolator()
                start()
            }.also { animators.add(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach { it.cancel() }
        animators.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until ringCount) {
            // For a 500 px tall view the radius runs from 0.12 * 500 * 1 = 60 px to 0.12 * 500 *
            // 3.2 = 192 px.
            val radius = maxRadiusFraction * height * ringScales[i]
            paint.alpha = ringAlphas[i]
            canvas?.drawCircle(center.x, center.y, radius, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Center the animation in the view
        center.set(w / 2f, h / 2f)
    }
}
