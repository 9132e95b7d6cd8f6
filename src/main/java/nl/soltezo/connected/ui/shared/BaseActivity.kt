package nl.soltezo.connected.ui.shared

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bike.pon.connected.util.ConnectivityListener
import nl.soltezo.connected.ui.pairing.PairingDispatchListener
import org.koin.android.ext.android.inject

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    private val connectivityListener by inject<ConnectivityListener>()
    private val delayMillis = 500L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on every onCreate, so a recreated activity registers a fresh listener against
        // its new instance.
        connectivityListener.observe(this, PairingDispatchListener(this, 6))
    }
}
