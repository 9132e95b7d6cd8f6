package nl.soltezo.connected.ui.main.more

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import bike.pon.connected.util.Analytics
import bike.pon.connected.util.callPhone
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView

import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.DealerViewModel
import nl.soltezo.connected.databinding.FragmentMyDealerBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class MyDealerFragment : Fragment() {
    private val viewModel: DealerViewModel by viewModel()

    /**
     * Registered as a property initializer so it exists before the fragment starts. After a grant
     * it re-enters callDealer, which then passes the permission check. A denial does nothing
     * further.
     */
    private val callPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                callDealer()
            }
        }

    private enum class Type {
        ADDRESS, CALL
    }

    private inner class MyDealerClickListener(private val action: Type) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                // Tapping does nothing until dealerLocation has a value, or when either display
                // coordinate is missing.
                Type.ADDRESS -> viewModel.dealerLocation.value?.let {
                    // Open maps application to show address location
                    if (it.displayLatitude == null || it.displayLongitude == null) return@let
                    context?.goToUri("geo:?q=(${it.displayLatitude ?: ""},${it.displayLongitude ?: ""})")
                }
                Type.CALL -> {
                    callDealer()
                }
            }
        }
    }

    /**
     * Opens the dialer only while CALL_PHONE is granted. Otherwise it asks for the permission, and
     * the launcher calls back here after a grant. A dealer without a phone number gives no action.
     */
    private fun callDealer() {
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentMyDealerBinding.inflate(inflater, container, false)

        // Observe changes in dealer location
        viewModel.dealerLocation.observe(viewLifecycleOwner) { dealerLocation ->
            dealerLocation?.let {
                // Set texts in binding
                binding.companyName.text = it.displayName
                binding.infoTitle.text = it.displayName
                binding.infoAddress.text = it.getAddress()
                // A null dealerLocation skips this block, so the previous texts and visibilities
                // stay on screen.
                if (it.phoneNumber != null) {
                    binding.containerPhone.root.visibility = View.VISIBLE
                    binding.infoPhone.text = it.phoneNumber
                } else {
                    binding.containerPhone.root.visibility = View.GONE
                }
                if (it.displayEmail != null) {
                    binding.containerEmail.root.visibility = View.VISIBLE
                    binding.infoEmail.text = it.displayEmail
                } else {
                    binding.containerEmail.root.visibility = View.GONE
                }
            }
        }

        // Set titles
        binding.containerEmail.subtitle.setText(R.string.myPon_myShop_subtitle)
        binding.containerMap.subtitle.setText(R.string.myPon_myShop_itemTwo)
        binding.containerPhone.subtitle.setText(R.string.myPon_myShop_itemOne)

        // Adjust view's OnClickListener's
        binding.containerMap.container.setOnClickListener(MyDealerClickListener(Type.ADDRESS))
        binding.containerPhone.container.setOnClickListener(MyDealerClickListener(Type.CALL))

        // Configure un-assigned info
        binding.myDealerInfo.text.setText(R.string.myPon_myShop_text)
        binding.myDealerInfo.label.setText(R.string.prompt_noPonBikes_title)
        // The info block is a prompt layout whose button has no use here.
        binding.myDealerInfo.positiveButton.visibility = View.GONE

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first. It is skipped when no analytics instance is
        // available.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_MY_SHOP)
    }
}
