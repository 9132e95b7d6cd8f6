/*
 * Exercises theft protection and drive-unit locking from MainActivity's home tab, theft cancelling
 * in CancelTheftActivity, and the widget's configure screen and toggle, all under Robolectric.
 * Telemetry goes in through publish. Results are read back from the backend's bicycle records via
 * telemetry and bicycle, from toast() and from Preferences. openHome opens MainActivity on a
 * bicycle and returns its BicycleFragment once the view model shows that bicycle in the wanted
 * theft state. dialog and gone then search the home's parentFragmentManager, where its dialogs
 * live, and cardAction clicks inside a card fragment of its childFragmentManager. Several tests
 * replace server.dispatcher to fail or hold chosen paths while passing every other request to
 * backend.dispatch.
 */
package nl.soltezo.connected.ui.report_theft

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockState
import bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry.TheftState
import bike.pon.connected.util.Preferences
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.publish
import nl.soltezo.connected.signIn
import nl.soltezo.connected.toast
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.MainActivity
import nl.soltezo.connected.ui.main.bicycle.BicycleFragment
import nl.soltezo.connected.ui.shared.ExplanationFragment
import nl.soltezo.connected.ui.splash.SplashActivity
import nl.soltezo.connected.ui.widget.WidgetBicycleConfigActivity
import nl.soltezo.connected.util.widget.BicycleLargeWidgetProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Theft protection, the theft and drive-unit lock dialogs from the home tab, and the widget's configure screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
@Suppress("UNCHECKED_CAST", "OPT_IN_USAGE")
class TheftTest : AppTest() {
    /**
     * One widget id is used three times: bound to the provider, sent as EXTRA_APPWIDGET_ID and
     * appended to widgetKey, so all three must agree.
     */
    private val widgetId = 7

    /**
     * Reads one kind of telemetry from the stored bicycle. getValue throws for an unknown id, and
     * the result is null until that kind is stored. Values are plain strings and booleans, so
     * after a report telemetry("bike-2", "theftTelemetry")?.get("theftState") is "LOST", not the
     * enum.
     */
    private fun telemetry(id: String, name: String) = (backend.bicycles.getValue(id)["telemetry"] as Map<String, Map<String, Any?>?>)[name]

    @Before
    fun setUp() {
        // Gives bike-2 to user-1 before each test, so the rider has two bicycles; widget tests
        // that want one bicycle set it back to null before signIn.
        bicycle("bike-2")["userId"] = "user-1"
    }

    /** Signs in, opens MainActivity on [bicycleId] and waits for home with the given theft state. */
    private fun openHome(bicycleId: String, theft: TheftState = TheftState.NONE): BicycleFragment {
        openMain(bicycleId)
        // Publishing after openMain makes the home show exactly this theft state, NONE included.
        publish(TheftTelemetry(bicycleId, 1, theft))
        val home = awaitValue { host.childFragmentManager.primaryNavigationFragment as? BicycleFragment }
        // Checks both id and theft state, so a value shown before this bicycle was chosen or
        // before the publish does not count.
        await { home.viewModel.bicycleWithTelemetry.value?.let { it.bicycle.id == bicycleId && it.theftTelemetry?.theftState == theft } == true }
        return home
    }

    /** The dialog of [type] the home tab opened, once its view exists. */
    private fun <T : Fragment> dialog(home: BicycleFragment, type: Class<T>): View =
        awaitValue { home.parentFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view }

    /**
     * none is true on an empty list, so this passes once every fragment of that type has left the
     * manager.
     */
    private fun gone(home: BicycleFragment, type: Class<*>) = await { home.parentFragmentManager.fragments.none { type.isInstance(it) } }
    /**
     * The card is a fragment in home's childFragmentManager under the container id; !! fails if it
     * is not attached or lacks the action.
     */
    private fun cardAction(home: BicycleFragment, card: Int, action: Int) =
        home.childFragmentManager.findFragmentById(card)!!.requireView().findViewById<View>(action)!!.performClick()

    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    private fun View.button(): View = at<View>(R.id.progress_button).at(R.id.button)

