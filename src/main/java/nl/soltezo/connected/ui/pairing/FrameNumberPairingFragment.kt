/*
 * Introduces scanning the bicycle's frame number barcode with the camera. The button launches
 * ScanContract through ScanLaunchClickListener. A non-null result then navigates to the activation
 * code screen using the same action and "frameNumber" argument as the Bluetooth pairing screen.
 * The rest of the method fills a shared flow template with this screen's illustration, texts and
 * button label. Each resume logs the camera pairing screen view.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding

/**
 * Entrypoint for user to scan a Barcode pairing routine
 */
class FrameNumberPairingFragment : Fragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = TemplateFlowBinding.inflate(layoutInflater)
    // The launcher is registered during view creation, which is before the fragment starts. A null
    // result leaves the user on this screen.
    val cameraLauncher = registerForActivityResult(ScanContract()) { frameNumber ->
      if (frameNumber != null) {
        // Reuses the Bluetooth screen's action, so the activation code screen receives the frame
        // number under the same argument key.
        navigateSafely(BluetoothPairingFragmentDirections.fromBluetoothToActivationCode(frameNumber))
      }
    }

    with(binding) {
      header.illustration.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bicycle_id))

      itemHeader.text.setText(R.string.barcode_pairing_header)
      titleText.setText(R.string.barcode_pairing_body)

      with(progressButton.progressButton){
        // The template's progress button is made visible here because this screen uses it as its
        // scan button.
        visibility = View.VISIBLE
        setText(R.string.pairing_scan_code_button_text)
        // Mode 1 scans a frame number.
        setOnClickListener(ScanLaunchClickListener(cameraLauncher, 1))
      }
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    getAnalyticsOrNull()?.logScreenView(Analytics.Screen.PAIRING_BICYCLE_ID_CAMERA)
  }
}
