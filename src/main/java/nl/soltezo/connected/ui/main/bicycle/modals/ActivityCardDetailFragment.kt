/*
 * Shows a modal with a weekly distance chart and a model description card. It styles the chart and
 * its two axes, then passes distance updates from the shared view model to a
 * DistanceChartObserver, which also handles toolbar clicks. The fragment listens for taps on chart
 * values and marks the tapped x index with a single vertical limit line. That line is removed
 * again when the selection is cleared. The binding is created in onCreateView, so the selection
 * callbacks rely on that having run.
 */
package nl.soltezo.connected.ui.main.bicycle.modals

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.ui.detail.DistanceChartObserver
import bike.pon.connected.data.model.Distance
import bike.pon.connected.util.getColor
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import kotlin.math.roundToInt
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentActivityDetailBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ActivityCardDetailFragment : TranslucentDialogFragment(), OnChartValueSelectedListener {

	/**
	 * Set in onCreateView. The chart selection callbacks read it, so they only work once the view
	 * exists.
	 */
	lateinit var binding: FragmentActivityDetailBinding

	private val viewModel: BicycleViewModel by sharedViewModel()

	// Customize axis display properties
	private val extraLabelCount: Float = 4f
	private val axisThickness: Float = 1f
	/**
	 * Starts at 60, but onCreateView always replaces it with a density-based value before the
	 * chart uses it.
	 */
	private var extraTopOffset: Float = 60f

	// Customize axis labels properties
	private val textSize: Float = 12f
	private var axisColor = "#D1D1D6"

	@SuppressLint("InflateParams")
	@Suppress("DEPRECATION")
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentActivityDetailBinding.inflate(layoutInflater)

		val chartObserver = DistanceChartObserver(this)
		binding.toolbar.setOnMenuItemClickListener(chartObserver)

		// Multiplies the scaled density, which follows the user's font size setting, by a fixed
		// factor and rounds to whole pixels; at a scaled density of 2 this gives 51.
		val dp23 = resources.displayMetrics.scaledDensity * 25.396825396825395
		extraTopOffset = dp23.roundToInt().toFloat()

		with(binding.chart) {

			this.setBackgroundColor(Color.TRANSPARENT)
			this.setDrawGridBackground(false)
			this.setNoDataText("")
			this.setDrawBarShadow(false)
			this.setScaleEnabled(false)
			this.setOnChartValueSelectedListener(this@ActivityCardDetailFragment)
			this.description = null
			this.legend.isEnabled = false
			this.setExtraTopOffset(extraTopOffset)
		}

		// Customize axes
		with(binding.chart) {
			this.axisRight.isEnabled = false

			this.axisLeft.apply {
				// Forcing exactly four labels spreads them evenly from the zero minimum to the top
				// value.
				setLabelCount(4, true)
				setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
				axisLineWidth = Utils.convertDpToPixel(axisThickness)
				gridLineWidth = Utils.convertDpToPixel(axisThickness)
				axisMinimum = 0f
				textColor = getColor(R.color.axis_lines)
				setTextSize(textSize)
				axisLineColor = Color.parseColor(axisColor)
				gridColor = Color.parseColor(axisColor)
			}

			this.xAxis.apply {
				setDrawGridLines(false)
				// Keeps the selection line added in onValueSelected underneath the plotted data.
				setDrawLimitLinesBehindData(true)
				axisLineWidth = Utils.convertDpToPixel(axisThickness)
				gridLineWidth = Utils.convertDpToPixel(axisThickness)
				valueFormatter = IndexAxisValueFormatter(Distance.Interval.WEEK.labels)
				position = XAxis.XAxisPosition.BOTTOM
				textColor = getColor(R.color.axis_lines)
				granularity = 1f
				isGranularityEnabled = true
				// The label count is the label list size plus four, so a list of three labels
				// would ask for seven.
				setLabelCount((Distance.Interval.WEEK.labels.size + extraLabelCount).toInt())
				setTextSize(textSize)
				axisLineColor = Color.parseColor(axisColor)
			}
		}

		// The observer fills the value text and the chart data, then redraws the chart.
		viewModel.distance.observe(viewLifecycleOwner, chartObserver)

		with (binding) {
			// Customize value detail view
			cardValue.secondText.setText(R.string.model_name)
			cardValue.firstText.setText(R.string.model_name_value)
			cardValue.fourthText.text = getString(R.string.model_info, getString(R.string.model_name_value))
		}

		return binding.root
	}

	override fun onValueSelected(e: Entry?, h: Highlight?) {
		// A null entry falls back to index 0, so the marker then sits on the first label.
		val xIndex = e?.x ?: 0f
		LimitLine(xIndex)
			.apply {
				lineWidth = 2f
				lineColor = Color.parseColor(axisColor)
			}
			.let { limitLine ->
				binding.chart.xAxis.apply {
					// Clearing first keeps at most one marker on the axis.
					removeAllLimitLines()
					addLimitLine(limitLine)
				}
			}
	}

	override fun onNothingSelected() {
		binding.chart.xAxis.removeAllLimitLines()
	}

	/** Any toolbar item closes the modal. */
	fun onMenuItemClick(item: MenuItem) = dismiss()

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
