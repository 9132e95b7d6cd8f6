package nl.soltezo.connected.ui.main.bicycle.modals

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

	private lateinit var binding: FragmentActivityDetailBinding

	private val viewModel: BicycleViewModel by sharedViewModel()

	// Customize axis display properties
	private val extraLabelCount: Float = 4f
	private val axisThickness: Float = 1f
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

		binding.toolbar.setOnMenuItemClickListener {
			dismiss()
			true
		}

		// Scaled by scaledDensity, so the offset follows the user's font-size setting. It is
		// rounded to whole pixels and replaces the 60f default before the chart reads it below.
		val dp23 = resources.displayMetrics.scaledDensity * 25.396825396825395
		extraTopOffset = dp23.roundToInt().toFloat()

		with(binding.chart) {

			this.setBackgroundColor(Color.TRANSPARENT)
			this.setDrawGridBackground(false)
			// An empty no-data text keeps the chart blank until the first distance data arrives.
			this.setNoDataText("")
			this.setDrawBarShadow(false)
			this.setScaleEnabled(false)
			// Routes taps on values to onValueSelected and onNothingSelected below.
			this.setOnChartValueSelectedListener(this@ActivityCardDetailFragment)
			this.description = null
			this.legend.a = false
			this.setExtraTopOffset(extraTopOffset)
		}

		// Customize axes
		with(binding.chart) {
			this.axisRight.a = false

			this.axisLeft.apply {
				g(4)
				q = true
				// Dashes of 10 px with 10 px gaps, starting at phase 0.
				u = DashPathEffect(floatArrayOf(10f, 10f), 0f)
				j = Utils.d(axisThickness)
				h = Utils.d(axisThickness)
				this.A = true
				this.D = 0f
				this.E = Math.abs(C - D)
				e = getColor(R.color.axis_lines)
				a(textSize)
				// Color.parseColor throws IllegalArgumentException on a malformed string, so
				// axisColor must stay a valid color literal.
				i = Color.parseColor(axisColor)
				g = Color.parseColor(axisColor)
			}

			this.xAxis.apply {
				this.r = false
				w = true
				j = Utils.d(axisThickness)
				h = Utils.d(axisThickness)
				f = IndexAxisValueFormatter(Distance.Interval.WEEK.labels)
				H = XAxis.XAxisPosition.BOTTOM
				e = getColor(R.color.axis_lines)
				o = 1f
				p = true
				// The count passed is the number of week labels plus extraLabelCount, truncated to
				// Int. For example, 7 labels give 11.
				g((Distance.Interval.WEEK.labels.size + extraLabelCount).toInt())
				a(textSize)
				i = Color.parseColor(axisColor)
			}
		}

		viewModel.distance.g(viewLifecycleOwner) { data ->
			binding.chart.data = data
			// Assigning new data does not redraw the chart by itself, so invalidate forces the
			// redraw.
			binding.chart.invalidate()
		}

		with (binding) {
			// Customize value detail view
			cardValue.secondText.setText(R.string.model_name)
			cardValue.firstText.setText(R.string.model_name_value)
			cardValue.fourthText.text = getString(R.string.model_info, getString(R.string.model_name_value))
		}

		return binding.root
	}

	override fun onValueSelected(e: Entry?, h: Highlight?) {
		// A null entry falls back to x = 0, so a LimitLine is still placed.
		val xIndex = e?.b() ?: 0f
		LimitLine(xIndex)
			.apply {
				b(2f)
				this.h = Color.parseColor(axisColor)
			}
			.let { limitLine ->
				binding.chart.xAxis.apply {
					// The previous selection's state is cleared before this LimitLine is passed
					// in, so selections do not stack.
					v.clear()
					b(limitLine)
				}
			}
	}

	override fun onNothingSelected() {
		// Clears the same state that onValueSelected fills.
		binding.chart.xAxis.v.clear()
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
