package nl.soltezo.connected.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.R

/**
 * Custom TextView that display a bordered text.
 * The stroke size must be set using the xml or manually, call setStrokeColor if you're not
 * using the current text color.
 * Use    app:strokeWidth="1" to define the stroke size in scaled pixels
 * Use    app:strokeColor="#FF008A00" to define the stroke color
 */
class StrokedMaterialTextView(context: Context, attrs: AttributeSet?) : MaterialTextView(context, attrs, 0, 0) {

    private var strokeWidth: Float
    private var strokeColor: Int
    private var isDrawing = false    // internal flag for onDraw recursion

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokedMaterialTextView)
            // By default the stroke uses the text colour at inflation time.
            strokeColor = typedArray.getColor(R.styleable.StrokedMaterialTextView_strokeColor, currentTextColor)
            strokeWidth = typedArray.getFloat(R.styleable.StrokedMaterialTextView_strokeWidth, 0f)
            typedArray.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = 0F
        }

        // Converts the raw value (XML or 0) from sp to px. This must run after both fields are
        // set.
        setStrokeWidth(strokeWidth)
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setStrokeWidth(stroke: Float)  {
        // Example: 1 sp at scaledDensity 3 gives 3.5 px. Even 0 becomes 0.5, so onDraw always
        // takes the two-pass path.
        strokeWidth = stroke * context.resources.displayMetrics.scaledDensity + 0.5f
    }

    override fun invalidate() {
        if (isDrawing) return     // setTextColor() inside onDraw would otherwise trigger a redraw
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0F) {
            // Set before setTextColor so the invalidate calls it causes are swallowed.
            isDrawing = true

            // Get current state and set the paint properties for Stroke
            val textPaint = paint
            // Saved so the fill pass can restore the real text colour.
            val textColor = currentTextColor
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth

            // draw the border
            setTextColor(strokeColor)
            // The stroke is drawn first so the fill paints over its inner half.
            super.onDraw(canvas)

            // draw the fill
            setTextColor(textColor)
            // The paint is the view's own, so FILL must be restored for the fill pass and later
            // draws.
            textPaint.style = Paint.Style.FILL
            super.onDraw(canvas)

            // cleanup
            isDrawing = false
        } else {
            super.onDraw(canvas)
        }
    }
}
