/*
 * Wires up the home tab each time its view is created. The carousel gets the adapter, a
 * LinearSnapHelper and a scroll listener that calls back onSnapPositionChanged, which turns a
 * settled position into BicycleViewModel.selectedBicycleId. LiveData observers and fragment-result
 * listeners are bound to viewLifecycleOwner, so they detach with the view and are registered again
 * on the next onCreateView. binding is set only in onCreateView, so scrollToPosition and
 * onSnapPositionChanged must not run before it.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.viewmodel.BluetoothViewModel
import bike.pon.connected.util.OnScrollSnapListener
import bike.pon.connected.util.OnSnapPositionChangeListener
import bike.pon.connected.util.Preferences
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.databinding.FragmentBicycleBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab: a carousel of the user's bicycles (a settled swipe selects one) above the status
 * cards of the selected bicycle, which the layout hosts as child fragments.
 */
class BicycleFragment : Fragment(), OnSnapPositionChangeListener {

    lateinit var binding: FragmentBicycleBinding
    val snapHelper = LinearSnapHelper()
    /**
     * Activity-scoped through Koin, so the selected bicycle id written here is seen by other
     * fragments of the same activity; bluetoothViewModel below is scoped to this fragment.
     */
    val viewModel: BicycleViewModel by sharedViewModel()
    val bluetoothViewModel: BluetoothViewModel by viewModel()
    val preferencesLazy: Lazy<Preferences> = inject()
    val bicycleAdapter = BicycleCarouselAdapter()
    /**
     * Registered as a property initializer, that is while the fragment is constructed, which
     * satisfies registerForActivityResult's rule that it be called before the fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), BicycleResultHandler(this, 0)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBicycleBinding.inflate(inflater, container, false)
        binding.carousel.adapter = bicycleAdapter
        snapHelper.attachToRecyclerView(binding.carousel)
        binding.carousel.addOnScrollListener(OnScrollSnapListener(snapHelper, this))
        binding.carousel.post(BicycleCarouselRunnable(binding.carousel, 0))

        val menuHandler = BicycleListMenuHandler(binding, this)
        binding.toolbar.setOnMenuItemClickListener(menuHandler)
        binding.collapsingToolbar.setOnClickListener(BicycleClickListener(this, 0))
        binding.protectionButton.setOnClickListener(BicycleClickListener(this, 1))

        // The same handler serves as the toolbar's menu listener and as the observer of the
        // bicycle list.
        viewModel.bicycles.observe(viewLifecycleOwner, menuHandler)
        viewModel.bicycleWithTelemetry.observe(viewLifecycleOwner, BicycleTelemetryBinder(binding, 0))
        viewModel.driveUnitLockEnabled.observe(viewLifecycleOwner, BicycleTelemetryBinder(binding, 1))
        bluetoothViewModel.peripherals.observe(viewLifecycleOwner, BicycleResultHandler(this, 0))

        // The theft-protection explanation answers with its key; the roadside screen with the insurer.
        parentFragmentManager.setFragmentResultListener(
            Explanation.THEFT_PROTECTION.getKey(), viewLifecycleOwner, BicycleResultHandler(this, 0)
        )
        // setFragmentResultListener replaces any earlier listener for the same key, so re-creating
        // the view does not stack handlers.
        parentFragmentManager.setFragmentResultListener(
            "RoadsideAssistanceInsurerFragmentKey", viewLifecycleOwner, BicycleResultHandler(this, 1)
        )
        return binding.root
    }

    fun scrollToPosition(position: Int) {
        // Posted so the scroll runs after any pending layout of the carousel.
        binding.carousel.post(ScrollToPositionRunnable(this, position))
    }

    override fun onSnapPositionChanged(position: Int) {
        // getOrNull makes a position outside the adapter's list, such as -1, leave the selection
        // as it was instead of throwing.
        bicycleAdapter.bicycles.getOrNull(position)?.let { viewModel.selectedBicycleId.value = it.id }
        binding.carousel.post(BicycleCarouselRunnable(binding.carousel, 1))
    }
}
