/*
 * Hosts the login and registration navigation flow and reacts to its results. onCreate sets the
 * layout, creates the credentials client and registers LoginActivityObserver instances with kinds
 * 0, 1 and 2 for the login result, the registration result and version support. A successful login
 * saves the credential, opens MainActivity, refreshes the widgets and closes this activity.
 */
package nl.soltezo.connected.ui.login

import android.content.Intent
import android.os.Bundle

import androidx.navigation.findNavController

import bike.pon.connected.data.model.User
import bike.pon.connected.util.AppLifecycleObserver
import bike.pon.connected.util.Result

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient

import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.LoginViewModel
import nl.soltezo.connected.data.viewmodel.RegistrationViewModel
import nl.soltezo.connected.ui.main.MainActivity
import nl.soltezo.connected.ui.shared.BaseActivity
import nl.soltezo.connected.util.widget.BicycleLargeWidgetProvider

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {
    companion object {
        const val defaultFlag = 0
    }
    private val loginViewModel: LoginViewModel by viewModel()
    private val registrationViewModel: RegistrationViewModel by viewModel()
    /**
     * Assigned in onCreate, so onLoginSucceeded must not run before onCreate, or accessing this
     * lateinit property throws.
     */
    lateinit var credentialsClient: CredentialsClient
    private val appLifecycleObserver: AppLifecycleObserver by inject()
    
    override fun onBackPressed() {
        when (this.findNavController(R.id.nav_host_fragment).currentDestination?.id) {
            // From the splash or welcome screen, back sends the whole task to the background
            // instead of finishing this activity.
            R.id.splashFragment, R.id.welcomeFragment -> moveTaskToBack(true)
            else -> super.onBackPressed()
        }
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Client used to interact with the Credentials API.
        credentialsClient = Credentials.getClient(this)
        // The number given to each observer selects which result it handles.
        loginViewModel.loginResult.observe(this, LoginActivityObserver(this, 0))
        registrationViewModel.registerResult.observe(this, LoginActivityObserver(this, 1))
        appLifecycleObserver.isVersionSupported.observe(this, LoginActivityObserver(this, 2))
    }
    
    fun onLoginSucceeded(result: Result.Success<Pair<User, String>>) {
        val (user, password) = result.data
        val credential = Credential.Builder(user.emailAddress)
            .setName("${user.firstName} ${user.lastName}")
            .setPassword(password)
            .build()
        // The listener is empty, so navigation goes ahead whether or not the credential was
        // stored.
        credentialsClient.save(credential).addOnCompleteListener {}
        startActivity(Intent(this, MainActivity::class.java))
        BicycleLargeWidgetProvider.refreshAllWidgets(this)
        // Finishing removes the login screen, so back from MainActivity does not return here.
        finish()
    }
}
