/*
 * Chart marker that treats the highlighted entry's y value as an index into the given values and
 * shows that value, a date and a fixed title, centred above the point. refreshContent fills the
 * text views found in init, and draw shifts the canvas by getOffset.
 */
package nl.soltezo.connected.util

import android.content.Context
import android.graphics.Canvas
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import nl.soltezo.connected.R

class CustomMarkerView(context: Context, layoutResource: Int,
                       private val values: List<Double>
) :
    MarkerView(context, layoutResource) {

    private var valueView: TextView? = null
    private var titleView: TextView? = null
    private var dateView: TextView? = null

    init {
        valueView = findViewById(R.id.mtvValue)
        titleView = findViewById(R.id.mtvTitle)
        dateView = findViewById(R.id.mtvDate)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        try {
            // The y value is cut to an integer index; a null entry throws here, since only
            // IndexOutOfBoundsException is caught.
            val index = e!!.y.toInt()
            valueView?.text = String.format("%.1f", values[index])
            // Index 6 is today and each lower index is one day earlier, e.g. index 2 gives four
            // days ago.
            dateView?.text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                (Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR,
                    -(6 - index)
                ) }).time
            )
            titleView?.setText(R.string.KPI_1_average)
        } catch (e:IndexOutOfBoundsException) {
            // Ignore entries whose index lies outside the values list

        }

        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        var actualPosX = posX + offset.x

        // Only x follows the point, y stays at -5, and the second translate undoes the first.
        canvas?.translate(actualPosX,-5f)
        draw(canvas)
        canvas?.translate(-actualPosX, 5f)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2f), (-height).toFloat())
    }
}
