/*
 * Tests the bicycle detail screens, the range and roadside dialogs, and the text pages reached
 * from the home tab, using AppTest's main activity, nav host, backend records and publish() for
 * telemetry. Each test opens home with bike-1 selected and theft telemetry for both bicycles,
 * waits for the home view model to hold bike-1, then clicks through screens and checks either the
 * views or the backend's stored record. Edits made on detail sub-screens are checked only after
 * navigating up, because those screens save when they are left. newTelemetry publishes an update
 * while an edit screen is open, to show that incoming data keeps the user's input.
 */
package nl.soltezo.connected.ui.main

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import bike.pon.connected.data.model.telemetry.LockTelemetry
import bike.pon.connected.data.model.telemetry.RangeTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.util.Preferences
import com.google.android.material.switchmaterial.SwitchMaterial
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.publish
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailInsurerFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailKeyValueFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailNicknameFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailSwitchFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleFragment
import nl.soltezo.connected.ui.main.bicycle.RoadsideAssistanceFragment
import nl.soltezo.connected.ui.main.bicycle.modals.ProtectionCardDetailFragment
import nl.soltezo.connected.ui.main.bicycle.modals.RangeCardDetailFragment
import nl.soltezo.connected.ui.main.bicycle.modals.TripCounterCardDetailFragment
import nl.soltezo.connected.ui.shared.TextFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The bicycle detail screens and the range / roadside dialogs, reached from the home tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class BicycleDetailTest : AppTest() {
    @Before
    fun setUp() {
        // Before every test, bike-2's record gets userId user-1, the account the sign-in tests
        // expect. The removal test relies on this when it expects one carousel item to remain
        // after bike-1 is removed.
        bicycle("bike-2")["userId"] = "user-1"
    }

    private fun openHome(): BicycleFragment {
        openMain("bike-1")
        // Each bicycle gets one theft update with state NONE, published at timestamp 1.
        publish(TheftTelemetry("bike-1", 1, TheftTelemetry.TheftState.NONE), TheftTelemetry("bike-2", 1, TheftTelemetry.TheftState.NONE))
        val home = awaitValue { host.childFragmentManager.primaryNavigationFragment as? BicycleFragment }
        // openMain received bike-1, so home is ready once its view model has that bicycle
        // selected.
        await { home.viewModel.bicycleWithTelemetry.value?.bicycle?.id == "bike-1" }
        return home
    }

    /** Home with bike-1 insured by Unigarant and calls allowed, once its insurance card shows. */
    private fun openInsuredHome(): BicycleFragment {
        // The insurer id is set before home opens, so the first load already carries it.
        // CALL_PHONE is granted so the roadside action can start an ACTION_CALL intent.
        bicycle("bike-1")["insurerId"] = "unigarant"
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // The insurance actions live on the battery_fragment card, so that card has to be shown
        // before they are used.
        return openHome().also { home -> await { home.binding.batteryFragment.isVisible } }
    }

    /** New telemetry for bike-1, once the screens' shared model holds it. */
    private fun newTelemetry(model: BicycleViewModel) {
        // Timestamp 2 differs from the timestamp 1 telemetry that openHome published, so the wait
        // below recognises this update in particular.
        publish(AssistLevelTelemetry("bike-1", 2, AssistLevelTelemetry.AssistLevel.TOUR))
        await { model.bicycleWithTelemetry.value?.assistLevelTelemetry?.lastUpdatedOn == 2L }
    }

    /** Home -> tap on the carousel's header -> the bicycle detail, with its rows filled in. */
    private fun openDetail(): BicycleDetailFragment {
        // Tapping the carousel's collapsing toolbar navigates to the detail screen.
        openHome().binding.collapsingToolbar.performClick()
        val detail = current<BicycleDetailFragment>()
        // The rows fill asynchronously; the frame number showing means the bicycle's data has
        // arrived.
        await { row(detail, R.id.frame_number) == "FN000001" }
        return detail
    }

    /**
     * Fragments on the back stack may no longer have a view, so only fragments with a view count.
     * lastOrNull picks the most recently added match, and awaitValue retries until there is one.
     */
    private inline fun <reified T : Fragment> current(): T = awaitValue { host.childFragmentManager.fragments.lastOrNull { it is T && it.view != null } as T? }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Each row is an include whose R.id.value TextView holds the shown text.
     */
    private fun row(fragment: Fragment, row: Int) = fragment.requireView().v<View>(row).v<TextView>(R.id.value).text.toString()

    private fun click(fragment: Fragment, row: Int) = fragment.requireView().v<View>(row).performClick()

    /**
     * After navigating up, idling lets the previous destination resume and lets the left screen's
     * save run.
     */
    private fun back() { host.navController.navigateUp(); shadowOf(Looper.getMainLooper()).idle() }

    private fun confirm(button: Int = DialogInterface.BUTTON_POSITIVE) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun carouselTapOpensTheDetailWithTheBicyclesProperties() {
        val detail = openDetail()
        // The expected order is nickname, activation code, model and insurer; an uninsured bicycle
        // shows the not-insured text.
        assertEquals(listOf("Blue", "1000 0000 0008", "Ultimate C8", app.getString(R.string.state_not_insured)),
            listOf(row(detail, R.id.nickname), row(detail, R.id.activation_code), row(detail, R.id.model), row(detail, R.id.insurer)))
        assertTrue(detail.requireView().v<View>(R.id.lock_button).isVisible)
    }

    @Test
    fun nicknameEditIsSavedOnLeavingAndShown() {
        // The detail's viewModel is also the model that newTelemetry waits on while the nickname
        // screen is open.
        val model = openDetail().apply { click(this, R.id.nickname) }.viewModel
        current<BicycleDetailNicknameFragment>().requireView().v<EditText>(R.id.text_input).setText("Swift")
        // telemetry arriving while typing keeps the text
        newTelemetry(model)
        back()
        await { bicycle("bike-1")["nickname"] == "Swift" }
        val detail = current<BicycleDetailFragment>()
        // The backend holds the new nickname first, and the detail row then shows it.
        await { row(detail, R.id.nickname) == "Swift" }
    }

    @Test
    fun insurerChoiceIsSavedOnLeavingAndShown() {
        click(openDetail(), R.id.insurer)
        val screen = current<BicycleDetailInsurerFragment>()
        val insurers = screen.requireView().v<RecyclerView>(R.id.insurers)
        // The list fills asynchronously; at least three rows must exist before index 2 is used.
        await { insurers.childCount > 2 }
        insurers.getChildAt(2).performClick()  // none, unigarant, enra
        // telemetry arriving while the screen is open keeps the pick
        newTelemetry(screen.viewModel)
        back()
        await { bicycle("bike-1")["insurerId"] == "enra" }
        val detail = current<BicycleDetailFragment>()
        // The row shows the insurer's label text, not its id.
        await { row(detail, R.id.insurer) == app.getString(R.string.label_insurance_package_enra) }
    }

    @Test
    fun insurerTermsLinkSavesThePickAndOpensItsPdf() {
        click(openDetail(), R.id.insurer)
        val insurer = current<BicycleDetailInsurerFragment>().requireView()
        val insurers = insurer.v<RecyclerView>(R.id.insurers)
        // Two rows are enough for index 1 to exist.
        await { insurers.childCount > 1 }
        insurers.getChildAt(1).performClick()  // unigarant
        val terms = insurer.v<TextView>(R.id.insurance_terms)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        val pdf = awaitValue { shadowOf(main.get()).nextStartedActivity }
        // The intent's data is the insurer's terms URL resource, and its type is application/pdf.
        assertEquals(app.getString(R.string.label_service_terms_url_unigarant) to "application/pdf", pdf.data.toString() to pdf.type)
        // The pick is saved even though the screen was never left.
        await { bicycle("bike-1")["insurerId"] == "unigarant" }
    }

    @Test
    fun switchingBatteryManagementOffAsksFirstAndIsSavedOnLeaving() {
        click(openDetail(), R.id.automatic_charging)
        val toggle = current<BicycleDetailSwitchFragment>().requireView().v<SwitchMaterial>(R.id.toggle)
        // The switch starts on for this bicycle; turning it off opens a confirmation dialog.
        assertTrue(toggle.isChecked)
        toggle.isChecked = false
        confirm(DialogInterface.BUTTON_NEUTRAL)  // "No" only closes the dialog
        assertFalse(toggle.isChecked)
        back()
        // The saved false value first reaches the backend, and the detail row then shows the
        // disabled text.
        await { bicycle("bike-1")["automaticChargingEnabled"] == false }
        await { row(current<BicycleDetailFragment>(), R.id.automatic_charging) == app.getString(R.string.disabled) }
    }

    @Test
    fun yesInTheConfirmationTurnsBatteryManagementBackOnAndNothingIsSaved() {
        click(openDetail(), R.id.automatic_charging)
        val toggle = current<BicycleDetailSwitchFragment>().requireView().v<SwitchMaterial>(R.id.toggle)
        toggle.isChecked = false
        // The positive button turns the switch back on.
        confirm()
        assertTrue(toggle.isChecked)
        back()
        current<BicycleDetailFragment>()
        // backend.calls records requests, and none of them may contain auto-charging, because the
        // value ended where it started.
        assertFalse(backend.calls.any { "auto-charging" in it })
    }

    @Test
    fun removingTheBicycleAfterConfirmingLeavesItOffHome() {
        val detail = openDetail()
        // The remove button is an included progress button, so its inner button takes the click.
        detail.requireView().v<View>(R.id.remove_button).v<View>(R.id.button).performClick()
        confirm()
        await { bicycle("bike-1")["userId"] == null }
        val home = current<BicycleFragment>()
        // Only bike-2 is left on the carousel after bike-1 is unpaired.
        await { home.bicycleAdapter.itemCount == 1 }
    }

    @Test
    fun theftProtectionRowOpensItsReadOnlyValue() {
        click(openDetail(), R.id.theft_protection)
        val property = current<BicycleDetailKeyValueFragment>().requireView().v<View>(R.id.item)
        // The row's value is the "on leaving" theft-protection option text, and this screen only
        // displays it.
        await { property.v<TextView>(R.id.value).text.toString() == app.getString(R.string.general_theft_protection_option_on_leaving) }
    }

    @Test
    fun longPressOnTheLockButtonAsksForTheOppositeState() {
        val detail = openDetail()
        publish(LockTelemetry("bike-1", 1, LockTelemetry.LockState.LOCKED))
        val lock = detail.requireView().v<TextView>(R.id.lock_button)
        // The button's text follows the published lock state.
        await { lock.text.toString() == "LOCKED" }
        lock.performLongClick()
        // The check reads the backend's stored telemetry map for bike-1 and requires
        // lockTelemetry.lockState to be the opposite of LOCKED.
        await { (backend.bicycles.getValue("bike-1")["telemetry"] as Map<*, *>)["lockTelemetry"]?.let { (it as Map<*, *>)["lockState"] } == "UNLOCKED" }
    }

    @Test
    fun removalRefusedByTheBackendShowsTheErrorAndStays() {
        val detail = openDetail()
        bicycle("bike-1")["userId"] = null  // unpaired elsewhere meanwhile
        val remove = detail.requireView().v<View>(R.id.remove_button).v<View>(R.id.button)
        remove.performClick()
        confirm()
        // Because bike-1 no longer has a userId, the removal is refused and a toast reports the
        // error.
        awaitValue { ShadowToast.getLatestToast() }
        // The button is enabled again, and the same detail instance is still the current screen.
        assertTrue(remove.isEnabled && current<BicycleDetailFragment>() === detail)
    }

    @Test
    fun roadsideAssistanceFromTheInsuranceCardCallsTheInsurer() {
        val home = openInsuredHome()
        home.childFragmentManager.findFragmentById(R.id.battery_fragment)!!.requireView().v<View>(R.id.first_action).performClick()
        val roadside = current<RoadsideAssistanceFragment>()
        // first_switch is the option that the preference check below reads as turned off.
        roadside.requireView().v<View>(R.id.first_switch).performClick()
        // The roadside screen's progress button starts the call.
        roadside.requireView().v<View>(R.id.progress_button).v<View>(R.id.button).performClick()
        val call = awaitValue { shadowOf(main.get()).nextStartedActivity }
        assertEquals(Intent.ACTION_CALL, call.action)
        // The call goes to tel: followed by the insurer's phone number resource.
        assertEquals("tel:" + app.getString(R.string.label_phone_number_unigarant), call.data.toString())
        // "don't show again" was ticked: the next tap calls at once
        assertFalse(get<Preferences>(Preferences::class.java).isExplanationEnabled(Explanation.ROADSIDE_ASSISTANCE))
        home.childFragmentManager.findFragmentById(R.id.battery_fragment)!!.requireView().v<View>(R.id.first_action).performClick()
        assertEquals(Intent.ACTION_CALL, awaitValue { shadowOf(main.get()).nextStartedActivity }.action)
        // The explanation screen is skipped this time, so no RoadsideAssistanceFragment exists.
        assertTrue(host.childFragmentManager.fragments.none { it is RoadsideAssistanceFragment })
    }

    @Test
    fun rangeCardOpensItsDetailWithTheRangePerAssistLevel() {
        val home = openHome()
        // A range of 40.0 published with assist level TOUR, both at timestamp 1.
        publish(RangeTelemetry("bike-1", 1, 40.0), AssistLevelTelemetry("bike-1", 1, AssistLevelTelemetry.AssistLevel.TOUR))
        home.childFragmentManager.findFragmentById(R.id.range_card)!!.requireView().performClick()
        val detail = current<RangeCardDetailFragment>()
        await { detail.adapter.itemCount > 0 }
        val list = detail.requireView().v<RecyclerView>(R.id.recycler_view)
        // Waiting until every adapter item is laid out ensures getChildAt(1) exists.
        await { list.childCount == detail.adapter.itemCount }
        val tour = list.getChildAt(1)
        // Row 1 is the tour level, and its range 40.0 is shown as "40" followed by the km unit.
        assertEquals(listOf("tour", "40 " + app.getString(R.string.km)), listOf(R.id.assist_level_text, R.id.range_text).map { tour.v<TextView>(it).text.toString() })
    }

    /** The info items of the range, protection and trip counter details and of roadside assistance, and "edit trip A", open text pages. */
    @Test
    fun infoItemsAndEditTripAOpenTheirTextPages() {
        val home = openInsuredHome()
        // card() returns the root view of a home child fragment, looked up by its container id.
        fun card(id: Int) = home.childFragmentManager.findFragmentById(id)!!.requireView()
        // info() fires a toolbar menu item as if it were tapped. The defaults fit the card
        // details, while the roadside screen passes its own toolbar and menu ids.
        fun info(detail: Fragment, toolbar: Int = R.id.top_app_bar, item: Int = R.id.info_menu) =
            detail.requireView().v<Toolbar>(toolbar).menu.performIdentifierAction(item, 0)
        // Each entry is a destination id, the title resource the text page must show, and the
        // action that gets there.
        listOf<Triple<Int, Int, () -> Unit>>(
            Triple(R.id.rangeCardInfo, R.string.range_info_title) { card(R.id.range_card).performClick(); info(current<RangeCardDetailFragment>()) },
            Triple(R.id.protectionCardInfo, R.string.protection_info_title) { card(R.id.settings_fragment).performClick(); info(current<ProtectionCardDetailFragment>()) },
            Triple(R.id.tripCounterCardInfo, R.string.trip_counter_info_title) { card(R.id.trip_counter_card).performClick(); info(current<TripCounterCardDetailFragment>()) },
            Triple(R.id.editTripAFragment, R.string.trip_a_info_title) {
                card(R.id.trip_counter_card).performClick()
                current<TripCounterCardDetailFragment>().requireView().v<View>(R.id.edit_trip_a).performClick()
            },
            Triple(R.id.insuranceInfo, R.string.roadside_assistance_info_title) {
                card(R.id.battery_fragment).v<View>(R.id.first_action).performClick()
                info(current<RoadsideAssistanceFragment>(), R.id.toolbar, R.id.menu_info)
            },
        ).forEach { (destination, title, open) ->
            open()
            // Matching the destination id shows that the expected page opened, not just some page.
            await { host.navController.currentDestination?.id == destination }
            val page = current<TextFragment>().requireView()
            assertEquals(app.getString(title), page.v<Toolbar>(R.id.toolbar).title)
            // Each page must have non-empty text.
            assertTrue(page.v<TextView>(R.id.text_view).text.isNotEmpty())
            host.navController.popBackStack()
            // Waiting until the TextFragment is gone keeps the next round's
            // current<TextFragment>() from finding this page again.
            await { host.childFragmentManager.fragments.none { it is TextFragment } }
        }
    }
}