    @Test
    fun protectionButtonExplainsFirstThenSwitchesProtectionOn() {
        val home = openHome("bike-2")
        publish(TheftProtectionTelemetry("bike-2", 1, false))
        // The tap waits until the protection telemetry has arrived and the button is enabled.
        await { home.viewModel.bicycleWithTelemetry.value?.theftProtectionTelemetry != null && home.binding.protectionButton.isEnabled }
        // The first tap shows the explanation instead of switching protection on.
        home.binding.protectionButton.performClick()
        // its toolbar's close item dismisses it, and the next tap explains again
        dialog(home, ExplanationFragment::class.java).at<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.close, 0)
        gone(home, ExplanationFragment::class.java)
        // Closing the dialog left the explanation enabled, so this tap explains again.
        home.binding.protectionButton.performClick()
        val explanation = dialog(home, ExplanationFragment::class.java)
        assertEquals(app.getString(Explanation.THEFT_PROTECTION.title), explanation.at<View>(R.id.title).at<TextView>(R.id.text).text.toString())
        // "don't show again" switched on: the explanation is turned off
        explanation.at<SwitchMaterial>(R.id.first_switch).isChecked = true
        // With the switch on, this button both turns the explanation off and goes on to switch
        // protection on, as the three checks after it show.
        explanation.button().performClick()
        gone(home, ExplanationFragment::class.java)
        // Preferences is taken from Koin, so this reads what the app itself stored.
        assertFalse(get<Preferences>(Preferences::class.java).isExplanationEnabled(Explanation.THEFT_PROTECTION))
        await { telemetry("bike-2", "theftProtectionTelemetry")?.get("switchedOn") == true }
        assertEquals(app.getString(R.string.enable_theft_protection_success), toast())
    }

    /** From the insurance card of bike-2 (given an insurer) through both report dialogs; returns the introduction's text. */
    private fun reportTheft(home: BicycleFragment): String {
        // The card must be visible before its second_action, which opens the introduction dialog,
        // is clicked.
        await { home.binding.batteryFragment.isVisible }
        cardAction(home, R.id.battery_fragment, R.id.second_action)
        val introduction = dialog(home, ReportTheftIntroductionFragment::class.java)
        introduction.button().performClick()
        val confirmation = dialog(home, ReportTheftConfirmationFragment::class.java)
        confirmation.at<SwitchMaterial>(R.id.first_switch).isChecked = true
        // One switch is not enough; the button stays disabled until both are on.
        assertFalse(confirmation.button().isEnabled)
        confirmation.at<SwitchMaterial>(R.id.second_switch).isChecked = true
        confirmation.button().performClick()
        // gone waits for the introduction to leave; the confirmation is then checked once.
        gone(home, ReportTheftIntroductionFragment::class.java)
        assertTrue(home.parentFragmentManager.fragments.none { it is ReportTheftConfirmationFragment })
        // Reads the introduction's view after its fragment has gone, and the view still holds the
        // text it showed.
        return introduction.at<TextView>(R.id.body).text.toString()
    }

    /** From the stolen card into CancelTheftActivity, confirmed; returns the activity once it finishes. */
    private fun cancelTheft(home: BicycleFragment): CancelTheftActivity {
        await { home.binding.footerFragment.isVisible }
        cardAction(home, R.id.footer_fragment, R.id.second_action)
        // MainActivity's start of CancelTheftActivity is only queued on its shadow, so the
        // activity is built here from that intent.
        val cancel = Robolectric.buildActivity(CancelTheftActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val confirm = cancel.findViewById<View>(android.R.id.content)!!.button()
        assertFalse(confirm.isEnabled)
        cancel.findViewById<SwitchMaterial>(R.id.first_switch)!!.isChecked = true
        confirm.performClick()
        await { cancel.isFinishing }
        return cancel
    }

    @Test
    fun insuredBicycleReportsTheftAfterBothConfirmations() {
        // Set before openHome so bike-2 loads already insured and the introduction names its
        // insurer.
        bicycle("bike-2")["insurerId"] = "unigarant"
        val text = reportTheft(openHome("bike-2"))
        assertEquals("LOST", telemetry("bike-2", "theftTelemetry")?.get("theftState"))
        assertEquals(app.getString(R.string.theft_reported), toast())
        // the bicycle without a nickname, its insurer, no automatic drive-unit line
        assertEquals(app.getString(R.string.drive_unit_lock_activation_header, app.getString(R.string.label_bicycle_without_nickname),
            app.getString(R.string.report_theft_introduction_insurer, app.getString(R.string.label_insured_by_unigarant))), text)
    }

    @Test
    fun stolenBicycleCancelsTheftInItsOwnActivity() {
        val cancel = cancelTheft(openHome("bike-1", TheftState.STOLEN))
        assertEquals("NONE", telemetry("bike-1", "theftTelemetry")?.get("theftState"))
        // no insurer, with the automatic drive-unit line
        assertEquals(app.getString(R.string.cancel_bicycle_theft_title, app.getString(R.string.label_unknown_insurer),
            app.getString(R.string.report_theft_introduction_automatic_drive_unit)), cancel.findViewById<TextView>(R.id.body)!!.text.toString())
    }

    @Test
    fun cancelTheftOfABicycleNotStoredYetOffersARetryThatLoadsIt() {
        // the bicycle list can't be had as the rider signs in
        var down = true
        // While down is true, only the bicycle list fails with 500, and everything else goes to
        // backend.dispatch. down is read on each request, so clearing it later takes effect.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (down && request.path!!.endsWith("/v3/bikes")) MockResponse().setResponseCode(500) else backend.dispatch(request)
        }
        signIn()
        val intent = Intent(app, CancelTheftActivity::class.java).putExtra("bicycleId", "bike-1")
        // Opened directly with a bicycleId extra, without passing through the home tab.
        val cancel = Robolectric.buildActivity(CancelTheftActivity::class.java, intent).setup().get()
        val retry = awaitValue { cancel.findViewById<View>(com.google.android.material.R.id.snackbar_action) }
        // Cleared before the click so the retried request for the list succeeds.
        down = false
        retry.performClick()
        // loaded: its title names the automatic drive-unit lock
        await { cancel.findViewById<TextView>(R.id.body)!!.text.toString() == app.getString(R.string.cancel_bicycle_theft_title,
            app.getString(R.string.label_unknown_insurer), app.getString(R.string.report_theft_introduction_automatic_drive_unit)) }
    }

    /** Opens the drive-unit card's dialog for bike-1 in [state] and presses its button. */
    private fun pressDriveUnitDialog(state: DriveUnitLockState, type: Class<out Fragment>) {
        val home = openHome("bike-1")
        // The desired lock state decides which dialog the card's action opens: UNLOCKED gives
        // DriveUnitLockFragment and LOCKED gives DriveUnitUnlockFragment, as the two tests pass
        // them.
        publish(DriveUnitLockDesiredTelemetry("bike-1", 1, state))
        // Waits for both the card and the desired telemetry, so the action sees the published
        // state.
        await { home.binding.chartFragment.isVisible && home.viewModel.bicycleWithTelemetry.value?.driveUnitLockDesiredTelemetry != null }
        cardAction(home, R.id.chart_fragment, R.id.first_action)
        dialog(home, type).button().performClick()
        gone(home, type)
    }

    @Test
    fun unlockedDriveUnitIsLockedFromItsCard() {
        pressDriveUnitDialog(DriveUnitLockState.UNLOCKED, DriveUnitLockFragment::class.java)
        await { telemetry("bike-1", "driveUnitLockDesiredTelemetry")?.get("lockState") == "LOCKED" }
        assertEquals(app.getString(R.string.lock_drive_unit_success), toast())
    }

    @Test
    fun lockedDriveUnitIsUnlockedFromItsDialog() {
        pressDriveUnitDialog(DriveUnitLockState.LOCKED, DriveUnitUnlockFragment::class.java)
        await { telemetry("bike-1", "driveUnitLockDesiredTelemetry")?.get("lockState") == "UNLOCKED" }
    }

    @Test
    fun failedTheftReportAndCancelAreToldAndTheirScreensStillClose() {
        // Every path containing /theft/ answers 500, which fails both the report and the cancel
        // while the rest of the app still works.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("/theft/")) MockResponse().setResponseCode(500) else backend.dispatch(request)
        }
        bicycle("bike-2")["insurerId"] = "unigarant"
        val home = openHome("bike-2")
        reportTheft(home)
        // Error toasts end in a space and the try-again text, so each expected message is its own
        // error string plus this suffix.
        val tryAgain = " " + app.getString(R.string.toast_try_again)
        assertEquals(app.getString(R.string.error_report_theft) + tryAgain, toast())
        // The failed report changed nothing, so the stolen state is published by hand to bring up
        // the stolen card that cancelTheft taps.
        publish(TheftTelemetry("bike-2", 2, TheftState.STOLEN))
        // cancelTheft still waits for the activity to finish, so it closes after a failure too.
        cancelTheft(home)
        assertEquals(app.getString(R.string.error_cancel_theft) + tryAgain, toast())
    }

    /** Places a widget as the home screen does, then opens its configure screen. */
    private fun configureWidget(): WidgetBicycleConfigActivity {
        // Binding the id to BicycleLargeWidgetProvider on the shadow AppWidgetManager is what
        // placing the widget would do.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, ComponentName(app, BicycleLargeWidgetProvider::class.java))
        val intent = Intent(app, WidgetBicycleConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return Robolectric.buildActivity(WidgetBicycleConfigActivity::class.java, intent).setup().get()
    }

    /**
     * The saved bicycle id sits under widgetKey followed by the widget id, here widgetKey + 7. It
     * is null when nothing is saved.
     */
    private fun widgetBicycle() = get<Preferences>(Preferences::class.java).let { it.getPrefs().getString(it.widgetKey + widgetId, null) }

    @Test
    fun widgetWithOneBicycleSavesItAtOnce() {
        // With bike-2 unowned the rider has one bicycle, which the screen saves without asking.
        bicycle("bike-2")["userId"] = null
        signIn()
        val widget = configureWidget()
        await { widget.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(widget).resultCode)
        assertEquals(widgetId, shadowOf(widget).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals("bike-1", widgetBicycle())
    }

    @Test
    fun widgetToggleSwitchesProtectionWithoutHoldingTheMainThread() {
        bicycle("bike-2")["userId"] = null
        signIn()
        // Configuring first stores bike-1 for widgetId, the bicycle the toggle then acts on.
        await { configureWidget().isFinishing }
        val gate = CountDownLatch(1)
        val answered = AtomicBoolean()
        server.dispatcher = object : Dispatcher() {
            // MockWebServer calls dispatch on its own thread. The toggle's answer is held there
            // until the gate opens or three seconds pass, and only then is answered set. If
            // onReceive made this request on the main thread and waited for it, it would return
            // only after that, with answered already true.
            override fun dispatch(request: RecordedRequest) = if (request.path!!.endsWith("/theft/detection/mode"))
                backend.dispatch(request).also { gate.await(3, TimeUnit.SECONDS); answered.set(true) } else backend.dispatch(request)
        }
        // onReceive is called directly with the toggle action and the widget's id.
        BicycleLargeWidgetProvider().onReceive(app, Intent(app, BicycleLargeWidgetProvider::class.java)
            .setAction(BicycleLargeWidgetProvider.ACTION_TOGGLE_THEFT_PROTECTION).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        // answered being false right after onReceive returns shows the request was still
        // unanswered while it ran.
        assertFalse(answered.get())
        gate.countDown()
        await { answered.get() && telemetry("bike-1", "theftProtectionTelemetry")?.get("switchedOn") == true }
    }

    @Test
    fun widgetWithTwoBicyclesSavesTheChosenOne() {
        signIn()
        val widget = configureWidget()
        // takeIf gives null until both rows exist.
        val list = awaitValue { widget.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount == 2 } }
        list.getChildAt(1).at<View>(R.id.radio_button).performClick()
        widget.findViewById<View>(R.id.add_bicycle)!!.performClick()
        assertTrue(widget.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(widget).resultCode)
        // The expected id is the view model's second bicycle rather than a fixed id, so the order
        // the list shows decides it.
        assertEquals(widget.viewModel.bicycles.value!![1].id, widgetBicycle())
    }

    @Test
    fun widgetWithoutIdClosesAndWhenSignedOutLeadsToTheSplash() {
        // Built without any extra, so there is no widget id.
        val noId = Robolectric.buildActivity(WidgetBicycleConfigActivity::class.java).setup().get()
        assertTrue(noId.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noId).resultCode)
        assertEquals(null, shadowOf(noId).nextStartedActivity)

        // This test never signs in, so the configure screen meets a signed-out rider, who is sent
        // to the splash screen.
        val widget = configureWidget()
        await { widget.isFinishing }
        assertEquals(SplashActivity::class.java.name, shadowOf(widget).nextStartedActivity.component?.className)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(widget).resultCode)
    }
}
