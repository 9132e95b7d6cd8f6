package nl.soltezo.connected.ui.main.bicycle.modals

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentCardRangeBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RangeCardDetailFragment : TranslucentDialogFragment() {
    val viewModel: BicycleViewModel by sharedViewModel()
    /**
     * Created once per fragment instance, so the same adapter and its items are reattached when
     * the view is recreated.
     */
    private val adapter = RangeCardAdapter()

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCardRangeBinding.inflate(layoutInflater)
        val layoutManager = LinearLayoutManager(context)

        binding.topAppBar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.info_menu -> {
                    // Of the three flags, only rangeSettings is true for this card.
                    findNavController().navigate(
                        R.id.rangeCardInfo, bundleOf(
                            "alertSettings" to false,
                            "speedSettings" to false,
                            "rangeSettings" to true
                        )
                    )
                    true
                }
                else -> false
            }
        }

        binding.bodyCard.run {
            secondText.setText(R.string.batteryLevel)
            // This unit label stays only until bicycleWithTelemetry emits, because that observer
            // overwrites fourthText.
            fourthText.setText(R.string.km)
        }

        binding.recyclerView.apply {
            adapter = this@RangeCardDetailFragment.adapter
            this.layoutManager = LinearLayoutManager(this.context)
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.telemetryText5.observe(viewLifecycleOwner, Observer { binding.bodyCard.firstText.text = it })
        viewModel.telemetryText7.observe(viewLifecycleOwner, Observer { binding.bodyCard.thirdText.text = it })

        // If any link in the nested chain is null, fourthText is set to an empty string rather
        // than a placeholder.
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, Observer { bicycleWithTelemetry ->
            val batteryPercentage = bicycleWithTelemetry?.bicycleWithTelemetry?.bicycle?.faststackSocScaled
                ?: ""
            binding.bodyCard.fourthText.text = "$batteryPercentage"
        })

        viewModel.bicycleDetails.observe(viewLifecycleOwner, Observer { rangeList ->
            adapter.items = rangeList
            // The whole list is rebound on each emission, because the adapter has no per-item
            // diffing.
            adapter.notifyDataSetChanged()
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_RANGE_CARD)
    }
}
