/*
 * Hosts the main screen: it wires the bottom navigation to the fragment navigation controller and
 * routes four LiveData streams into MainObserver instances, each told apart by an integer kind
 * code. On creation it shows the What's New screen once for stored recent features, then clears
 * them and records the current version. On each start it reads session and review counters from
 * preferences and may ask Play for an in-app review. Pressing back on the home destination sends
 * the task to the background instead of leaving it.
 */
package nl.soltezo.connected.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import bike.pon.connected.network.MqttManager
import bike.pon.connected.network.TokenProvider
import bike.pon.connected.util.AppLifecycleObserver
import bike.pon.connected.util.Preferences
import bike.pon.connected.util.ReviewFlowListener
import com.github.glwithu06.semver.toVersion
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.data.viewmodel.MainViewModel
import nl.soltezo.connected.ui.shared.BaseActivity
import nl.soltezo.connected.ui.whats_new.WhatsNewActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : BaseActivity() {

    private val mainViewModel: MainViewModel by viewModel()
    private val bicycleViewModel: BicycleViewModel by viewModel()
    /**
     * Resolved eagerly when the activity object is constructed, unlike the lazy delegates around
     * it, with the activity passed as a Koin parameter.
     */
    private val mqttManager: MqttManager = get { parametersOf(this) }
    private val tokenProvider: TokenProvider by inject()
    private val preferences: Preferences by inject()
    private val appLifecycleObserver: AppLifecycleObserver by inject()

    private lateinit var navController: NavController
    /**
     * Public so MainObserver can reach the notifications badge; it is set in onCreate, so reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigation: BottomNavigationView

    @Suppress("ComplexMethod", "LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Navigation.findNavController(activity, id) finds no controller yet in onCreate when the
        // host is a FragmentContainerView: the host fragment hands its own.
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_main_container) as NavHostFragment).navController

        val navigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        NavigationUI.setupWithNavController(navigationView, navController)
        bottomNavigation = navigationView

        // MainObserver switches on the raw numbers 0, 1, 2 and an else case, so the companion
        // constants must keep those values for each stream to get its matching reaction.
        bicycleViewModel.messageResId.observe(
            this,
            MainObserver(this, KIND_MESSAGE_RES_ID)
        )

        mainViewModel.notificationCount.observe(
            this,
            MainObserver(this, KIND_NOTIFICATION_COUNT),
        )

        tokenProvider.tokenLiveData.observe(
            this,
            MainObserver(this, KIND_TOKEN),
        )

        appLifecycleObserver.isVersionSupported.observe(
            this,
            MainObserver(this, KIND_IS_VERSION_SUPPORTED)
        )

        // Show the recent features once, then clear them.
        val recentFeatures = preferences.recentFeatures

        if (recentFeatures.isNotEmpty()) {
            startActivity(
                WhatsNewActivity.Arguments(
                    mode = WhatsNewActivity.Arguments.Mode.WHATS_NEW,
                    content = ArrayList(recentFeatures.map { it.content }),
                ).toIntent(this)
            )
        }
        // The launched activity received its own ArrayList copy, so clearing the stored list here
        // does not affect what it shows.
        preferences.recentFeatures = emptyList()

        // Always store the last seen version for future reference.
        val version = preferences.version.toVersion().toString()
        // The version string is passed through the semver parser before being stored under
        // lastVersionKey.
        val editor = preferences.getPrefs().edit()
        editor.putString(preferences.lastVersionKey, version)
        editor.commit()
        editor.apply()
    }

    @Suppress("MagicNumber")
    override fun onStart() {
        super.onStart()

        val preferences = preferences

        val currentTime = System.currentTimeMillis()
        // Missing keys read as 0, so a fresh install has no sessions, no reviews and a last review
        // time at the epoch.
        val sessionCount = preferences.getPrefs().getInt(preferences.sessionCountKey, 0)
        val lastReviewTime = preferences.getPrefs().getLong(preferences.lastReviewKey, 0L)
        val reviewCount = preferences.getPrefs().getInt(preferences.reviewCountKey, 0)

        // Only ask for a review after enough sessions, once the interval since the last request
        // has passed, and while the request limit is not reached.
        if (sessionCount < preferences.minSessionCount ||
            (currentTime - lastReviewTime <= preferences.reviewIntervalMillis) ||
            reviewCount >= preferences.maxSessionCount
        ) {
            // Example: with a minSessionCount of 5 and a sessionCount of 3, the first test already
            // returns; an elapsed time exactly equal to the interval also returns, because that
            // check uses <=.
            return
        }

        // Uses the application context when one is available, otherwise the preferences' own
        // context.
        val context = preferences.context.applicationContext ?: preferences.context
        val reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager.requestReviewFlow()
        val flowListener = ReviewFlowListener(preferences, currentTime, reviewManager, this)
        // The request completes asynchronously; the listener is given the start time, the
        // preferences, the manager and this activity to act on the result.
        request.addOnCompleteListener(flowListener)
    }

    override fun onBackPressed() {
        // A null current destination does not match home, so it falls through to the default back
        // handling.
        val navFragmentId = navController.currentDestination?.id
        if (navFragmentId == R.id.homeFragment) {
            moveTaskToBack(true) // keep the app in the background when back is pressed on the home screen
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Kind codes for MainObserver; 3 has no branch of its own there and lands in its else case.
     */
    companion object {
        private const val KIND_MESSAGE_RES_ID = 0
        private const val KIND_IS_VERSION_SUPPORTED = 3
        private const val KIND_NOTIFICATION_COUNT = 1
        private const val KIND_TOKEN = 2
    }
}
