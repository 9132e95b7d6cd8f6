/*
 * Runs the app end to end from the launcher, through SplashActivity, LoginActivity and
 * MainActivity, against a MockWebServer that serves StandInBackend. The server starts once per
 * class, and its URL goes into the bike.backend.url system property before any application object
 * is made. Koin is stopped after every test. Helpers treat the nav host's primary fragment as "the
 * screen", find views in it, type, click, and poll the main looper until asynchronous results show
 * up or 20 seconds pass. Most sign-in tests go splash, then login, then one screen further, then a
 * form.
 */
package nl.soltezo.connected

import android.app.Activity
import android.content.Intent
import android.app.NotificationManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.backend.StandInBackend
import bike.pon.connected.data.model.telemetry.ChargeTelemetry
import bike.pon.connected.network.TokenProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.ui.login.LoginActivity
import nl.soltezo.connected.ui.main.MainActivity
import nl.soltezo.connected.ui.splash.SplashActivity
import nl.soltezo.connected.util.Constants
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The app as the launcher starts it (ConnectApp from the manifest), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class StartAndSignInTest {
    companion object {
        /**
         * This lives in the companion because JUnit makes a new test instance per test, while the
         * server has to outlive all of them; startBackend assigns it.
         */
        private lateinit var server: MockWebServer

        // ConnectApp builds the API client as it starts, so the stand-in runs before the app is made.
        @BeforeClass @JvmStatic
        fun startBackend() {
            server = StandInBackend().start()
            // baseUrl turns the running server's address into the value stored in the property.
            System.setProperty("bike.backend.url", StandInBackend.baseUrl(server))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            server.shutdown()
            // Clearing the property keeps later code in the same JVM from reading the URL of a
            // server that has been shut down.
            System.clearProperty("bike.backend.url")
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The condition is checked before anything else, so a condition that is already true returns
     * at once. Otherwise each round fails once 20 s have passed, runs every queued main-looper
     * task, and sleeps 5 ms so background network threads can answer.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Waits until [activity] starts an activity of class [target] and returns its intent. */
    private fun started(activity: Activity, target: Class<*>): Intent {
        var intent: Intent? = null
        idleUntil("${target.simpleName}") {
            // generateSequence with no seed keeps calling nextStartedActivity until it returns
            // null. firstOrNull takes intents from that queue until one targets the wanted class,
            // so any non-matching intents before it are consumed and lost.
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == target.name }
                ?.also { intent = it } != null
        }
        // intent is non-null here, because idleUntil only returns after the predicate has stored
        // it.
        return intent!!
    }

    private fun launchSplash(): SplashActivity {
        // The intent comes from the package manager, so the launch uses the activity and the
        // action and category that the manifest marks as the launcher.
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    /**
     * The splash has to start LoginActivity first, and that started intent is then used to build
     * the login activity.
     */
    private fun loginActivity(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, started(launchSplash(), LoginActivity::class.java)).setup().get()

    /** A first start shows Recognise Connect before sign-in: its next button leads on. */
    private fun loginScreen(): LoginActivity = loginActivity().apply {
        clickProgressButton(R.id.progress_button)
        // Idling finishes the navigation to the next destination before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun LoginActivity.screen(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The child manager's primary navigation fragment is the current destination; the !! fails
        // the test when there is none.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Views are looked up in the current destination's view, not in the activity, and the !! fails
     * the test when the id is absent.
     */
    private fun <T : View> LoginActivity.view(id: Int): T = screen().requireView().findViewById<T>(id)!!
    private fun LoginActivity.type(id: Int, text: String) = view<android.widget.EditText>(id).setText(text)
    private fun LoginActivity.click(id: Int) = view<View>(id).performClick()
    /** The button inside an included view_progress_button. */
    private fun LoginActivity.clickProgressButton(id: Int) = view<View>(id).findViewById<View>(R.id.button)!!.performClick()
    /**
     * The result is null when the layout shows no error.
     */
    private fun LoginActivity.layoutError(id: Int) = view<TextInputLayout>(id).error?.toString()

    private fun LoginActivity.signIn(email: String, password: String) {
        type(R.id.email_input, email)
        type(R.id.password_input, password)
        // Both fields are filled before the tap, so the request carries both values.
        clickProgressButton(R.id.login_button)
    }

    @Test
    fun connectAppMakesTheNotificationChannelsAndGroups() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // The ids are sorted so the check does not depend on the order the manager returns the
        // groups in.
        assertEquals(listOf("BICYCLE", "GENERAL"), manager.notificationChannelGroups.map { it.id }.sorted())
        val channels = manager.notificationChannels.associateBy { it.id }
        // Exactly these five channel ids must exist, with none extra.
        assertEquals(setOf("THEFT_PROTECTION", "BATTERY", "BICYCLE_NEW_FEATURES", "GENERAL", "ACCOUNT"), channels.keys)
        val theft = channels.getValue("THEFT_PROTECTION")
        assertEquals(app.getString(R.string.notificationChannel_theftProtection), theft.name)
        assertEquals(app.getString(R.string.notificationChannel_theftProtection_description), theft.description)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, theft.importance)
        // The sound URI is built from the package name and the raw resource's numeric id.
        assertEquals("android.resource://${app.packageName}/${R.raw.infinity_alert}", theft.sound.toString())
        assertEquals(app.getString(R.string.notificationChannel_account_description), channels.getValue("ACCOUNT").description)
    }

    @Test
    fun theAgreementLinkOpensThePrivacyPolicyInTheWebView() {
        val login = loginScreen()
        login.click(R.id.register_button)
        shadowOf(Looper.getMainLooper()).idle()
        val agreement = login.view<MaterialTextView>(R.id.agreement_text)
        (agreement.text as Spanned).getSpans(0, agreement.text.length, ClickableSpan::class.java).single().onClick(agreement)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("WebViewFragment", login.screen().javaClass.simpleName)
        // The web view receives the page to show through its "url" argument.
        assertEquals(Constants.privacyPolicyUrl, login.screen().requireArguments().getString("url"))
    }

    @Test
    fun theSupportTextOpensSupport_whoseFaqButtonOpensTheWebView() {
        val login = loginScreen()
        // The login description text itself is the clickable element that opens support.
        login.click(R.id.login_description)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("SupportFragment", login.screen().javaClass.simpleName)
        login.click(R.id.disclaimer_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(login.getString(R.string.url_faq), login.screen().requireArguments().getString("url"))
    }

    @Test
    fun notSignedIn_theLoginScreenShows_andSignInStartsMainAndStoresTheToken() {
        val login = loginScreen()
        assertEquals("LoginFragment", login.screen().javaClass.simpleName)

        login.signIn("rider@example.org", "secret-pass")
        // started() waits for MainActivity's intent; the login activity finishes itself, and the
        // token that Koin's TokenProvider holds belongs to the backend's user for that address.
        started(login, MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertEquals("user-1", get<TokenProvider>(TokenProvider::class.java).token?.userId)
    }

    @Test
    fun recogniseConnectShowsUntilMainRecordsTheLaunchedVersion_thenForwardsStraightToSignIn() {
        // loginActivity() skips the extra click that loginScreen() makes, so the first destination
        // is still on screen.
        assertEquals("RecogniseConnectFragment", loginActivity().screen().javaClass.simpleName)
        signIn()
        // MainActivity records the launched version
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // the login screen as the splash starts it once signed out
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The forwarding happens after setup, so the check has to wait instead of asserting at
        // once.
        idleUntil("the login screen") { again.screen().javaClass.simpleName == "LoginFragment" }
        // it left the back stack: back leaves the login screen
        assertEquals(null, (again.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.previousBackStackEntry)
    }

    @Test
    fun wrongPassword_showsTheMessage_invalidEmail_showsTheFieldError() {
        val login = loginScreen()
        login.signIn("rider@example.org", "wrong-password")
        val message = login.getString(R.string.username_password_invalid)
        // The toast is compared by text and only after the backend has answered, which is why
        // idleUntil is used.
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == message }

        login.type(R.id.email_input, "not-an-email")
        // No button is pressed here: the field error is checked right after setText, so it appears
        // while the text is being edited.
        assertEquals(login.getString(R.string.gen_invalid_username), login.layoutError(R.id.email_input_layout))
    }

    /** Fills in the sign-up form with [email] and sends it. */
    private fun register(email: String): LoginActivity {
        // The helper does not wait for the answer; each caller waits for the outcome it expects.
        val login = loginScreen()
        login.click(R.id.register_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("RegistrationFragment", login.screen().javaClass.simpleName)
        login.type(R.id.first_name_input, "Nina")
        login.type(R.id.last_name_input, "New")
        login.type(R.id.email_input, email)
        login.type(R.id.email_confirmation_input, email)
        login.type(R.id.password_input, "nina-pass-1")
        // The terms switch is turned on before the form is sent.
        login.view<SwitchMaterial>(R.id.terms_switch).isChecked = true
        login.clickProgressButton(R.id.progress_button)
        return login
    }

    @Test
    fun registerANewAccount_signsIn() {
        val login = register("nina@example.org")
        started(login, MainActivity::class.java)
        // A new address ends with a stored token, but unlike the sign-in test no particular userId
        // is expected.
        assertNotNull(get<TokenProvider>(TokenProvider::class.java).token)
    }

    @Test
    fun registerATakenAddress_saysSoOnItsField() {
        val login = register("rider@example.org")
        val taken = login.getString(R.string.exception_error_register_username_email_taken)
        // Here the registration screen's email layout (email_layout) carries the error, not the
        // login screen's email_input_layout.
        idleUntil("the field error") { login.layoutError(R.id.email_layout) == taken }
    }

    @Test
    fun requestAReset_showsTheAddress_unknownAddress_showsTheInlineError() {
        val login = loginScreen()
        login.click(R.id.forgot_credentials_button)
        shadowOf(Looper.getMainLooper()).idle()
        // The reset screen's submit is the inner button of its included progress button.
        val submit = { login.clickProgressButton(R.id.progress_button) }

        login.type(R.id.email_input, "nobody@example.org")
        submit()
        val unknown = login.getString(R.string.exception_error_username_unknown)
        // The unknown address keeps the screen open with an inline error, so the second attempt
        // below runs on the same screen.
        idleUntil("the inline error") { login.layoutError(R.id.email_layout) == unknown }

        login.type(R.id.email_input, "rider@example.org")
        submit()
        idleUntil("the success screen") { login.screen().javaClass.simpleName == "RequestPasswordResetSuccessFragment" }
        val text = login.view<MaterialTextView>(R.id.success_text).text.toString()
        // The success text is the formatted resource with the address filled in.
        assertEquals(login.getString(R.string.reset_password_success, "rider@example.org"), text)
        // back from there, the reset screen stays: its result is not taken again
        login.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("RequestPasswordResetFragment", login.screen().javaClass.simpleName)
    }

    @Test
    fun aCredentialHandedBackToSplash_signsIn() {
        val splash = launchSplash()
        val credential = Credential.Builder("rider@example.org").setPassword("secret-pass").build()
        // The credential arrives through onActivityResult with RESULT_OK, carried under
        // Credential.EXTRA_KEY as it would come back from the credentials API; the splash then
        // signs in with it.
        shadowOf(splash).callOnActivityResult(8, Activity.RESULT_OK, Intent().putExtra(Credential.EXTRA_KEY, credential))
        started(splash, MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun bicycleViewModel_fromKoin_showsTheSelectedBicyclesTelemetry() {
        signIn()
        // Telemetry arrives over MQTT (or Bluetooth) and is stored like this.
        publish(ChargeTelemetry("bike-1", System.currentTimeMillis(), 80.0))
        // The view model comes from Koin, not from an activity.
        val viewModel = get<BicycleViewModel>(BicycleViewModel::class.java)
        viewModel.selectedBicycleId.value = "bike-1"
        val charge = mutableListOf<String>()
        // LiveData only produces values while it is observed, so both texts get a permanent
        // observer; the 80.0 percentage published above has to show up as "80".
        viewModel.chargePercentageText.observeForever { charge += it }
        viewModel.theftProtectionTitleText.observeForever { }
        idleUntil("the charge text") { charge.lastOrNull() == "80" }
        // With no theft telemetry published, the title shows its disabled text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.theft_protection_title_disabled), viewModel.theftProtectionTitleText.value)
    }

    @Test
    fun alreadySignedIn_splashOpensMainDirectly_withTheBicycleId() {
        signIn()
        val launcher = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("nl.soltezo.connected.util.widget.EXTRA_BICYCLE_ID", "bike-1")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // The splash forwards during setup, so its started intent can be read at once without
        // polling.
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The widget's bicycle id extra is passed on unchanged under the same key.
        assertEquals("bike-1", main.getStringExtra("nl.soltezo.connected.util.widget.EXTRA_BICYCLE_ID"))
        assertTrue(splash.isFinishing)
        // MainActivity must also start with the forwarded intent.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
    }
}
