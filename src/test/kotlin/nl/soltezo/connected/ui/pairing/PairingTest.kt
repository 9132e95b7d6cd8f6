/*
 * Drives PairingActivity under Robolectric, with ShadowFirebaseMessaging in place and signIn run
 * before each test. It checks each pairing screen against its navigation destination, its views,
 * backend.calls and the records bicycle() returns. openPairing builds the activity, clicks past
 * RecogniseConnectFragment and returns the NavController of the pairing_nav_host_fragment host.
 * The host, screen, button and typeCode helpers reach the activity through the lateinit pairing
 * field, so a test must assign it first, by openPairing or by its own buildActivity. Tests either
 * follow the UI from screen to screen or navigate straight to a destination with the bundle
 * arguments it reads.
 */
package nl.soltezo.connected.ui.pairing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.util.Manufacturer
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.signIn
import nl.soltezo.connected.R
import nl.soltezo.connected.ui.main.MainActivity
import nl.soltezo.connected.ui.main.bicycle.BicycleFragment
import nl.soltezo.connected.ui.shared.RecogniseConnectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Pairing a bicycle through PairingActivity, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class PairingTest : AppTest() {
    companion object {
        /** bike-2's activation code in the seed: 12 digits passing the Luhn check, as the app requires. */
        const val CODE = "200000000006"
    }

    /**
     * Reading this before openPairing or a test's own buildActivity assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pairing: ActivityController<PairingActivity>

    @Before
    fun setUp() {
        signIn()
    }

    private fun openPairing(): NavController {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // nav host and its first fragment exist before the click below.
        pairing = Robolectric.buildActivity(PairingActivity::class.java).setup()
        // Recognise Connect comes first: its next button leads into pairing
        button(screen<RecogniseConnectFragment>()).performClick()
        return host().navController
    }

    /**
     * The hard cast fails at once if the layout has no NavHostFragment under that id, instead of a
     * null turning up in a later lookup.
     */
    private fun host() = pairing.get().supportFragmentManager.findFragmentById(R.id.pairing_nav_host_fragment) as NavHostFragment

    /**
     * Picks the newest fragment of type T whose view exists, skipping one still being created or
     * whose view is destroyed. With no match the lambda gives null to awaitValue. T is reified so
     * the is check works at run time.
     */
    private inline fun <reified T : Fragment> screen(): T =
        awaitValue { host().childFragmentManager.fragments.lastOrNull { it is T && it.view != null } as T? }

    /**
     * The clickable view is the button inside the screen's progress_button container; either !!
     * throws if the screen lacks it.
     */
    private fun button(screen: Fragment) = screen.requireView().findViewById<View>(R.id.progress_button)!!.findViewById<View>(R.id.button)!!

    /**
     * Resolves text from the application's own resources, so assertions compare with what the app
     * shows rather than with literals.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The activation code screen, reached after a camera scan of the frame number in the app. */
    private fun activationCodeScreen(nav: NavController, frameNumber: String): ActivationCodePairingFragment {
        // Skips the scanner; the bundle key is frameNumber, the name the scanner test reads back
        // through args.frameNumber.
        nav.navigate(R.id.selectActivationCodePairingFragment, bundleOf("frameNumber" to frameNumber))
        return screen()
    }

    private fun typeCode(code: String): ActivationCodeManualPairingFragment {
        val manual = screen<ActivationCodeManualPairingFragment>()
        manual.binding.codeInput.setText(code)
        // Sending IME_ACTION_DONE to the field acts as pressing Done on the keyboard, which
        // submits the typed code.
        manual.binding.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return manual
    }

    @Test
    fun addMenuOnTheHomeTabOpensPairingWithTheIntroduction() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // primaryNavigationFragment is null or some other fragment until home is shown; as? turns
        // both into null for awaitValue.
        val home = awaitValue {
            val host = main.get().supportFragmentManager.findFragmentById(R.id.fragment_main_container) as NavHostFragment
            host.childFragmentManager.primaryNavigationFragment as? BicycleFragment
        }
        // Fires the toolbar item as a tap would; Robolectric does not launch the activity this
        // starts but queues its intent on the shadow.
        home.binding.toolbar.menu.performIdentifierAction(R.id.sell_bicycle_menu, 0)
        // nextStartedActivity takes the intent off that queue; with none it is null and the
        // component check fails.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(PairingActivity::class.java.name, intent.component?.className)
        // Built from that very intent, so any extras the home tab put in it reach PairingActivity.
        pairing = Robolectric.buildActivity(PairingActivity::class.java, intent).setup()
        button(screen<RecogniseConnectFragment>()).performClick()
        screen<IntroductionPairingFragment>()
        assertEquals(R.id.introductionPairingFragment, host().navController.currentDestination?.id)
    }

    @Test
    fun introductionLeadsToBluetoothWhoseHeaderActionOpensTheFrameNumberScanner() {
        val nav = openPairing()
        button(screen<IntroductionPairingFragment>()).performClick()
        val bluetooth = screen<BluetoothPairingFragment>()
        // the stand-in Bluetooth finds nothing: the screen stays, with an empty list
        await { nav.currentDestination?.id == R.id.bluetoothPairingFragment }
        assertEquals(0, bluetooth.adapter.itemCount)
        bluetooth.binding!!.headerAction.performClick()
        button(screen<FrameNumberPairingFragment>()).performClick()
        // the scanner (BarcodeCaptureActivity) returns the frame number, which leads to the activation code
        val scan = shadowOf(pairing.get()).nextStartedActivityForResult.intent
        assertEquals(Manufacturer.ValidationType.FRAME_NUMBER, scan.getParcelableExtra<Manufacturer.ValidationType>("validationType"))
        // receiveResult looks up the request code recorded for this same intent and delivers
        // RESULT_OK with the result extra, as a successful scan would.
        shadowOf(pairing.get()).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("result", "FN000002"))
        assertEquals("FN000002", screen<ActivationCodePairingFragment>().args.frameNumber)
    }

    @Test
    fun manualCodePairsTheBicycleThenNicknameAndInsurerFinishPairing() {
        val nav = openPairing()
        val code = activationCodeScreen(nav, "FN000002")
        // back is swallowed on the activation code screen
        pairing.get().onBackPressed()
        assertEquals(R.id.selectActivationCodePairingFragment, nav.currentDestination?.id)
        // The subtitle opens manual entry, the fragment typeCode then looks up.
        code.requireView().findViewById<TextView>(R.id.subtitle_text)!!.performClick()
        typeCode(CODE)
        val result = screen<ResultPairingFragment>()
        // the stand-in pairs bike-2 with the rider and answers its id
        await { result.pairingCode != null }
        assertEquals("bike-2", result.pairingCode)
        assertEquals("user-1", bicycle("bike-2")["userId"])
        assertTrue("POST v4/bicycles/pairing" in backend.calls)
        val view = result.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.input_layout)!!.visibility)
        val submit = button(result)
        // The button is enabled even with an empty nickname, so the tap reaches the check that
        // sets the field's error.
        assertTrue(submit.isEnabled)
        // a blank nickname is not sent
        submit.performClick()
        assertEquals(string(R.string.my_bicycles_name_empty_error_message), view.findViewById<EditText>(R.id.input_text)!!.error)
        view.findViewById<EditText>(R.id.input_text)!!.setText("Groene")
        submit.performClick()
        // Once the nickname is saved, the flow moves on to the insurer screen fetched next.
        await { bicycle("bike-2")["nickname"] == "Groene" }

        val insurer = screen<InsurerPairingFragment>()
        assertEquals(R.id.selectInsurerPairingFragment, nav.currentDestination?.id)
        pairing.get().onBackPressed()
        assertEquals(R.id.selectInsurerPairingFragment, nav.currentDestination?.id)
        val list = insurer.requireView().findViewById<RecyclerView>(R.id.insurer_list)!!
        // A RecyclerView binds no view holders until it is laid out. measure(0, 0) passes
        // unspecified specs, then a 1000 by 4000 frame leaves room for the third row, which
        // findViewHolderForAdapterPosition needs bound or it gives null.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Position 2 is the third insurer in list order, and the insurerId checked after finishing
        // must be that entry's id.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        button(insurer).performClick()
        await { pairing.get().isFinishing }
        assertEquals("enra", bicycle("bike-2")["insurerId"])
    }

    @Test
    fun invalidManualCodeIsRefused() {
        val nav = openPairing()
        nav.navigate(R.id.manualActivationCodePairingFragment, bundleOf("frameNumber" to "FN000002"))
        val manual = typeCode("123456789012")
        // the typed code shows in the boxes, with the message for a code failing the Luhn check
        assertEquals("123456789012", manual.binding.activationCodeSection.root.children.joinToString("") { (it as TextView).text })
        assertEquals(View.VISIBLE, manual.binding.descriptionText.visibility)
        // Runs everything queued on the main looper, so the two checks below see any navigation or
        // request the refused code posted, rather than passing because that work had not run yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.manualActivationCodePairingFragment, nav.currentDestination?.id)
        assertFalse("POST v4/bicycles/pairing" in backend.calls)
    }

    @Test
    fun pairingRefusedByTheBackendShowsItsError() {
        val nav = openPairing()
        // Opens the result screen directly with both arguments it reads, for a bicycle whose
        // pairing the backend refuses.
        nav.navigate(R.id.resultPairingFragment, bundleOf("frameNumber" to "FN000003", "activationCode" to "300000000004"))
        val result = screen<ResultPairingFragment>()
        val title = result.requireView().findViewById<TextView>(R.id.body)!!
        // bike-3 belongs to another rider
        await { title.text.toString() == string(bike.pon.connected.R.string.exception_error_pair_bicycle_other_user) }
        assertEquals(null, result.pairingCode)
        assertEquals("user-2", bicycle("bike-3")["userId"])
        // without a pairing the button closes pairing
        assertTrue(button(result).isEnabled)
        button(result).performClick()
        // No await here, because the click finishes the activity synchronously.
        assertTrue(pairing.get().isFinishing)
    }
}
