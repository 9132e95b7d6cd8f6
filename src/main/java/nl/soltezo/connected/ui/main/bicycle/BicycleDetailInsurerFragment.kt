/*
 * Lets the user choose an insurer for the bicycle held in a view model shared with the activity.
 * Each value emitted by the view model's insurer LiveData resets both the original and the
 * selected insurer and rebuilds the list adapter, with null mapped to Insurer.none. Picks in the
 * list come back through onItemSelected and only change selectedInsurer and the terms link. The
 * choice is written back to the view model in onDestroyView, and only if it differs from the last
 * observed value.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentBicycleSettingInsurerBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import nl.soltezo.connected.ui.shared.SelectInsurerAdapter
import nl.soltezo.connected.util.RadioInteractionListener
import nl.soltezo.connected.util.setClickableSpan
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BicycleDetailInsurerFragment : Fragment(), RadioInteractionListener<Insurer> {
  /**
   * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and shared with
   * the other bicycle screens.
   */
  internal val viewModel by sharedViewModel<BicycleViewModel>()

  private lateinit var binding: FragmentBicycleSettingInsurerBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentBicycleSettingInsurerBinding.inflate(layoutInflater)
    binding.toolbar.setOnClickListener(MultiClickListener(this, 1))
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.insurer.observe(viewLifecycleOwner) { insurer ->
      // The insurer stored on the bicycle; a bicycle without one shows Insurer.none.
      originalInsurer = insurer ?: Insurer.none
      bindInsurer(insurer ?: Insurer.none)
      // Every insurer is listed with the bicycle's one selected; a pick calls onItemSelected.
      binding.insurers.adapter = SelectInsurerAdapter(Insurer.values(), insurer ?: Insurer.none, this)
    }
  }
  private fun bindInsurer(insurer: Insurer) {
    selectedInsurer = insurer
    // Insurer.none hides the terms link; any other insurer shows it.
    binding.insuranceTerms.visibility = if (insurer != Insurer.none) View.VISIBLE else View.GONE
    // The clickable span is set only when the insurer has a terms URL; a real insurer without one
    // leaves the view visible with its text unchanged.
    insurer.termsUrl?.let {
      binding.insuranceTerms.setClickableSpan(
        fullText = getString(R.string.action_view_insurance_terms),
        clickablePhrase = getString(R.string.label_insurance_terms_parameter),
        bold = false,
        underline = false,
        color = ContextCompat.getColor(requireContext(), R.color.black_huge),
        onClickListener = ActionClickListener2(this@BicycleDetailInsurerFragment, it, 0)
      )
    }
  }

  private var originalInsurer: Insurer? = null
  internal var selectedInsurer: Insurer? = null

  // Stores the chosen insurer only when it differs from the original one.
  override fun onDestroyView() {
    // If the observer never fired, selectedInsurer is still null and nothing is stored. Example:
    // observed insurer Insurer.none, user picks another insurer, so setInsurer is called with that
    // pick; picking Insurer.none again makes the values equal and nothing is written.
    selectedInsurer?.let {
      if (originalInsurer != it) {
        viewModel.setInsurer(it)
      }
    }
    super.onDestroyView()
  }

  /**
   * Only updates the local selection; persisting waits until the view is destroyed.
   */
  override fun onItemSelected(item: Insurer) {
    bindInsurer(item)
  }

  override fun onResume() {
    super.onResume()
    getAnalyticsOrNull()?.logScreenView(Analytics.Screen.BICYCLE_DETAIL_INSURANCE)
  }

  companion object {
    const val DEFAULT_ID = 0
  }
}
