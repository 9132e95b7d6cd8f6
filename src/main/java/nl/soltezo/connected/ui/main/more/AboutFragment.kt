/*
 * Builds the About screen. It inflates the view binding, fills the terms, privacy, version and
 * analytics rows with text, and gives each tappable view an AboutClickListener that carries this
 * fragment and its own index. Two inputs set the version label: the build flavor set at app level,
 * and the isTest flag of the view model's service repository. The same flag also picks which
 * analytics label is shown. Each time the screen resumes, it logs a screen view if an analytics
 * instance is available.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bike.pon.connected.data.model.ProductFlavor
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.ConnectApp
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.AboutViewModel
import nl.soltezo.connected.databinding.FragmentAboutBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutFragment : Fragment() {

    /**
     * Koin resolves this lazily, on first access rather than at construction.
     */
    val preferences: Preferences by inject()
    /**
     * Koin's viewModel delegate scopes this to the fragment, so the same instance is kept across
     * configuration changes.
     */
    private val aboutViewModel: AboutViewModel by viewModel()

    internal val maxRetries = 7
    internal var counter: Int = INITIAL_INDEX

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        // Non-production builds also show the build number
        val version = if (ConnectApp.productFlavor != ProductFlavor.PROD) "2.3.2 (391)" else "2.3.2"
        // Each tappable view gets a distinct index: 0 for the toolbar, 1 for the terms row, 2 for
        // privacy, 3 for the version row and 4 for the share button.
        binding.toolbar.setOnClickListener(AboutClickListener(this, 0))
        binding.termsService.title.setText(R.string.terms_service)
        binding.termsService.container.setOnClickListener(
            AboutClickListener(
                this,
                1
            )
        )
        binding.privacyPolicy.title.setText(R.string.privacy_policy)
        binding.privacyPolicy.container.setOnClickListener(
            AboutClickListener(
                this,
                2
            )
        )
        // The version row hides its divider, unlike the two rows above it.
        binding.appVersion.divider.visibility = View.GONE
        binding.appVersion.subtitle.setText(R.string.app_version_title)
        // On a production flavor with isTest true, the title is the plain version followed by the
        // version_test_suffix string. On a non-production flavor with isTest false, it is the
        // version with the build number in parentheses.
        binding.appVersion.title.text =
            if (aboutViewModel.serviceRepository.isTest) version + getString(R.string.version_test_suffix) else version
        binding.appVersion.container.setOnClickListener(AboutClickListener(this, 3))
        binding.analyticsInfo.text.setText(R.string.analytics_info)
        // The label follows the same isTest flag as the version suffix: the deactivate text when
        // it is true, the activate text when it is false.
        binding.analyticsInfo.label.text = getString(
            if (aboutViewModel.serviceRepository.isTest) R.string.deactivate_firebase_analytics else R.string.activate_firebase_analytics
        )
        // The button is made visible explicitly and reused as the share button, with the app icon.
        binding.analyticsInfo.positiveButton.visibility = View.VISIBLE
        binding.analyticsInfo.positiveButton.setIconResource(R.drawable.ic_cntr_connected_logo_icon)
        binding.analyticsInfo.positiveButton.setText(R.string.share_this_app)
        binding.analyticsInfo.positiveButton.setOnClickListener(
            AboutClickListener(
                this,
                4
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // If getAnalyticsOrNull returns null, nothing is logged. Because this runs in onResume, a
        // view is recorded every time the screen returns to the foreground, not only on first
        // creation.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.MORE_ABOUT_CONNECT)
    }

    companion object {
        /**
         * Starting value for counter.
         */
        internal const val INITIAL_INDEX: Int = 0
    }
}
