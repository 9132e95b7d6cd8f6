/*
 * Drives the more tab of MainActivity under Robolectric: each test signs in through openMore, taps
 * a row, waits for the navigation controller or a fragment to appear, and then checks views,
 * preferences, started intents or the calls the backend recorded. The helpers rely on state shared
 * through AppTest (host, main, backend, app). screen() polls the host's child fragment manager for
 * the newest fragment of a type whose view already exists, and row() forces a RecyclerView to lay
 * out so its view holders exist. Navigation, loading and requests finish asynchronously, so every
 * test waits with await or awaitValue before it asserts.
 */
package nl.soltezo.connected.ui.main

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.repository.ServiceRepository
import bike.pon.connected.network.TokenProvider
import bike.pon.connected.util.Preferences
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.call
import nl.soltezo.connected.toast
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.more.*
import nl.soltezo.connected.ui.splash.SplashActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The more tab and its screens through MainActivity, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class MoreTest : AppTest() {
    /**
     * A getter rather than a stored value, so each use reads the navigation controller of host at
     * that moment.
     */
    private val nav: NavController get() = host.navController

    /** Signs in, opens MainActivity and picks "more" in the bottom bar. */
    private fun openMore(): MoreFragment {
        openMain()
        // Setting selectedItemId runs the same selection path as a tap on the bottom bar, so
        // navigation moves to the more destination; screen() then waits until MoreFragment's view
        // exists.
        main.get().bottomNavigation.selectedItemId = R.id.moreFragment
        return screen()
    }

    /** The shown fragment (or dialog) of the given class, once its view is made. */
    private inline fun <reified T : Fragment> screen(): T =
        awaitValue { host.childFragmentManager.fragments.lastOrNull { it is T && it.view != null } as T? }

    /**
     * Both helpers throw through !! on an unknown id, so a wrong id fails the test right here
     * instead of later on a null.
     */
    private fun View.view(id: Int): View = findViewById(id)!!
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Row [position] of a list, laid out so it can be tapped. */
    private fun RecyclerView.row(position: Int): View = awaitValue {
        // A list only creates view holders after a layout pass; measuring it to an exact 480 by
        // 2000 px and laying it out creates them, and awaitValue repeats this until the adapter
        // has data for the position.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
        // Null while the row is not bound yet, which makes awaitValue try again.
        findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun moreListsItsEntriesAndOpensThem() {
        val more = openMore()
        // Pairs each row's view id with the destination it must navigate to; the order matches the
        // captions asserted next.
        val rows = listOf(R.id.quit to R.id.accountFragment, R.id.faq to R.id.faqFragment, R.id.privacy to R.id.aboutFragment,
            R.id.support to R.id.supportFragment, R.id.settings to R.id.settingsFragment, R.id.my_dealer to R.id.myDealerFragment)
        // Each row is an included layout whose caption sits in its own R.id.text view, so the
        // texts are read through that id and compared with the resolved strings.
        assertEquals(listOf(R.string.More_Quit_caption, R.string.More_FAQ_caption, R.string.More_Privacy_caption,
            R.string.More_Support_caption, R.string.More_Settings_caption, R.string.my_dealer).map(app::getString),
            rows.map { more.requireView().view(it.first).text(R.id.text) })
        // After each tap the test pops back and waits for the more destination again, so every row
        // is clicked from the same screen; without that wait a click could land while the back
        // stack is still changing.
        rows.forEach { (row, destination) ->
            more.requireView().view(row).performClick()
            await { nav.currentDestination?.id == destination }
            nav.popBackStack()
            await { nav.currentDestination?.id == R.id.moreFragment }
        }
    }

    /** The last activity the app started. */
    private fun started(): Intent = generateSequence { shadowOf(main.get()).nextStartedActivity }.last()

    @Test
    fun accountShowsTheUserAndLogOutLeadsToTheSplash() {
        // The quit row opens AccountFragment, matching the pairing of quit with accountFragment in
        // the first test.
        openMore().requireView().view(R.id.quit).performClick()
        val account = screen<AccountFragment>().requireView()
        // The name arrives from the backend asynchronously, so the label is awaited; by then the
        // email is also set and is checked directly.
        await { account.view(R.id.username).text(R.id.label) == "Rita Rider" }
        assertEquals("rider@example.org", account.view(R.id.email).text(R.id.label))
        // The tap goes to the button nested inside the logout row; the confirmation dialog that
        // appears is the latest one shown and is accepted through its positive button.
        account.view(R.id.logout).view(R.id.button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Robolectric's nextStartedActivity removes one intent per call, so polling it steps
        // through earlier launches until the splash intent shows up; after that, sign-out must
        // have cleared the stored token.
        await { shadowOf(main.get()).nextStartedActivity?.component?.className == SplashActivity::class.java.name }
        assertEquals(null, get<TokenProvider>(TokenProvider::class.java).token)
    }

    @Test
    fun deleteAccountAfterConfirmingReachesTheBackend() {
        openMore().requireView().view(R.id.quit).performClick()
        // The delete screen is reached from the account screen, again through the nested button of
        // its row.
        screen<AccountFragment>().requireView().view(R.id.delete_my_account).view(R.id.button).performClick()
        val delete = screen<DeleteAccountFragment>().requireView()
        val button = delete.view(R.id.progress_button).view(R.id.button)
        // The delete button starts disabled and is enabled only once the confirmation switch is
        // on.
        assertFalse(button.isEnabled)
        delete.view(R.id.first_switch).performClick()
        // leaving the screen and coming back asks for the confirmation again
        main.pause().resume()
        assertFalse(button.isEnabled)
        delete.view(R.id.first_switch).performClick()
        button.performClick()
        // The test waits until backend.calls holds the DELETE with the user's id and the activity
        // is finishing; only then is the success toast checked.
        await { "DELETE v3/users/user-1" in backend.calls && main.get().isFinishing }
        assertEquals(app.getString(R.string.settings_delete_account_success), toast())
    }

    @Test
    fun doNotShowAgainSwitchesWritePreferencesAndTheSoundScreenOpensTheChannelSettings() {
        openMore().requireView().view(R.id.settings).performClick()
        // Settings rows are included layouts, so the click goes to their R.id.container.
        screen<SettingsFragment>().requireView().view(R.id.settings_do_not_show_again).view(R.id.container).performClick()
        val list = screen<SettingsDoNotShowAgainFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The switch list is expected to show every Explanation except BLINK_LIGHTS in declaration
        // order, so explanations[1] is the preference behind row 1.
        val explanations = Explanation.values().filter { it != Explanation.BLINK_LIGHTS }
        val preferences = get<Preferences>(Preferences::class.java)
        // Row 1's switch starts checked; tapping it turns off only explanations[1] while
        // explanations[0] stays enabled, which shows that each row writes its own preference.
        val switch = list.row(1).findViewById<SwitchMaterial>(R.id.switch_widget)!!
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(preferences.isExplanationEnabled(explanations[1]))
        assertTrue(preferences.isExplanationEnabled(explanations[0]))

        // Returns to the settings screen before the notification-sound row is opened.
        nav.popBackStack()
        screen<SettingsFragment>().requireView().view(R.id.settings_notification_sound).view(R.id.container).performClick()
        screen<SettingsNotificationSoundFragment>().requireView().view(R.id.container_sound_notification).view(R.id.positive_button).performClick()
        // started() drains every started intent and keeps the last, so earlier launches do not
        // matter; it throws if nothing was started, since last() of an empty sequence fails.
        val intent = started()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun supportShowsTheTopQuestionsOnOpening() {
        openMore().requireView().view(R.id.support).performClick()
        val support = screen<SupportFragment>().requireView()
        val list = support.findViewById<RecyclerView>(R.id.faq_recycler_view)!!
        // The top questions load asynchronously; waiting for exactly three items and a visible
        // content layout makes sure loading has finished before row 0 is read.
        await { list.adapter?.itemCount == 3 && support.view(R.id.content_layout).isVisible }
        assertEquals("How do I pair my bicycle?", list.row(0).text(R.id.text))
    }

    @Test
    fun supportSearchAsksTheBackendAndAQuestionOpensTheFaq() {
        openMore().requireView().view(R.id.support).performClick()
        val support = screen<SupportFragment>().requireView()
        // Setting the search text starts the search; the test waits for a GET on the FAQ search
        // path before it reads the results list.
        support.findViewById<TextView>(R.id.search)!!.text = "charge"
        await { backend.calls.any { it.startsWith("GET v3/faq/search") } }
        val list = support.findViewById<RecyclerView>(R.id.search_recycler_view)!!
        await { list.adapter?.itemCount == 1 }
        val row = list.row(0)
        assertEquals("How do I charge the battery?", row.text(R.id.text))
        // Tapping the single result opens FAQFragment, whose texts are read straight from its
        // binding instead of through view ids.
        row.performClick()
        val faq = screen<FAQFragment>()
        assertEquals("Charge it with the supplied charger.", faq.binding.titleText.text.toString())
        assertEquals("Manual", faq.binding.firstButton.text.toString())
    }

    @Test
    fun faqLinkToAnotherQuestionLoadsItFromTheBackend() {
        openMore()
        // Navigates to the FAQ destination with only a questionId argument, so the fragment has to
        // fetch that question from the backend by its id.
        nav.navigate(R.id.faqFragment, bundleOf("questionId" to "q-3"))
        val faq = screen<FAQFragment>()
        await { faq.binding.titleText.text.toString() == "Report it in the app." }
        assertTrue("GET v3/faq/q-3" in backend.calls)
    }

    @Test
    fun issueReportNeedsADescriptionAndReachesTheBackend() {
        openMore().requireView().view(R.id.support).performClick()
        // a search that finds nothing offers the help panel, whose "cancel" reports an issue
        val support = screen<SupportFragment>().requireView()
        // Waits for the help panel to be hidden first, so its later visibility can only come from
        // the empty search.
        await { !support.view(R.id.help_info).isVisible }
        support.findViewById<TextView>(R.id.search)!!.text = "flicker"
        await { support.view(R.id.help_info).isVisible }
        support.view(R.id.help_info).view(R.id.negative_button).performClick()
        val issue = screen<IssueFragment>().requireView()
        // submit is the button inside the submit layout; the first tap, with an empty description,
        // only shows a toast and sends nothing to the backend.
        val submit = issue.view(R.id.submit_button).view(R.id.button)
        submit.performClick()
        assertEquals(app.getString(R.string.issue_description_empty), toast())
        assertTrue(backend.issues.isEmpty())

        issue.findViewById<TextView>(R.id.description_input)!!.text = "The light flickers"
        // Tapping row 0 selects an entry in the issue screen's list; the report's frameNumber is
        // then accepted if it is either of the two seeded frame numbers.
        issue.findViewById<RecyclerView>(R.id.recyclerview)!!.row(0).performClick()
        submit.performClick()
        // A successful submit both stores the issue in the backend and navigates back to the
        // support screen.
        await { backend.issues.isNotEmpty() && nav.currentDestination?.id == R.id.supportFragment }
        assertEquals("The light flickers", backend.issues[0]["message"])
        assertTrue(backend.issues[0]["frameNumber"] in setOf("FN000001", "FN000002"))
    }

    @Test
    fun aboutShowsTheVersionSevenTapsTogglePowerModeAndTheLinksOpen() {
        openMore().requireView().view(R.id.privacy).performClick()
        val about = screen<AboutFragment>().requireView()
        val version = about.view(R.id.app_version)
        // Only the prefix is checked, so whatever follows the version number in the label does not
        // affect the test.
        assertTrue(version.text(R.id.label).startsWith("2.3.2"))
        val preferences = get<Preferences>(Preferences::class.java)
        // Six taps leave power mode off and the seventh turns it on and shows the unlock toast, so
        // the threshold is exactly seven taps.
        repeat(6) { version.view(R.id.container).performClick() }
        assertFalse(preferences.isPowerModeEnabled())
        version.view(R.id.container).performClick()
        assertTrue(preferences.isPowerModeEnabled())
        assertEquals(app.getString(R.string.power_mode_dialog_unlock), toast())

        // The privacy-policy row starts the open-source licenses activity, while the terms row
        // navigates inside the app to the web view and passes the url string resource as its url
        // argument.
        about.view(R.id.privacy_policy).view(R.id.container).performClick()
        assertEquals(OssLicensesMenuActivity::class.java.name, started().component?.className)
        about.view(R.id.terms_service).view(R.id.container).performClick()
        await { nav.currentDestination?.id == R.id.webViewFragment }
        assertEquals(app.getString(R.string.url_privacy_policy), nav.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun myDealerShowsThePreferredDealerAndOpensItsAddressAndPhone() {
        @Suppress("UNCHECKED_CAST")
        (backend.accounts.getValue("user-1")["user"] as MutableMap<String, Any?>)["preferredDealerId"] = "poi-1"
        val more = openMore()
        // The points of interest are fetched through the repository before the dealer row is
        // opened, so poi-1 can be found among them.
        call { get<ServiceRepository>(ServiceRepository::class.java).getPointsOfInterest() }
        more.requireView().view(R.id.my_dealer).performClick()
        val dealer = screen<MyDealerFragment>().requireView()
        await { dealer.findViewById<TextView>(R.id.first_label)?.text?.toString() == "Bike Shop Centraal" }
        // Tapping the header starts a geo intent whose query holds the dealer's coordinates.
        dealer.view(R.id.header_section).view(R.id.container).performClick()
        assertEquals("geo:0,0?q=52.36,4.88", started().dataString)
        // CALL_PHONE is granted first; with that grant, the phone row starts ACTION_CALL with the
        // dealer's number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        dealer.view(R.id.second_subtitle).view(R.id.container).performClick()
        val call = started()
        assertEquals(Intent.ACTION_CALL to "tel:+31000000001", call.action to call.dataString)
    }
}
