package nl.soltezo.connected.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import bike.pon.connected.network.TokenProvider
import bike.pon.connected.util.AppLifecycleObserver
import bike.pon.connected.util.Preferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.MainViewModel
import nl.soltezo.connected.ui.shared.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Routes each observed LiveData through MainObserver, tagged with a kind code that picks the
 * branch handling its value.
 */
class MainActivity : BaseActivity() {

    private val mainViewModel: MainViewModel by viewModel()
    private val tokenProvider: TokenProvider by inject()
    private val preferences: Preferences by inject()
    private val appLifecycleObserver: AppLifecycleObserver by inject()

    private lateinit var navController: NavController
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
        // Must be assigned before any observer fires, since the notification-count branch of
        // MainObserver reads this lateinit field.
        bottomNavigation = navigationView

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
    }

    override fun onBackPressed() {
        val navFragmentId = findNavController(R.id.fragment_main_container).currentDestination?.id
        if (navFragmentId == R.id.homeFragment) {
            moveTaskToBack(true) // keep the app in the background when back is pressed on the home screen
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KIND_MESSAGE_RES_ID = 0
        /**
         * The value 3 has no branch of its own in MainObserver and is handled by its else branch.
         */
        private const val KIND_IS_VERSION_SUPPORTED = 3
        private const val KIND_NOTIFICATION_COUNT = 1
        private const val KIND_TOKEN = 2
    }
}
