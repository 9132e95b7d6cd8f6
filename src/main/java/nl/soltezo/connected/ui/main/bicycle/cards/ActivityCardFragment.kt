/*
 * Shows a card with a bar chart of distance values from the shared bicycle view model and an
 * average line, and opens the activity screen when tapped. onCreateView stores the binding first,
 * because the chart setup and the observer all read it. It then styles the chart, configures its
 * axes and starts observing distance. Each distance update replaces the chart data and the single
 * limit line, then redraws. A zero average hides the chart and shows the value text instead.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import bike.pon.connected.data.model.Distance
import bike.pon.connected.util.getThemeColor
import bike.pon.connected.util.navigateSafely
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentCardActivityBinding
import nl.soltezo.connected.util.toBarEntries
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ActivityCardFragment : Fragment() {

    /**
     * Assigned in onCreateView before any other method of this class reads it.
     */
    private lateinit var binding: FragmentCardActivityBinding

    val viewModel by sharedViewModel<BicycleViewModel>()

    /**
     * Extra x-axis room in index units, used as the axis's minimum space and added to the label
     * count.
     */
    private val spacing = 4f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentCardActivityBinding.inflate(layoutInflater).also {
            binding = it

            initBarChart()
            initAxes()

            configureChart()

            it.actionText.text = getText(R.string.bicycle_see_activity)
            it.title.text = getText(R.string.bicycle_activity)

            it.root.setOnClickListener { onCardClicked() }
        }.root
    }

    internal fun onCardClicked() {
        navigateSafely(ActionOnlyNavDirections(R.id.action_to_activity))
    }

    private fun configureChart() {
        // Observed with the view lifecycle, so updates stop with the card's view. A null value is
        // ignored and leaves the previous chart in place.
        viewModel.distance.observe(viewLifecycleOwner) {
            if (it != null) {
                // The two visibility rules are complementary. An average of 0.0 shows only the
                // value text, and any other average shows only the chart.
                binding.valueText.visibility = if (it.average == 0.0) View.VISIBLE else View.GONE

                createLimitLine(it.average.toFloat(), it.maximum.toFloat())

                binding.chart.visibility = if (it.average != 0.0) View.VISIBLE else View.GONE
                binding.chart.data = createChartData(it.values)
                binding.chart.invalidate()
            }
        }
    }

    private fun initBarChart(): BarChart {
        return binding.chart.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // The chart is display only: touch, highlighting, legend and description are all
            // turned off.
            setTouchEnabled(false)
            setDrawGridBackground(false)
            setNoDataText("")
            setDrawBarShadow(false)
            description = null
            legend.isEnabled = false
        }
    }

    private fun initAxes(): BarChart {
        return binding.chart.apply {

            axisRight.isEnabled = false

            val xAxis = xAxis
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.valueFormatter = IndexAxisValueFormatter(Distance.Interval.WEEK.labels)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textColor = requireContext().getThemeColor(android.R.attr.textColorSecondary)
            xAxis.spaceMin = spacing
            // Granularity 1 keeps labels on whole indices, so the index formatter maps each bar to
            // one label. With N week labels the axis asks for N + 4 labels; for example, 7 labels
            // give 11.
            xAxis.granularity = 1f
            xAxis.setLabelCount((Distance.Interval.WEEK.labels.size + spacing).toInt())

            val leftAxis = axisLeft
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(false)
            leftAxis.setDrawLabels(false)
            // Bars start from zero. Labels are hidden, so the limit line is the only reading on
            // this axis.
            leftAxis.axisMinimum = 0f
        }
    }

    private fun createChartData(values: List<Double>): BarData {
        val typedValue = TypedValue()
        // The bar colour comes from the theme's accent attribute. Resolving it is skipped when the
        // fragment has no activity.
        activity?.theme?.resolveAttribute(R.attr.colorAccent, typedValue, true)
        val dataSet = BarDataSet(values.toBarEntries(), "value").apply {
            setDrawValues(false)
            isHighlightEnabled = false
            color = typedValue.data
        }

        val dataSets = listOf<IBarDataSet>(dataSet)
        return BarData(dataSets).apply {
            setDrawValues(false)
            dataSets.forEach {
                it.isHighlightEnabled = false
            }
            // Each bar takes half of one x unit, leaving an equal gap between neighbouring bars.
            barWidth = 0.5f
        }
    }

    private fun createLimitLine(average: Float, maximum: Float) {
        // The label puts the average, formatted to one decimal, into the bicycle_average string;
        // for example, 12.34 becomes 12.3.
        val limitLine = LimitLine(average, getString(R.string.bicycle_average, "%.1f".format(average))).apply {
            lineWidth = 1f
            // The label goes below the line when the average is at least a third of the maximum.
            // With maximum 30, an average of 12 gives LEFT_BOTTOM and an average of 6 gives
            // LEFT_TOP.
            labelPosition =
                if (average >= maximum / 3)
                    LimitLine.LimitLabelPosition.LEFT_BOTTOM
                else
                    LimitLine.LimitLabelPosition.LEFT_TOP
            yOffset = -4f
            textSize = 14f
            lineColor = requireContext().getThemeColor(android.R.attr.textColorSecondary)
            textColor = requireContext().getThemeColor(android.R.attr.textColorSecondary)
        }
        binding.chart.axisLeft.apply {
            // Clearing first keeps exactly one average line on the axis across repeated updates.
            removeAllLimitLines()
            addLimitLine(limitLine)
        }
    }
}
