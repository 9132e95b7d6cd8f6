/*
 * Shows one property of the bicycle as a key-value pair, with the property supplied as a
 * navigation argument. The toolbar title and the key label come from the property's title
 * resource, while the value follows the view model's bicycle-with-telemetry LiveData through a
 * CallbackDispatcher tied to the binding. Each resume logs the analytics screen carried by the
 * property.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bike.pon.connected.util.CallbackDispatcher
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.TemplatePropertyKeyValueBinding
import nl.soltezo.connected.ui.login.MultiClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BicycleDetailKeyValueFragment : Fragment() {

  internal val args by navArgs<BicycleDetailKeyValueFragmentArgs>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = TemplatePropertyKeyValueBinding.inflate(inflater, container, false)
    binding.toolbar.setOnClickListener(MultiClickListener(this, 2))
    // The property's title is a string resource id, resolved here for the toolbar and passed
    // straight to setText for the key.
    binding.toolbar.title = getString(args.property.title)
    binding.item.key.setText(args.property.title)
    // Observed with viewLifecycleOwner so updates stop when the view is destroyed even if the
    // fragment stays.
    viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, CallbackDispatcher(binding, this, 7))
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    getAnalyticsOrNull()?.logScreenView(args.property.screen)
  }

  private val viewModel by sharedViewModel<BicycleViewModel>()

  companion object {
    const val DEFAULT_ID = 0
  }
}
