/*
 * Sends the user either straight to the main screen, when the view model reports an existing
 * session, or tries a silent sign-in with a password credential saved in the Play services
 * credentials store, falling back to the login screen. The login outcome arrives through the view
 * model's loginResult LiveData, which onCreate observes and handleLogin consumes. The credential
 * being tried is kept on the view model so that a rejected login can delete it from the store.
 * openMain passes on a bicycle id extra and finishes this screen; openLogin starts the login
 * screen and leaves this one open.
 */
package nl.soltezo.connected.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import bike.pon.connected.data.model.User
import bike.pon.connected.error.CredentialsInvalidException
import bike.pon.connected.error.EmailAddressInvalidException
import bike.pon.connected.util.Result
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.ResolvableApiException
import nl.soltezo.connected.data.viewmodel.LoginViewModel
import nl.soltezo.connected.databinding.ActivitySplashBinding
import nl.soltezo.connected.ui.login.LoginActivity
import nl.soltezo.connected.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val viewModel: LoginViewModel by viewModel()
    private lateinit var credentialsClient: CredentialsClient

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        credentialsClient = Credentials.getClient(this)

        // openMain finishes this activity, and the return skips the credential request entirely.
        if (viewModel.isLoggedIn()) {
            openMain()
            return
        } else {
            // The observer is registered before any login can start, so the result of the login
            // started from handleCredential always reaches handleLogin, tied to this activity's
            // lifecycle.
            viewModel.loginResult.observe(this, this::handleLogin)

            val hintRequest =
                CredentialRequest.Builder()
                    .setSupportsPasswordLogin(true)
                    .build()

            // The request completes asynchronously; a successful task may still carry a null
            // credential, which handleCredential turns into the login screen.
            credentialsClient
                .request(hintRequest)
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        handleCredential(it.result?.credential)
                    } else {
                        if (it.exception is ResolvableApiException) {
                            // This is most likely the case where the user has multiple saved
                            // credentials and needs to pick one.
                            openLogin()
                        } else {
                            // The user must create an account or sign in manually.
                            openLogin()
                        }
                    }
                }
        }
    }

    /**
     * Only request code 8 with RESULT_OK reads a Credential from the returned data; any other code
     * or a cancelled result opens the login screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    handleCredential(credential)
                } else {
                    openLogin()
                }
            }
            else -> {
                openLogin()
            }
        }
    }

    /**
     * A credential with a password starts a login; one without a password is deleted from the
     * store; a null credential goes straight to login.
     */
    private fun handleCredential(credential: Credential?) {
        if (credential != null) {
            if (credential.password != null) {
                binding.progressBar.visibility = View.VISIBLE
                // Kept so handleLogin can delete this credential if the server rejects it.
                viewModel.credential = credential
                viewModel.login(credential.id, credential.password!!)
            } else {
                credentialsClient.delete(credential)
                openLogin()
            }
        } else {
            openLogin()
        }
    }

    /**
     * A null value or any other Result type does nothing here; only Success and Failure move the
     * user on.
     */
    private fun handleLogin(signedIn: Result<Pair<User, String>>?) {
        if (signedIn is Result.Success) {
            openMain()
        } else if (signedIn is Result.Failure) {
            binding.progressBar.visibility = View.GONE
            viewModel.credential?.let { credential ->
                if (signedIn.exception is CredentialsInvalidException || signedIn.exception is EmailAddressInvalidException) {
                    // Only invalid-credentials and invalid-email failures remove the saved
                    // credential; other failures keep it for the next launch.
                    credentialsClient.delete(credential)
                }
                // Cleared on every failure so a later failure cannot delete this credential again.
                viewModel.credential = null
            }
            openLogin()
        }
    }

    private fun openLogin() {
        // The splash screen is not finished here, so it stays beneath the login screen in the back
        // stack.
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun openMain() {
        val startIntent = Intent(this, MainActivity::class.java)
        // The bicycle id extra is copied as is; if the launching intent has none, null is put.
        startIntent.putExtra(
            "nl.soltezo.connected.util.widget.EXTRA_BICYCLE_ID",
            intent.getStringExtra("nl.soltezo.connected.util.widget.EXTRA_BICYCLE_ID")
        )
        startActivity(startIntent)
        // Finishing removes the splash screen so Back from the main screen does not return to it.
        finish()
    }
}
