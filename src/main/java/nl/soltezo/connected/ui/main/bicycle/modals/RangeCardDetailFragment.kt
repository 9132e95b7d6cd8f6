/*
 * Builds a dialog card with charge status, a battery level line, range text and a RecyclerView of
 * rows drawn by RangeCardAdapter. Scalar values come from a shared BicycleViewModel.
 * bicycleDetails is handed to a RangeListObserver built on this fragment, and another
 * RangeListObserver instance serves as the app bar menu listener. A screen view is logged on every
 * resume.
 */
package nl.soltezo.connected.ui.main.bicycle.modals

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.detail.RangeListObserver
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
     * One adapter lives per fragment instance, and each onCreateView attaches it to the newly
     * inflated RecyclerView, so its items outlive view recreation.
     */
    internal val adapter = RangeCardAdapter()

    /**
     * The suppression covers the concatenated battery text built below.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCardRangeBinding.inflate(layoutInflater)
        val layoutManager = LinearLayoutManager(context)

        binding.topAppBar.setOnMenuItemClickListener(RangeListObserver(this))

        binding.bodyCard.run {
            secondText.setText(R.string.batteryLevel)
            fourthText.setText(R.string.km)
        }

        binding.recyclerView.apply {
            // The label is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@RangeCardDetailFragment.adapter
            // this. targets the RecyclerView's property and not the local layoutManager declared
            // above.
            this.layoutManager = LinearLayoutManager(this.context)
        }

        viewModel.chargeStatusText.observe(viewLifecycleOwner, Observer { binding.bodyCard.firstText.text = it })
        viewModel.rangeText.observe(viewLifecycleOwner, Observer { binding.bodyCard.thirdText.text = it })

        // If any link in the chain is null, the battery level label is followed by nothing rather
        // than a placeholder.
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, Observer { bicycleWithTelemetry ->
            val batteryPercentage = bicycleWithTelemetry?.chargeTelemetry?.chargePercentage
                ?: ""
            // For example, a chargePercentage of 80 gives the label, a space and 80, and a null
            // gives the label followed by a trailing space; this overwrites the plain label set
            // earlier.
            binding.bodyCard.secondText.text = "${getString(R.string.batteryLevel)} $batteryPercentage"
        })

        // This is a separate RangeListObserver instance from the one given to the app bar.
        viewModel.bicycleDetails.observe(viewLifecycleOwner, RangeListObserver(this))

        return binding.root
    }

    /**
     * Only info_menu is consumed, and it opens rangeCardInfo with rangeSettings true and both
     * other flags false.
     */
    fun onMenuItemClick(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.info_menu -> {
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

    override fun onResume() {
        super.onResume()
        // Logs on every resume, not just when the fragment is first created.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_RANGE_CARD)
    }
}
