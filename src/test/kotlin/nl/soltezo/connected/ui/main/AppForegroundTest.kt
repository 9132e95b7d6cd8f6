package nl.soltezo.connected.ui.main

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.startup.InitializationProvider
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.backend.StandInBackend
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.R
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.ui.main.bicycle.BicycleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The app coming to the foreground, through the manifest's startup provider. Robolectric installs no
 * manifest providers, so the test installs it as Android does; ProcessLifecycleOwner is process-wide,
 * so this class keeps to one test (each test class runs in its own JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class AppForegroundTest : AppTest() {
    @Test
    fun theForegroundBringsTheServiceStatusAndTheMinimumVersionCheck_backOnHomeLeaves() {
        server.dispatcher = StandInBackend(StandInBackend.defaultSeed().replace("\"minimumVersion\": \"2.0.0\"", "\"minimumVersion\": \"99.0.0\""))
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        openMain()
        val home = awaitValue { host.childFragmentManager.primaryNavigationFragment as? BicycleFragment }
        // the home tab's health card shows the backend's status message
        val health = home.childFragmentManager.findFragmentById(R.id.status_text)!!.requireView()
        await { home.binding.statusText.isVisible }
        assertEquals(listOf("All systems normal", "Bicycles and servers are working as usual."),
            listOf(R.id.title, R.id.body).map { health.findViewById<TextView>(it)!!.text.toString() })
        // an app below the backend's minimum version is told so
        await { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_title)?.text?.toString() == app.getString(R.string.version_not_supported) }
        // back on the home tab sends the app to the background
        main.get().onBackPressed()
        assertTrue(shadowOf(main.get()).isTaskMovedToBack)
    }
}
