/*
 * Shows one FAQ question in a translucent dialog. The question comes either as a Question in the
 * navigation arguments or is fetched by id through FAQViewModel. FaqResultObserver renders each
 * faqResult, and openLink routes a link by its type: to another FAQ screen, a PDF, a phone call or
 * a web view. Phone links go through phoneLauncher, which is registered when the fragment is
 * constructed.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import bike.pon.connected.data.model.Link
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.PlaceCallContract
import bike.pon.connected.util.Result
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.FAQViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import nl.soltezo.connected.util.openPdf
import org.koin.androidx.viewmodel.ext.android.viewModel

public class FAQFragment : TranslucentDialogFragment() {

  /**
   * Assigned in onCreateView before the observer is registered, so the observer's callbacks can
   * use it.
   */
  internal lateinit var binding: TemplateFlowBinding

  internal val args by navArgs<FAQFragmentArgs>()
  internal val viewModel by viewModel<FAQViewModel>()

  /**
   * Registered as a field initializer because result launchers must be registered before the
   * fragment is created. FaqResultObserver calls the number once CALL_PHONE is granted.
   */
  private val phoneLauncher: ActivityResultLauncher<String> =
    registerForActivityResult(PlaceCallContract(), FaqResultObserver(this))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = TemplateFlowBinding.inflate(inflater, container, false).apply {
      // This screen has no action button, so the shared template's progress button is hidden.
      progressButton.root.isVisible = false
      header.illustration.setImageResource(R.drawable.q)
    }

    // FaqResultObserver shows the loaded question and one button per link (up to three).
    viewModel.faqResult.observe(viewLifecycleOwner, FaqResultObserver(this))
    // The observer is already registered, so a question passed in the arguments is published to
    // the same LiveData and rendered as if it had been loaded. If both arguments are present, the
    // passed question is published first and getFaq is still called with the id. If neither is
    // present, nothing is set.
    args.question?.let {
      viewModel.faqResult.value = Result.Success(it)
    }
    args.questionId?.let {
      viewModel.getFaq(it)
    }
    return binding.root
  }

  internal fun openLink(link: Link) {
    // Link types without a branch here are ignored.
    when (link.type) {
      // Opens another FAQ screen for link.target; its id isn't checked here.
      Link.LinkType.FAQ -> navigateSafely(FAQFragmentDirections.FromFaqToFaq(null, link.target))
      Link.LinkType.PDF -> openPdf(link.target)
      Link.LinkType.TEL -> phoneLauncher.launch(link.target)
      Link.LinkType.WEB -> navigateSafely(
        FAQFragmentDirections.FromFaqToWebView(
          link.title,
          link.target,
          Analytics.Screen.MORE_SUPPORT_FAQ_LINK
        )
      )
      else -> Unit
    }
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, so returning to the screen logs it again.
    getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_SUPPORT_FAQ)
  }
}
