/*
 * A dialog that reports an issue for one of the user's bicycles, with its view model supplied by
 * Koin. The list starts empty and is filled whenever the bicycles stream emits. The hasBicycles
 * stream hides or shows the title and the list together. The submit button's listener gets the
 * binding, the adapter, the button and the fragment. A screen view is logged on every resume, not
 * only the first.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.IssueViewModel
import nl.soltezo.connected.databinding.FragmentIssueBinding
import nl.soltezo.connected.util.RadioInteractionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class IssueFragment : DialogFragment(), RadioInteractionListener<Bicycle> {

  override fun onItemSelected(item: Bicycle) {
  }

  override fun onResume() {
    super.onResume()
    getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_SUPPORT_REPORT_ISSUE)
  }

  internal val viewModel: IssueViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The view is inflated with the fragment's own inflater and is not attached to the container.
    val binding = FragmentIssueBinding.inflate(layoutInflater)

    // Header title
    binding.header.text.setText(R.string.More_Support_Report_issue_title)

    // Bicycle title
    binding.title.setText(R.string.Report_issue_Select_Bicycle_subtitle)

    // Recyclerview
    val adapter = IssueAdapter(emptyArray(), null, this)
    // The adapter starts with no items and no checked bicycle; rows appear only once the bicycles
    // stream emits.
    binding.recyclerview.adapter = adapter

    // Button
    binding.submitButton.progressButton.apply {
      setText(R.string.Button_Submit)
      // Inside apply, this is the progress button, and this@IssueFragment is the fragment.
      setOnClickListener(IssueSubmitListener(binding,adapter,this, this@IssueFragment))
    }

    // Observing with viewLifecycleOwner ends these observers when the view is destroyed, even if
    // the dialog object lives on.
    viewModel.hasBicycles.observe(viewLifecycleOwner){ hasBicycle->
      runCatching { binding.title.isVisible = hasBicycle }
      // Each visibility change is caught on its own, so a failure on the title still lets the list
      // update.
      runCatching { binding.recyclerview.isVisible = hasBicycle }
    }

    viewModel.bicycles.observe(viewLifecycleOwner){
      // The whole list is replaced with a mutable copy, and every row is redrawn.
      adapter.items = it.toMutableList()
      adapter.notifyDataSetChanged()
    }

    // Both streams use IssueObserver. The action is 0 for accountName and 1 for reportResult.
    viewModel.accountName.observe(viewLifecycleOwner, IssueObserver(binding,this, action = 0))
    viewModel.reportResult.observe(viewLifecycleOwner, IssueObserver(binding,this, action = 1))
    return binding.root
  }
}
