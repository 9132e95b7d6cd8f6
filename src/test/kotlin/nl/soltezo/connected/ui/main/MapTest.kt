/*
 * Drives MainActivity's map tab and the home map card under Robolectric. setUp gives bike-2 to the
 * rider and adds a fourth point of interest to the backend; openMap opens home, switches the
 * bottom bar to the map and waits until the map is ready and all four points are stored in
 * AppDatabase. drawn() records what a MapView drew, its markers and camera targets, and can tap a
 * marker; select and tap combine chip clicks, camera moves and marker taps, then idle the main
 * looper so the tap's work has run before assertions. Backend effects are checked through its
 * calls and account maps.
 */
package nl.soltezo.connected.ui.main

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.data.db.AppDatabase
import bike.pon.connected.data.model.telemetry.LocationTelemetry
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.call
import nl.soltezo.connected.publish
import nl.soltezo.connected.R
import nl.soltezo.connected.toast
import nl.soltezo.connected.drawn
import nl.soltezo.connected.ui.main.bicycle.BicycleFragment
import nl.soltezo.connected.ui.main.bicycle.cards.MapCardFragment
import nl.soltezo.connected.ui.main.map.MapFragment
import nl.soltezo.connected.ui.shared.ExplanationFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The map tab through MainActivity against the stand-in backend. Each MapView gets its map from
 * the maps module stand-in; the tests read what it drew and tap its markers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class MapTest : AppTest() {
    /**
     * Runs before every test; poi-4 raises the backend's list to four points, the count openMap
     * waits for, and is the one point later listed as a repair point.
     */
    @Before
    fun setUp() {
        bicycle("bike-2")["userId"] = "user-1"
        @Suppress("UNCHECKED_CAST")
        (backend.pois as MutableList<Map<String, Any?>>) += mapOf("id" to "poi-4", "name" to "Bike parking", "type" to "GUARDED_PARKING",
            "latitude" to 52.0, "longitude" to 5.0, "dataProviderDisplayName" to "Parking")
    }


    /**
     * The location published here puts bike-1 at 52.37, 4.89, the position that later marker and
     * camera checks look for.
     */
    private fun openHome(): BicycleFragment {
        openMain("bike-1")
        // neither bicycle is stolen; bike-1's location as the broker sends it
        publish(TheftTelemetry("bike-1", 1, TheftTelemetry.TheftState.NONE), TheftTelemetry("bike-2", 1, TheftTelemetry.TheftState.NONE),
            LocationTelemetry("bike-1", 1, 5.0, 52.37, 4.89))
        return awaitValue { host.childFragmentManager.primaryNavigationFragment as? BicycleFragment }
    }

    /** Opens the map tab from the bottom bar, once its map is ready. */
    private fun openMap(): MapFragment {
        openHome()
        // Setting the selected item acts as a tap on the map entry of the bottom bar.
        main.get().bottomNavigation.selectedItemId = R.id.mapFragment
        // Reading map throws until the fragment has its map, so runCatching turns that read into a
        // readiness check.
        val map = awaitValue { (host.childFragmentManager.primaryNavigationFragment as? MapFragment)?.takeIf { runCatching { it.map }.isSuccess } }
        // the points of interest fetched as the map opens are stored before a chip is tapped
        awaitValue { call { get<AppDatabase>(AppDatabase::class.java).query("SELECT count(*) FROM PointOfInterest", null)
            .use { it.moveToFirst(); it.getInt(0) } }.takeIf { it == 4 } }
        // The fragment is returned only after both the map and the stored points are ready.
        return map
    }

    /** Shows a kind of point of interest by its chip, pans the map to one of them and taps its marker. */
    private fun select(map: MapFragment, chip: View, position: LatLng) {
        // The chip makes that kind of point show, so a marker can exist at the position before the
        // pan and tap.
        chip.performClick()
        // the rider's pan
        map.map.moveCamera(CameraUpdateFactory.newLatLng(position))
        tap(map, position)
    }

    /** Taps the marker that the map drew at [position]. */
    private fun tap(map: MapFragment, position: LatLng) {
        // A marker matches only on exact LatLng equality, so position must be the same coordinates
        // the backend or telemetry gave.
        val drawn = drawn(map.binding.mapView)
        drawn.tap(awaitValue { drawn.markers.firstOrNull { it.position == position } })
        // Idling the main looper runs work posted by the tap, such as the bottom sheet change,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mapTabFetchesThePointsAndMarksTheBicycles() {
        val map = openMap()
        assertTrue("GET v3/pois" in backend.calls)
        // the located bicycle gets a cluster item, drawn as a marker, and the camera is fitted to it
        val bicycle = awaitValue { map.bicycleClusterManager.algorithm.items.singleOrNull() }
        assertEquals(listOf("bike-1", "Blue"), listOf(bicycle.id, bicycle.title))
        val drawn = drawn(map.binding.mapView)
        await { drawn.markers.any { it.position == LatLng(52.37, 4.89) } }
        assertEquals(LatLng(52.37, 4.89), drawn.cameraTargets.first())
        assertTrue(map.binding.firstChip.isChecked.not() && map.binding.refreshButton.button.text == app.getString(R.string.refresh))
        // a stolen bicycle leaves the map
        publish(TheftTelemetry("bike-1", 2, TheftTelemetry.TheftState.STOLEN))
        await { map.bicycleClusterManager.algorithm.items.isEmpty() && drawn.markers.none { it.position == LatLng(52.37, 4.89) } }
    }

    @Test
    fun chipsFilterThePointsOfInterest() {
        val map = openMap()
        val vm = map.mapViewModel
        // Sorting makes the check independent of list order, and a null list counts as empty.
        fun ids(list: List<bike.pon.connected.data.model.PointOfInterest>?) = list.orEmpty().map { it.id }.sorted()
        // With no chip selected, the dealer list is loaded but empty.
        await { ids(vm.experienceCenters.value).isEmpty() && vm.dealers.value != null }
        assertEquals(listOf<String>(), ids(vm.dealers.value))
        map.binding.firstChip.performClick()
        map.binding.secondChip.performClick()
        map.binding.thirdChip.performClick()
        // After the three chips, poi-3 is a service point and poi-1 and poi-2 are dealers.
        await { ids(vm.servicePoints.value) == listOf("poi-3") && ids(vm.dealers.value) == listOf("poi-1", "poi-2") }
        // poi-4, added in setUp, is listed as a repair point.
        await { ids(vm.repairPoints.value) == listOf("poi-4") }
        map.binding.firstChip.performClick()
        // Tapping the first chip again gives an empty list, not null, which the !! relies on.
        await { vm.servicePoints.value!!.isEmpty() }
    }

    @Test
    fun selectedDealerShowsInTheSheetAndItsButtonsMailCallAndRoute() {
        val map = openMap()
        select(map, map.binding.secondChip, LatLng(52.36, 4.88))
        val b = map.binding
        // Tapping the dealer's marker at 52.36, 4.88 expands the bottom sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, map.bottomSheetBehavior.state)
        assertEquals(listOf(app.getString(R.string.poi_type_regular_dealer), "Main street 1\n1000 AA Amsterdam", app.getString(R.string.poi_type_regular_dealer)),
            listOf(b.footerText.text, b.headerText.text, b.detailText.text).map { it.toString() })
        // a dealer that is not yet mine offers "set as my dealer"
        assertEquals(View.VISIBLE, b.menuButton.badge.visibility)

        b.secondaryInfoText.performClick()
        // The started intent carries the mail intent under EXTRA_INTENT, the way a chooser intent
        // does, so the address is read from the inner intent.
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("shop@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        b.refreshButton.button.performClick()
        val route = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=52.36,4.88&travelmode=walking", route.data.toString())
        // The CALL_PHONE permission is granted just before the call button is tapped, and the tel:
        // intent is checked directly rather than read from EXTRA_INTENT.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        b.statusText.performClick()
        assertEquals("tel:+31000000001", shadowOf(app).nextStartedActivity.data.toString())

        // a chip hides the sheet, which clears the selection and the texts
        b.firstChip.performClick()
        // Hiding the sheet clears the selection and its texts, and the detail line goes back to
        // the filter text.
        await { b.footerText.text.isNullOrEmpty() && map.mapViewModel.selectedItem.value == null }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, map.bottomSheetBehavior.state)
        assertEquals(app.getString(R.string.text_filter), b.detailText.text.toString())
    }

    @Test
    fun setAsMyDealerReachesTheBackendAndRelabelsTheDealer() {
        val map = openMap()
        // The dealer at 52.09, 5.12 is poi-2, as the request path checked below shows.
        select(map, map.binding.secondChip, LatLng(52.09, 5.12))
        map.binding.menuButton.button.performClick()
        // The button is re-enabled when the request ends, so waiting for both covers the whole
        // round trip.
        await { "PUT v3/dealers/poi-2/preferred" in backend.calls && map.binding.menuButton.button.isEnabled }
        // The backend stores the choice on the user's account.
        assertEquals("poi-2", backend.accounts.getValue("user-1").let { (it["user"] as Map<*, *>)["preferredDealerId"] })
        await { map.binding.detailText.text.toString() == app.getString(R.string.my_dealer) }
        assertEquals(View.GONE, map.binding.menuButton.badge.visibility)
    }

    @Test
    fun refusedDealerChoiceShowsTheErrorAndKeepsTheOffer() {
        // The dispatcher is replaced before openMap, so every request still reaches the backend
        // except paths ending in /preferred, which get a 500 with an error body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path!!.endsWith("/preferred"))
                MockResponse().setResponseCode(500).setBody("""{"exceptionType":"ConnectException","errorMessage":"down","errorCode":"X"}""")
            else backend.dispatch(request)
        }
        val map = openMap()
        select(map, map.binding.secondChip, LatLng(52.09, 5.12))
        // Clearing earlier toasts means any toast seen afterwards comes from the refused request.
        ShadowToast.reset()
        map.binding.menuButton.button.performClick()
        await { ShadowToast.getLatestToast() != null && map.binding.menuButton.button.isEnabled }
        // The refused request leaves the account with no preferred dealer, and the badge still
        // offers the choice.
        assertEquals(null, backend.accounts.getValue("user-1").let { (it["user"] as Map<*, *>)["preferredDealerId"] })
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(map.binding.menuButton.badge.visibility, map.binding.menuButton.progressBar.visibility))
    }

    @Test
    fun blinkLightsAsksTheExplanationFirstUntilItIsSwitchedOff() {
        val map = openMap()
        // Tapping bike-1's marker selects the bicycle, which the back button then acts on.
        tap(map, LatLng(52.37, 4.89))
        map.binding.backButton.button.performClick()
        val explanation = awaitValue { host.childFragmentManager.fragments.firstOrNull { it is ExplanationFragment } as ExplanationFragment? }
        // "don't show again", then go on: the lights flash
        explanation.requireView().findViewById<android.widget.CompoundButton>(R.id.first_switch)!!.isChecked = true
        explanation.requireView().findViewById<View>(R.id.progress_button)!!.findViewById<View>(R.id.button)!!.performClick()
        await { "POST v1/bikes/bike-1/flash-lights" in backend.calls && map.binding.backButton.button.isEnabled }

        // Clearing the calls lets the second flash request be told apart from the first.
        backend.calls.clear()
        map.binding.backButton.button.performClick()
        await { "POST v1/bikes/bike-1/flash-lights" in backend.calls }
        // Because "don't show again" was checked, the second tap sends the request without the
        // explanation.
        assertTrue(host.childFragmentManager.fragments.none { it is ExplanationFragment })
    }

    @Test
    fun sideButtonCyclesTheBicyclesAndTheLocationButtonNeedsPermission() {
        val map = openMap()
        val drawn = drawn(map.binding.mapView)
        // bike-2, not located yet, passes its turn on to bike-1
        await { map.mapViewModel.bicycles.value?.size == 2 }
        drawn.cameraTargets.clear()
        repeat(3) { map.binding.locateButton.performClick() }
        // Three presses give only two camera moves, both to bike-1, because bike-2 has no position
        // yet.
        assertEquals(listOf(LatLng(52.37, 4.89), LatLng(52.37, 4.89)), drawn.cameraTargets)
        publish(LocationTelemetry("bike-2", 1, 5.0, 52.1, 5.1))
        await { map.mapViewModel.bicycles.value?.count { it.position != null } == 2 }
        drawn.cameraTargets.clear()
        repeat(3) { map.binding.locateButton.performClick() }
        // With both bicycles located, each of the three presses moves the camera, and the cycle
        // alternates, so the first and third targets match and both positions appear.
        assertEquals(3, drawn.cameraTargets.size)
        assertEquals(listOf(drawn.cameraTargets[0]), listOf(drawn.cameraTargets[2]))
        assertEquals(setOf(LatLng(52.37, 4.89), LatLng(52.1, 5.1)), drawn.cameraTargets.toSet())

        // Without the location permission, the location button shows the location_required toast.
        map.binding.addButton.performClick()
        assertEquals(app.getString(R.string.location_required), toast())
    }

    @Test
    fun homeMapCardMarksTheSelectedBicyclesLocation() {
        val home = openHome()
        // The cast throws if the map slot holds another fragment type, failing the test at once.
        val card = home.childFragmentManager.findFragmentById(R.id.map_fragment) as MapCardFragment
        val drawn = drawn(card.requireView().findViewById<View>(R.id.map_view)!!)
        await { drawn.markers.any { it.position == LatLng(52.37, 4.89) } }
        // The card's camera ends on bike-1, the selected bicycle.
        assertEquals(LatLng(52.37, 4.89), drawn.cameraTargets.last())
    }
}
