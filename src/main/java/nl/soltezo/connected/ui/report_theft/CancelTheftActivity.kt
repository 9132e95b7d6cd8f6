/*
 * Shows a confirmation screen for cancelling a theft report on one bicycle, picked by the
 * bicycleId navigation argument. The view model is built lazily from that id, so the launching
 * intent must carry it before onCreate first touches viewModel. The confirm button starts disabled
 * and only the switch enables it; a click calls cancelTheft, and cancelResult goes to
 * PairingDispatchListener. Errors while loading the bicycle show a snackbar whose action retries
 * the last load.
 */
package nl.soltezo.connected.ui.report_theft

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.navArgs
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.CallbackDispatcher
import bike.pon.connected.util.ErrorMessage
import bike.pon.connected.util.LoadObserver
import bike.pon.connected.util.getAnalytics
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.CancelTheftViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.pairing.PairingDispatchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CancelTheftActivity : AppCompatActivity() {

    private val navArgs by navArgs<CancelTheftActivityArgs>()
    /**
     * The id is read on first access of viewModel and handed to the Koin factory through
     * parametersOf.
     */
    internal val viewModel by viewModel<CancelTheftViewModel> { parametersOf(navArgs.bicycleId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fade-in on entry; finish applies the matching fade-out on exit.
        overridePendingTransition(R.anim.fragment_fade_in, 0)

        // init binding
        val binding = TemplateFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set toolbar icon
        binding.header.illustration.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_theft))

        // set headline
        binding.itemHeader.text.setText(R.string.cancel_theft_title)

        // configure button
        binding.progressButton.progressButton.apply {
            visibility = View.VISIBLE
            // Disabled at start so cancelTheft cannot run until the user ticks the switch below.
            isEnabled = false
            setText(R.string.confirm)
            setOnClickListener { viewModel.cancelTheft() }
        }

        // configure switch
        binding.firstSwitch.apply {
            visibility = View.VISIBLE
            setText(R.string.cancel_theft_switch)
            // The button follows the switch both ways, so unchecking disables it again.
            setOnCheckedChangeListener { _, checked ->
                binding.progressButton.progressButton.isEnabled = checked
            }
        }

        // Two observers share this LiveData: the dispatcher receives every state change, and the
        // LoadObserver below only reacts to errors.
        viewModel.bicycle.observe(this, CallbackDispatcher(this, binding, 21))
        viewModel.bicycle.observe(this, object : LoadObserver<Bicycle> {
            override fun onError(message: ErrorMessage) {
                // The callback is set before configure so the snackbar action retries the last
                // bicycle load.
                message.callback = { viewModel.bicycle.retryLastAction() }
                binding.errorSnackBar.configure(message)
            }

            override fun onSuccess(value: Bicycle) {
            }
        })

        viewModel.cancelResult.observe(this, PairingDispatchListener(this@CancelTheftActivity, 4))
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit transition replaces the default one.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume, so each return to the screen counts as a new view.
        getAnalytics().logScreenView(Analytics.Screen.CANCEL_THEFT)
    }
}
