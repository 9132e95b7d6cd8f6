/*
 * The "more" menu screen. It inflates its layout and gives each of six rows a caption and its own
 * MoreClickListener. The listeners differ only in the integer passed, from 0 to 5. App bar offset
 * changes go to a listener that holds the binding and the fragment. A screen view is logged on
 * every resume.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.FragmentMoreBinding

class MoreFragment : Fragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    val binding = FragmentMoreBinding.inflate(inflater, container, false)

    // The listener gets both the binding and the fragment, so it can reach any view in the layout.
    binding.appBar.addOnOffsetChangedListener(MoreOffsetChangedListener(binding,this))

    // Quit account
    binding.quit.title.setText(R.string.More_Quit_caption)
    // The quit row passes DEFAULT_VALUE, which is 0.
    binding.quit.root.setOnClickListener(MoreClickListener(this,DEFAULT_VALUE))

    // FAQ
    binding.faq.title.setText(R.string.More_FAQ_caption)
    binding.faq.root.setOnClickListener(MoreClickListener(this,1))

    // Private policy
    binding.privacy.title.setText(R.string.More_Privacy_caption)
    binding.privacy.root.setOnClickListener(MoreClickListener(this,2))

    // Support
    binding.support.title.setText(R.string.More_Support_caption)
    binding.support.root.setOnClickListener(MoreClickListener(this,3))

    // Settings
    binding.settings.title.setText(R.string.More_Settings_caption)
    binding.settings.root.setOnClickListener(MoreClickListener(this,4))

    // My dealer (5)
    binding.myDealer.title.setText(R.string.my_dealer)
    binding.myDealer.root.setOnClickListener(MoreClickListener(this,5))

    // The view is created without attaching it to the container, and the fragment manager adds it.
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    getAnalyticsOrNull()
      ?.logScreenView(Analytics.Screen.MORE)
  }

  /**
   * The quit row's integer is the only one named here; rows 1 to 5 pass literals.
   */
  private companion object {
    const val DEFAULT_VALUE = 0
  }
}
