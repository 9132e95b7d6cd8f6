/*
 * Fills the distance detail card. Each non-null Distance writes its average as text and rebuilds a
 * bar chart from its bucket values, coloured with the theme's primary attribute and capped at the
 * reported maximum. Toolbar clicks are passed on to the fragment, which owns the binding.
 */
package app.ui.detail

import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Distance
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.bicycle.modals.ActivityCardDetailFragment
import nl.soltezo.connected.util.CustomMarkerView
import nl.soltezo.connected.util.toBarEntries

class DistanceChartObserver(private val fragment: ActivityCardDetailFragment) : Toolbar.OnMenuItemClickListener, Observer<Distance?> {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.onMenuItemClick(item)
        // Returns true, so the toolbar treats every item as handled whatever the fragment does
        // with it.
        return true
    }

    override fun onChanged(distance: Distance?) {
        if (distance != null) {
            // One decimal in the default locale, e.g. 12.345 becomes "12.3".
            fragment.binding.cardValue.thirdText.text = String.format("%.1f", distance.average)

            val markerView = CustomMarkerView(fragment.requireContext(), R.layout.marker_view, distance.values.toList())

            val chart = fragment.binding.chart
            // The chart is hidden only when the average is exactly 0.0. It is still filled below,
            // so it holds current data if it becomes visible again.
            chart.visibility = if (distance.average == 0.0) View.GONE else View.VISIBLE

            val bucketValues = distance.values
            val typedValue = TypedValue()
            // If the activity is detached or the attribute is not resolved, typedValue.data stays
            // 0, and that becomes the bar colour.
            fragment.activity?.theme?.resolveAttribute(R.attr.primary, typedValue, true)

            val dataSet = BarDataSet(bucketValues.toBarEntries(), "")
            dataSet.isHighlightEnabled = false
            dataSet.setDrawValues(true)
            dataSet.barShadowColor = 0
            dataSet.color = typedValue.data

            val chartData = BarData(dataSet)
            chartData.setDrawValues(false)

            // Set bars width
            chartData.barWidth = 0.6f

            chart.data = chartData
            val maxValue = distance.maximum.toFloat()
            // Fixes the top of the left axis to distance.maximum instead of letting the chart
            // scale to its data.
            chart.axisLeft.axisMaximum = maxValue
            chart.marker = markerView
            // Redraws with the new data, marker and axis limit in place.
            chart.invalidate()
        }
    }
}
