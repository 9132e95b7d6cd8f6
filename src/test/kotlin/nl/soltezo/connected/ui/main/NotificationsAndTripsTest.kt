/*
 * Exercises the notifications and trips tabs of MainActivity and the push-message service under
 * Robolectric, checking the screens against the backend's stored notifications, trips, recorded
 * calls and push tokens. tab() selects a bottom-bar item and polls for the primary navigation
 * fragment. notifications() and openTrip() build on tab() to reach a loaded screen, and rows()
 * forces a RecyclerView layout so that view holders exist before row(), open() or clicks use them.
 * Many tests edit the backend's maps before opening the app so that it loads different data, then
 * await backend.calls or navigation state because loading and requests finish asynchronously.
 * push() calls MessagingService directly and reads back the notification it posted.
 */
package nl.soltezo.connected.ui.main

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.data.model.telemetry.LocationTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.messaging.RemoteMessage
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.call
import nl.soltezo.connected.publish
import nl.soltezo.connected.R
import nl.soltezo.connected.toast
import nl.soltezo.connected.drawn
import nl.soltezo.connected.ui.main.more.FAQFragment
import nl.soltezo.connected.ui.main.notifications.BasicNotificationFragment
import nl.soltezo.connected.ui.main.notifications.NotificationsFragment
import nl.soltezo.connected.ui.main.notifications.TheftAlarmNotificationFragment
import nl.soltezo.connected.ui.main.trips.TripAdapter
import nl.soltezo.connected.ui.main.trips.TripDetailFragment
import nl.soltezo.connected.ui.main.trips.TripFragment
import nl.soltezo.connected.ui.report_theft.ReportTheftIntroductionFragment
import nl.soltezo.connected.util.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notifications and trips tabs and push messages, through MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class NotificationsAndTripsTest : AppTest() {
    /**
     * Returns the backend's live map for the id, so writes through it change what the app loads
     * later; getValue throws for an unknown id.
     */
    @Suppress("UNCHECKED_CAST")
    private fun notification(id: String) = backend.notifications.getValue(id) as MutableMap<String, Any?>

    /** Opens a tab from the bottom bar and waits for its fragment. */
    private inline fun <reified T : Fragment> tab(item: Int): T {
        // Selecting the item runs the bottom bar's navigation; the fragment is then taken as the
        // primary navigation fragment, which the navigation host sets to the current destination.
        main.get().bottomNavigation.selectedItemId = item
        return awaitValue { host.childFragmentManager.primaryNavigationFragment as? T }
    }

    /**
     * Returns the most recently added child fragment if it has the requested type, which also
     * covers fragments that are not the primary navigation fragment.
     */
    private inline fun <reified T : Fragment> shown(): T = awaitValue { host.childFragmentManager.fragments.lastOrNull() as? T }

    private fun rows(list: RecyclerView): RecyclerView = list.apply {
        // An exact 1000 by 2000 px layout makes the list create view holders for its visible rows;
        // without it, findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /** Signs in, opens MainActivity and its notifications tab. */
    private fun notifications(): Pair<NotificationsFragment, RecyclerView> {
        openMain()
        val list = tab<NotificationsFragment>(R.id.notificationsFragment)
        // The count only includes notifications whose userId is user-1, so the wait ends once the
        // list holds exactly the signed-in rider's items.
        await { list.adapter.itemCount == backend.notifications.values.count { it["userId"] == "user-1" } }
        return list to rows(list.requireView().findViewById(R.id.recycler_view)!!)
    }

    /**
     * An unknown id gives indexOfFirst -1, and the list has no view holder at -1, so the !! fails
     * the test.
     */
    private fun row(list: NotificationsFragment, rv: RecyclerView, id: String) =
        rv.findViewHolderForAdapterPosition(list.adapter.notifications.indexOfFirst { it.notification.id == id })!!

    /**
     * The click goes to the row's R.id.content view, which opens the notification's detail.
     */
    private fun open(list: NotificationsFragment, rv: RecyclerView, id: String) = row(list, rv, id).itemView.findViewById<View>(R.id.content)!!.performClick()

    /**
     * Returns 0 when the badge is missing or hidden, so tests can await exact unread counts.
     */
    private fun badge() = main.get().bottomNavigation.getBadge(R.id.notificationsFragment)?.takeIf { it.isVisible }?.number ?: 0

    private fun push(vararg data: Pair<String, String>): android.app.Notification? {
        // Runs the service's message handler synchronously with the given data map; the builder's
        // "app" argument is only the message's target.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The newest notification posted to the shadowed manager, or null when the message posted
        // nothing.
        return shadowOf(manager).allNotifications.lastOrNull()
    }

    /** The trips tab's trip ids, once it lists [count] trips. */
    private fun trips(count: Int): List<String> {
        val list = tab<TripFragment>(R.id.tripFragment)
        // Waits until the adapter holds exactly count trips, so a list from before a refresh is
        // not returned.
        return awaitValue { (list.binding.tripList.adapter as TripAdapter?)?.trips?.map { it.id }?.takeIf { it.size == count } }
    }

    /** Signs in, opens MainActivity, its trips tab with the backend's trips, and the newest, trip-1. */
    private fun openTrip(): TripDetailFragment {
        openMain()
        // Waits for both trips before tapping row 0, the newest.
        trips(2)
        rows(tab<TripFragment>(R.id.tripFragment).binding.tripList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return awaitValue { host.childFragmentManager.primaryNavigationFragment as? TripDetailFragment }
    }

    @Test
    fun notificationsTabListsTheRidersNotifications() {
        val (list, rv) = notifications()
        // n-3 belongs to another user; the newest comes first
        assertEquals(listOf("n-1", "n-2"), list.adapter.notifications.map { it.notification.id })
        // Position 0 holds n-1, so it is n-1's body text that is checked.
        assertEquals("Battery is low", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.body)!!.text.toString())
    }

    @Test
    fun openingABasicNotificationMarksItReadAndShowsBodyAndLink() {
        // With n-2 also marked unread, the badge is expected to show 2 before it is opened.
        notification("n-2").putAll(mapOf("unread" to true, "bicycleId" to "bike-1"))
        val (list, rv) = notifications()
        await { badge() == 2 }
        open(list, rv, "n-2")
        val detail = shown<BasicNotificationFragment>().requireView()
        // The link button only appears once the notification's content is loaded, so it is awaited
        // before any text is read.
        await { detail.findViewById<View>(R.id.first_button)!!.visibility == View.VISIBLE }
        assertEquals("FAQ", detail.findViewById<TextView>(R.id.first_button)!!.text.toString())
        assertEquals("Welcome to the app", detail.findViewById<TextView>(R.id.body)!!.text.toString())
        // the notification's bicycle shows on its card
        await { detail.findViewById<View>(R.id.card)!!.findViewById<TextView>(R.id.timestamp)!!.text.toString() == "Blue" }
        // Opening marks the notification read both in the app and in the backend, so the badge
        // drops from 2 to 1.
        await { badge() == 1 && notification("n-2")["unread"] == false }
    }

    @Test
    fun basicNotificationFaqLinkOpensTheQuestion() {
        val (list, rv) = notifications()
        open(list, rv, "n-2")
        val detail = shown<BasicNotificationFragment>().requireView()
        await { detail.findViewById<View>(R.id.first_button)!!.visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.first_button)!!.performClick()
        val faq = shown<FAQFragment>()
        assertEquals(R.id.faqFragment, host.navController.currentDestination?.id)
        // The FAQ destination receives the question id from the notification's link and then
        // fetches that question.
        assertEquals("q-1", faq.args.questionId)
        await { "GET v3/faq/q-1" in backend.calls }
    }

    @Test
    fun swipeLeftDeletesAndSwipeRightTogglesRead() {
        val (list, rv) = notifications()
        // The swipe callback is read through reflection from ItemTouchHelper's private mCallback
        // field, with the helper being the list's first item decoration; calling onSwiped directly
        // stands in for a touch gesture.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(rv.getItemDecorationAt(0)) as ItemTouchHelper.Callback

        // A right swipe flips the read state: the first marks n-1 read in both the backend and the
        // adapter, and the second marks it unread again.
        swipe.onSwiped(row(list, rv, "n-1"), ItemTouchHelper.RIGHT)
        await { notification("n-1")["unread"] == false && list.adapter.notifications.first { it.notification.id == "n-1" }.notification.unread == false }
        swipe.onSwiped(row(list, rv, "n-1"), ItemTouchHelper.RIGHT)
        await { notification("n-1")["unread"] == true }

        // A left swipe sends the DELETE, drops the row so one item is left, and removes the
        // notification from the backend.
        swipe.onSwiped(row(list, rv, "n-2"), ItemTouchHelper.LEFT)
        await { "DELETE v1/notifications/n-2" in backend.calls && list.adapter.itemCount == 1 }
        assertNull(backend.notifications["n-2"])
    }

    @Test
    fun theftAlarmNotificationLeadsToReportTheftForItsBicycle() {
        // Moving n-3 to user-1 with a bicycle puts it in the rider's list and gives the alarm
        // screen bike-1 to report.
        notification("n-3").putAll(mapOf("userId" to "user-1", "bicycleId" to "bike-1"))
        val (list, rv) = notifications()
        open(list, rv, "n-3")
        val alarm = shown<TheftAlarmNotificationFragment>()
        await { notification("n-3")["unread"] == false }
        // the bicycle's state and position, as they come from the broker
        publish(TheftTelemetry("bike-1", 1, TheftTelemetry.TheftState.NONE), LocationTelemetry("bike-1", 1, 5.0, 52.37, 4.89))
        val drawn = drawn(alarm.binding.mapView)
        // its last position is marked on the map, and the report button shows
        val marker = awaitValue { drawn.markers.lastOrNull() }
        // The marker sits at the location telemetry's latitude and longitude, and its title is the
        // bicycle's name.
        assertEquals(LatLng(52.37, 4.89) to "Blue", marker.position to marker.title)
        await { alarm.binding.reportButton.visibility == View.VISIBLE }
        alarm.binding.reportButton.performClick()
        shown<ReportTheftIntroductionFragment>()
        assertEquals(R.id.reportTheftIntroductionFragment, host.navController.currentDestination?.id)
        // The report flow receives the alarm's bicycle id as its bicycleId argument.
        assertEquals("bike-1", host.navController.currentBackStackEntry!!.arguments!!.getString("bicycleId"))
    }

    @Test
    fun theftAlarmWithoutABicycleReportsNothing() {
        // Without a bicycle id, the report button must leave the alarm screen in place.
        notification("n-3").putAll(mapOf("userId" to "user-1", "bicycleId" to null))
        val (list, rv) = notifications()
        open(list, rv, "n-3")
        shown<TheftAlarmNotificationFragment>().binding.reportButton.performClick()
        // Idling the main looper runs any posted work, so an unchanged destination afterwards
        // means that no navigation happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.theftAlarmNotificationFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun tripsTabListsTheRidersTripsFromTheBackend() {
        openMain()
        // trip-3 is another rider's; the newest comes first
        assertEquals(listOf("trip-1", "trip-2"), trips(2))
        // The trips were loaded from the trips endpoint.
        assertTrue("GET v1/trips" in backend.calls)
    }

    @Test
    fun tripsTabListsTripsAndTheDetailShowsTextsAndRoute() {
        val detail = openTrip()
        // Distance is awaited because the trip loads asynchronously; 18.50 km over 60 min then
        // shows as the 18.50 km/h average.
        await { detail.binding.distance.text.toString() == "18.50 km" }
        assertEquals(listOf("60 min", "18.50 km/h"), listOf(detail.binding.duration.text.toString(), detail.binding.avgkm.text.toString()))
        // the route: the trip's points from the backend, drawn once the map is ready
        val drawn = drawn(detail.binding.mapView)
        val route = awaitValue { drawn.polylines.lastOrNull() }
        // The route's two points also set the rest of the map: the single marker sits on the last
        // point, and the camera's last target is the centre of both points' bounds, (52.375,
        // 4.895).
        assertEquals(listOf(LatLng(52.37, 4.89), LatLng(52.38, 4.9)), route.points)
        assertEquals(LatLng(52.38, 4.9), drawn.markers.single().position)
        // the camera fits the route
        assertEquals(LatLngBounds(LatLng(52.37, 4.89), LatLng(52.38, 4.9)).center, drawn.cameraTargets.last())
        assertTrue(detail.binding.mapView.visibility == View.VISIBLE)
    }

    @Test
    fun removingATripDeletesItAndGoesBack() {
        // The progress button deletes the opened trip-1, after which the screen pops back to the
        // trips list.
        openTrip().binding.progressButton.progressButton.performClick()
        await { "DELETE v1/trips/trip-1" in backend.calls && host.navController.currentDestination?.id == R.id.tripFragment }
        assertNull(backend.trips["trip-1"])
        // the next refresh lists the remaining trip only
        call { get<BicycleRepository>(BicycleRepository::class.java).getBicycles() }
        // trips(1) waits until the refreshed list holds exactly one trip.
        assertEquals(listOf("trip-2"), trips(1))
    }

    @Test
    fun aTripTheBackendCannotRemoveStaysWithAMessage() {
        val button = openTrip().binding.progressButton.progressButton
        // Removing trip-1 from the backend before the tap makes the removal fail, so the error
        // toast shows and the detail screen stays.
        backend.trips.remove("trip-1")
        button.performClick()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.remove_trip_error), toast())
        // the button, disabled while the removal ran, can be pressed again
        await { button.isEnabled }
        // After the failed removal, the detail screen is still the current destination.
        assertEquals(R.id.tripDetailFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun pushMessagePostsANotificationThatOpensItsScreen() {
        openMain()
        // The data map is what the push carries; with an id and the THEFT_PROTECTION channel, the
        // service posts a notification on that channel, and the channel must exist afterwards.
        val posted = push("id" to "n-9", "channel" to "THEFT_PROTECTION", "type" to "DETECTED", "createdOn" to "1700000000000",
            "userId" to "user-1", "title" to "Theft!", "bicycleId" to "bike-1")!!
        assertEquals("Theft!", posted.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("THEFT_PROTECTION", posted.channelId)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(manager.getNotificationChannel(posted.channelId) != null)
        // At least two notification fetches are expected, the one on opening and another one after
        // the push.
        await { backend.calls.count { it == "GET v3/notifications" } >= 2 }

        main.get().finish()
        // Restarts MainActivity with the intent held by the notification's PendingIntent, as a tap
        // on it would, and expects the theft alarm screen with the pushed notification as its
        // argument.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntents.last()).setup()
        val alarm = shown<TheftAlarmNotificationFragment>()
        assertEquals("n-9", alarm.requireArguments().getParcelable<bike.pon.connected.data.model.Notification>("notification")!!.id)
    }

    @Test
    fun pushWithoutANotificationShowsNothingAndIdUnusedOpensNothing() {
        openMain()
        // A message with only a channel and no id posts nothing.
        assertNull(push("channel" to "GENERAL"))
        // With the id UNUSED the notification is still posted with its text, but it has no content
        // intent, so tapping it opens nothing.
        val posted = push("id" to "UNUSED", "channel" to "GENERAL", "type" to "INTRO", "createdOn" to "1", "userId" to "user-1", "body" to "Hi")!!
        assertEquals("Hi", posted.extras.getString(android.app.Notification.EXTRA_TEXT))
        assertNull(posted.contentIntent)
    }

    @Test
    fun newPushTokenIsSentToTheBackend() {
        openMain()
        // Waits for the token sent at start, then clears the map so any later entry must come
        // after onNewToken.
        await { backend.fcmTokens["user-1"] != null }
        backend.fcmTokens.clear()
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("fresh-token")
        // The test expects fcm-token, not the fresh-token argument, to be stored for user-1 after
        // onNewToken.
        await { backend.fcmTokens["user-1"] == "fcm-token" }
    }
}
