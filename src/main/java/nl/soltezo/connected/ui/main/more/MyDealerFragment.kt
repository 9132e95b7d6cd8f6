/*
 * Shows the user's dealer: rows are filled by observing the view model's dealerLocation, a tap on
 * the address row opens a map at the dealer's coordinates, and a tap on the phone row starts a
 * call. Calling always goes through callDealer, which first asks for the CALL_PHONE permission if
 * it is missing. The permission result calls callDealer again, so a grant continues the call
 * without a second tap.
 */
package nl.soltezo.connected.ui.main.more

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.callPhone
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.DealerViewModel
import nl.soltezo.connected.databinding.FragmentMyDealerBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class MyDealerFragment : Fragment() {
    /**
     * Resolved lazily through Koin on first access; the same instance feeds the observer, both
     * click paths and callDealer.
     */
    internal val viewModel: DealerViewModel by viewModel()

    /**
     * Registered in the property initializer because registerForActivityResult has to run before
     * the fragment is created; registering later throws. A grant retries callDealer, which then
     * passes the permission check; a denial does nothing.
     */
    private val callPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                callDealer()
            }
        }

    /**
     * Picks the action of each MyDealerClickListener instance: ADDRESS for the header row, CALL
     * for the second subtitle row.
     */
    private enum class Type {
        ADDRESS, CALL
    }

    /**
     * Inner so it can reach the fragment's viewModel, context and callDealer; the action is fixed
     * per instance, so each row gets its own listener.
     */
    private inner class MyDealerClickListener(private val action: Type) : View.OnClickListener {
        override fun onClick(v: View?) {
            // For ADDRESS, latitude 52.37 and longitude 4.89 give geo:0,0?q=52.37,4.89, which a
            // map app shows as a marker at that point. context is null once the fragment is
            // detached, and then the tap is ignored.
            when (action) {
                // Tapping does nothing until dealerLocation has a value.
                Type.ADDRESS -> viewModel.dealerLocation.value?.let {
                    // Open maps application to show address location
                    context?.goToUri("geo:0,0?q=${it.latitude},${it.longitude}")
                }
                // Uses the same permission-checking path as the launcher callback instead of
                // dialing directly.
                Type.CALL -> {
                    callDealer()
                }
            }
        }
    }

    /**
     * Dials only when CALL_PHONE is already granted and the dealer has both a location value and a
     * phone number. Without the permission it requests it, and the launcher callback comes back
     * here. With the permission but no dealer or no number, nothing happens.
     */
    internal fun callDealer() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            viewModel.dealerLocation.value?.let {
                // Go to dialer with phoneNumber inserted
                val phoneNumber = it.phoneNumber ?: return@let
                callPhone(phoneNumber)
            }
        } else {
            callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }

    /**
     * Inflates without attaching to container, since the fragment manager adds the returned root
     * itself. The observer is tied to viewLifecycleOwner, so it is dropped when this view is
     * destroyed and does not pile up when the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentMyDealerBinding.inflate(inflater, container, false)

        // Observe changes in dealer location: fills the dealer rows, or shows the info section
        // when there is no dealer
        viewModel.dealerLocation.observe(viewLifecycleOwner, CallbackDispatcher(binding, this, 16))

        // Set titles
        binding.firstSubtitle.subtitle.setText(R.string.myPon_myShop_subtitle)
        binding.headerSection.subtitle.setText(R.string.myPon_myShop_itemTwo)
        binding.secondSubtitle.subtitle.setText(R.string.myPon_myShop_itemOne)

        // Adjust view's OnClickListener's
        binding.headerSection.container.setOnClickListener(MyDealerClickListener(Type.ADDRESS))
        binding.secondSubtitle.container.setOnClickListener(MyDealerClickListener(Type.CALL))
        // The first subtitle row uses the top-level MyDealerClickListener, not the inner class,
        // given this fragment and index 0.
        binding.firstSubtitle.container.setOnClickListener(nl.soltezo.connected.ui.main.more.MyDealerClickListener(this, 0))

        // Configure un-assigned info
        binding.infoSection.text.setText(R.string.myPon_myShop_text)
        binding.infoSection.label.setText(R.string.prompt_noPonBikes_title)
        // Only the label and text of the info section remain visible; it has no action button
        // here.
        binding.infoSection.positiveButton.visibility = View.GONE

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, including returns to this screen; when
        // getAnalyticsOrNull yields null, nothing is logged.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_MY_SHOP)
    }
}

/** Opens [uri] (e.g. a geo: location) in the app that handles it. */
internal fun Context.goToUri(uri: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
