/*
 * Draws a translucent dark overlay with a rounded square window left clear, for placing over a
 * camera preview.
 */
package nl.soltezo.connected.ui.pairing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CameraMask(context: Context, attr: AttributeSet) : View(context, attr) {
    private val cornerRadius: Float = 50f
    /**
     * Converts 20 dp to pixels, so at density 3 this is 60 px.
     */
    private val horizontalPadding = 20f * resources.displayMetrics.density
    /**
     * Based on the screen height rather than the view's height, so a 2000 px screen gives a top
     * offset of 180 px.
     */
    private val verticalOffset = resources.displayMetrics.heightPixels * 0.09f
    private val maskPaint = Paint()

    init {
        maskPaint.color = Color.TRANSPARENT
        // TRANSPARENT is all zeros, so raising alpha to 170 yields black at about 67 percent
        // opacity.
        maskPaint.alpha = 170
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val p = Path()
        // Opposite path directions cut the rounded rect out of the full-size mask
        p.addRect(RectF(0f, 0f, this.width.toFloat(), this.height.toFloat()), Path.Direction.CW)
        // The bottom edge is the top plus the width minus both paddings, which makes the window a
        // square. With width 1080 and padding 60, it spans 60 to 1020 horizontally and 180 to 1140
        // vertically.
        p.addRoundRect(
            RectF(
                horizontalPadding,
                verticalOffset,
                width - horizontalPadding,
                verticalOffset + width - (2 * horizontalPadding)
            ), cornerRadius, cornerRadius, Path.Direction.CCW
        )
        // Under WINDING the clockwise and counter-clockwise contours cancel inside the window,
        // giving a winding number of zero, so only the area around the window is painted.
        p.fillType = Path.FillType.WINDING
        canvas?.drawPath(p, maskPaint)
    }
}
