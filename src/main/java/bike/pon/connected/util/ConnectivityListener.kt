/*
 * Exposes whether the device has a network as a LiveData of Boolean that is live only while it is
 * observed. When it gains an active observer it posts the current state and registers for default
 * network changes, then posts true on onAvailable and false on onLost. Losing its last active
 * observer unregisters the callback.
 */
package bike.pon.connected.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

class ConnectivityListener(context: Context) : LiveData<Boolean>() {
    companion object {
        const val ZERO = 0
    }
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    override fun onActive() {
        val activeNetwork = connectivityManager.activeNetwork

        // This first value counts only Wi-Fi, cellular and VPN transports, so a network with
        // another transport reads false until the callback posts true.
        val isConnected = if (activeNetwork != null) {
            connectivityManager.getNetworkCapabilities(activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } ?: false
        } else false

        postValue(isConnected)  // Post the current state

        connectivityManager.registerDefaultNetworkCallback(networkCallback)  // Start monitor network
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
