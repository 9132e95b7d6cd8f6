/*
 * Drives the home tab of MainActivity under Robolectric by signing in through openMain, pushing
 * telemetry into the app with publish and then polling views and view-model state with await and
 * awaitValue until they settle. setUp and individual tests edit the backend's bicycle maps before
 * openHome, which also marks both bicycles as not stolen and waits for the BicycleFragment. Card
 * figures are read through text(), which finds a card fragment in the home fragment's child
 * manager. Each outcome is checked both on screen and in the backend's record of calls and its
 * changed bicycle, telemetry and account maps.
 */
package nl.soltezo.connected.ui.main

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockDesiredTelemetry
import bike.pon.connected.data.model.telemetry.DriveUnitLockState
import bike.pon.connected.data.model.telemetry.OdometerTelemetry
import bike.pon.connected.data.model.telemetry.RangeTelemetry
import bike.pon.connected.data.model.telemetry.TheftProtectionTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.network.TokenProvider
import bike.pon.connected.util.Preferences
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.google.android.material.switchmaterial.SwitchMaterial
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.publish
import nl.soltezo.connected.R
import nl.soltezo.connected.toast
import nl.soltezo.connected.ui.main.bicycle.BicycleFragment
import nl.soltezo.connected.ui.report_theft.DriveUnitUnlockFragment
import nl.soltezo.connected.ui.main.bicycle.modals.ActivityCardDetailFragment
import nl.soltezo.connected.ui.main.bicycle.modals.BatteryCardDetailFragment
import nl.soltezo.connected.ui.main.bicycle.modals.TripCounterCardDetailFragment
import nl.soltezo.connected.ui.splash.SplashActivity
import nl.soltezo.connected.ui.whats_new.WhatsNewActivity
import nl.soltezo.connected.util.DashboardHelp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The home tab through MainActivity, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class HomeTest : AppTest() {
    /**
     * Returns the backend's live telemetry map for a bicycle, so a test can see what an app
     * request wrote there; getValue throws for an unknown id, and the cast checks only that the
     * value is a map, not its key and value types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun telemetry(id: String) = backend.bicycles.getValue(id)["telemetry"] as MutableMap<String, Any?>

    /**
     * Runs before every test, so a test that needs a rider with no bicycles, such as
     * withoutBicyclesTheNoBicycleCardShows, has to null both userId entries again itself.
     */
    @Before
    fun setUp() {
        // both bicycles of the seed belong to the rider
        bicycle("bike-2")["userId"] = "user-1"
    }

    /** Signs in as the splash screen does, then opens MainActivity (with the splash's bicycle id) and waits for home. */
    private fun openHome(bicycleId: String? = null): BicycleFragment {
        // A null id opens MainActivity with no preselected bicycle, which is how the badge and
        // no-bicycle tests start.
        openMain(bicycleId)
        // neither bicycle is stolen or lost
        publish(TheftTelemetry("bike-1", 1, TheftTelemetry.TheftState.NONE), TheftTelemetry("bike-2", 1, TheftTelemetry.TheftState.NONE))
        // The safe cast yields null while another fragment is primary, and that null keeps
        // awaitValue polling.
        return awaitValue { host.childFragmentManager.primaryNavigationFragment as? BicycleFragment }
    }

    /**
     * The id defaults to first_value, the card's main figure; both !! fail the test at once when
     * the card or view is missing, instead of leaving an await to time out.
     */
    private fun text(home: BicycleFragment, card: Int, id: Int = R.id.first_value): String =
        home.childFragmentManager.findFragmentById(card)!!.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * Moves the carousel the way a snap would; indexOfFirst gives the adapter position of the
     * bicycle, or -1 for an unknown id, which is passed on unchecked.
     */
    private fun select(home: BicycleFragment, id: String) {
        home.onSnapPositionChanged(home.bicycleAdapter.bicycles.indexOfFirst { it.id == id })
        // Waiting for the view model's bicycle keeps the caller from reading cards that still show
        // the old selection.
        await { home.viewModel.bicycleWithTelemetry.value?.bicycle?.id == id }
    }

    @Test
    fun carouselShowsBothBicyclesAndTheCardsFollowTheSelection() {
        val home = openHome("bike-1")
        publish(ChargeTelemetry("bike-1", 1, 80.0), RangeTelemetry("bike-1", 1, 42.0), OdometerTelemetry("bike-1", 1, 1234.5),
            ChargeTelemetry("bike-2", 1, 55.0))
        // Two carousel items are only possible because setUp gave bike-2 to the same rider.
        await { home.bicycleAdapter.itemCount == 2 && home.binding.headerFragment.isVisible }
        assertEquals("bike-1", home.viewModel.selectedBicycleId.value)
        // Coil asks the image host (the stand-in) for each bicycle's picture
        await { "GET v1/productionprofiles/pp-1/image" in backend.calls && "GET v1/productionprofiles/pp-2/image" in backend.calls }
        // battery, range and trip counter (odometer less the reset point 100)
        await { listOf(text(home, R.id.header_fragment), text(home, R.id.range_card), text(home, R.id.trip_counter_card)) == listOf("80", "42", "1134.5") }
        assertTrue(home.binding.contentLayout.isVisible && home.binding.mapFragment.isVisible)

        // bike-2 has a charge of 55 but no range reading, so the range card must drop bike-1's 42
        // and show the unknown text, not keep the old value.
        select(home, "bike-2")
        val unknown = RuntimeEnvironment.getApplication().getString(R.string.bicycle_data_unknown)
        await { text(home, R.id.header_fragment) == "55" && text(home, R.id.range_card) == unknown }

        // a tap on the battery card opens its detail with the bicycle's notification switches
        home.childFragmentManager.findFragmentById(R.id.header_fragment)!!.requireView().performClick()
        // The detail is opened in the home fragment's parent manager, not in its child manager;
        // waiting for its view means the switches exist.
        val detail = awaitValue { home.parentFragmentManager.fragments.firstOrNull { it is BatteryCardDetailFragment }?.view }
        assertTrue(detail.findViewById<SwitchMaterial>(R.id.low_battery_switch)!!.isChecked)
    }

    @Test
    fun tripCounterResetReachesTheBackendAndTripAStartsAgainFromZero() {
        val home = openHome("bike-1")
        publish(OdometerTelemetry("bike-1", 1, 1234.5))
        // 1234.5 less the reset point 100 gives 1134.5 before the reset.
        await { text(home, R.id.trip_counter_card) == "1134.5" }
        home.childFragmentManager.findFragmentById(R.id.trip_counter_card)!!.requireView().performClick()
        val detail = awaitValue { home.parentFragmentManager.fragments.firstOrNull { it is TripCounterCardDetailFragment }?.view }
        // the backend's two trips of bike-1
        await { detail.findViewById<TextView>(R.id.counter_text)!!.text.toString() == RuntimeEnvironment.getApplication().getString(R.string.amount_of_trips, "2") }
        detail.findViewById<View>(R.id.reset)!!.performClick()
        // Both conditions are polled together because the request and the screen update may finish
        // in either order; a trip counter of 0.0 with the odometer still at 1234.5 means the reset
        // point now equals the odometer.
        await { "POST v2/bikes/bike-1/reset-trip-counter" in backend.calls && text(home, R.id.trip_counter_card) == "0.0" }
    }

    @Test
    fun aClosedBluetoothCardStaysHiddenForItsBicycle() {
        val home = openHome("bike-1")
        val card = home.childFragmentManager.findFragmentById(R.id.summary_fragment)!!.requireView()
        // Waiting for the bicycle's data first keeps the card's initial visibility from being read
        // before it belongs to bike-1.
        await { home.viewModel.bicycleWithTelemetry.value != null }
        assertTrue(card.isVisible)
        card.findViewById<View>(R.id.close_action)!!.performClick()
        await { !card.isVisible }
        // the other bicycle's card still shows
        select(home, "bike-2")
        // The same card view comes back for bike-2, so the hidden state is kept per bicycle while
        // the view itself is shared.
        await { card.isVisible }
    }

    @Test
    fun chargeFromTheBrokerShowsOnTheBatteryCard() {
        val home = openHome("bike-1")
        // Publishing waits until both wildcard topics have a subscription, so the charge message
        // has a subscriber to reach.
        await { "bikes/bike-1/v2/#" in broker.subscriptions && "bikes/bike-2/v2/#" in broker.subscriptions }
        broker.publish("bikes/bike-1/v2/battery/charge", """{"id":"bike-1","lastUpdatedOn":5,"chargePercentage":66.0}""")
        await { text(home, R.id.header_fragment) == "66" }
        // an older reading of the same telemetry is ignored
        broker.publish("bikes/bike-1/v2/battery/charge", """{"id":"bike-1","lastUpdatedOn":4,"chargePercentage":20.0}""")
        // The range message comes after the stale one, so once the range card shows 31 (the
        // decimal dropped from 31.0), the stale charge has been handled and the check on 66 is
        // meaningful.
        broker.publish("bikes/bike-1/v2/battery/range", """{"id":"bike-1","lastUpdatedOn":5,"rangeInKm":31.0}""")
        await { text(home, R.id.range_card) == "31" }
        assertEquals("66", text(home, R.id.header_fragment))
    }

    @Test
    fun theftProtectionToggleReachesTheBackendAndTheCard() {
        // The theft protection explanation is switched off so that the tap sends the request
        // directly.
        get<Preferences>(Preferences::class.java).setExplanationEnabled(Explanation.THEFT_PROTECTION, false)
        val home = openHome("bike-2")
        publish(TheftProtectionTelemetry("bike-2", 1, false))
        // The button becomes usable only once the protection telemetry is known, so both
        // conditions are awaited.
        await { home.viewModel.bicycleWithTelemetry.value?.theftProtectionTelemetry != null && home.binding.protectionButton.isEnabled }
        home.binding.protectionButton.performClick()
        await { (telemetry("bike-2")["theftProtectionTelemetry"] as Map<*, *>?)?.get("switchedOn") == true }
        // the message follows the new state
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enable_theft_protection_success), toast())

        // Timestamp 2 is newer than the earlier 1, so the switched-on state is accepted and the
        // settings card title changes.
        publish(TheftProtectionTelemetry("bike-2", 2, true))
        await { text(home, R.id.settings_fragment) == RuntimeEnvironment.getApplication().getString(R.string.theft_protection_title_enabled) }
    }

    @Test
    fun lockedDriveUnitCardOpensTheUnlockDialog() {
        val home = openHome("bike-1")
        publish(DriveUnitLockDesiredTelemetry("bike-1", 1, DriveUnitLockState.LOCKED))
        // A LOCKED desired state puts the lock card in the chart slot; the test waits for both
        // that card and the telemetry before tapping its first action.
        await { home.binding.chartFragment.isVisible && home.viewModel.bicycleWithTelemetry.value?.driveUnitLockDesiredTelemetry != null }
        home.childFragmentManager.findFragmentById(R.id.chart_fragment)!!.requireView().findViewById<View>(R.id.first_action)!!.performClick()
        val dialog = awaitValue { home.parentFragmentManager.fragments.firstOrNull { it is DriveUnitUnlockFragment }?.view }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drive_unit_lock_deactivate_text),
            dialog.findViewById<TextView>(R.id.body)!!.text.toString())
    }

    @Test
    fun lostBicycleIsRemovedAfterConfirming() {
        val home = openHome("bike-2")
        // LOST at timestamp 2 replaces the NONE state that openHome published at 1; the lost card
        // then takes over the range slot and the battery header is hidden.
        publish(TheftTelemetry("bike-2", 2, TheftTelemetry.TheftState.LOST))
        await { home.binding.rangeFragment.isVisible }
        assertFalse(home.binding.headerFragment.isVisible)
        home.childFragmentManager.findFragmentById(R.id.range_fragment)!!.requireView()
            .findViewById<View>(R.id.second_action)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes the bicycle from the carousel, and the backend clears its owner.
        await { home.bicycleAdapter.itemCount == 1 }
        assertEquals(null, bicycle("bike-2")["userId"])
    }

    @Test
    fun withoutBicyclesTheNoBicycleCardShows() {
        bicycle("bike-1")["userId"] = null
        bicycle("bike-2")["userId"] = null
        // With neither bicycle owned, home is opened with no preselected id.
        val home = openHome()
        await { home.binding.addBicycle.isVisible }
        assertFalse(home.binding.protectionButton.isVisible || home.binding.mapFragment.isVisible)
    }

    @Test
    fun badgeCountsUnreadNotificationsAndAClearedTokenLeadsToTheSplash() {
        openHome()
        // The badge is read only once it is visible; its count of 1 comes from the backend's
        // unread notifications.
        val badge = awaitValue { main.get().bottomNavigation.getBadge(R.id.notificationsFragment)?.takeIf { it.isVisible } }
        assertEquals(1, badge.number)

        // Clearing the token held by the Koin-provided TokenProvider makes MainActivity start the
        // splash screen and finish itself.
        get<TokenProvider>(TokenProvider::class.java).token = null
        await { shadowOf(main.get()).nextStartedActivity?.component?.className == SplashActivity::class.java.name }
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun activityCardChartsTheBackendsDistancePerDayWithItsAverage() {
        val home = openHome("bike-1")
        val chart = awaitValue { home.view?.findViewById<BarChart>(R.id.chart)?.takeIf { it.data != null } }
        // The backend's daily distances are 0, 10, 30 and 8, charted in that order.
        assertEquals(listOf(0f, 10f, 30f, 8f), (chart.data.dataSets.single() as BarDataSet).entries.map { it.y })
        // The average line lies at (0 + 10 + 30 + 8) / 4 = 48 / 4 = 12.
        assertEquals(12f, chart.axisLeft.limitLines.single().limit)
    }

    @Test
    fun tappingABarOfTheActivityDetailMarksItsDay() {
        val home = openHome("bike-1")
        home.childFragmentManager.findFragmentById(R.id.activity_card)!!.requireView().performClick()
        val detail = awaitValue { home.parentFragmentManager.fragments.firstOrNull { it is ActivityCardDetailFragment } as ActivityCardDetailFragment? }
        // A chart width above 0 is required because the taps below are placed by pixel.
        val chart = awaitValue { detail.view?.findViewById<BarChart>(R.id.chart)?.takeIf { it.data != null && it.width > 0 } }
        // taps across the chart's middle: each of the four bars marks its day, a tap between them clears it
        val marks = (0 until chart.width).map { x ->
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x.toFloat(), chart.height / 2f, 0)) }
            // The mark is the x-axis limit line, whose value is the bar index; none gives null.
            chart.xAxis.limitLines.singleOrNull()?.limit
        }
        // Keeping the first value and each change collapses runs of equal results, so the sweep
        // must read none, bar 0, none, bar 1 and so on up to bar 3, then none.
        assertEquals(listOf(null, 0f, null, 1f, null, 2f, null, 3f, null), marks.filterIndexed { i, mark -> i == 0 || marks[i - 1] != mark })
    }

    @Test
    fun helpMenuOpensTheDashboardHelpFlow() {
        val home = openHome("bike-1")
        // The insurance_menu item is the toolbar's help entry; the started intent is then decoded
        // back into WhatsNewActivity arguments.
        home.binding.toolbar.menu.performIdentifierAction(R.id.insurance_menu, 0)
        val help = WhatsNewActivity.Arguments.fromIntent(shadowOf(main.get()).nextStartedActivity)
        assertEquals(WhatsNewActivity.Arguments.Mode.HELP_FLOW to DashboardHelp.contents, help.mode to help.content)
    }
}
