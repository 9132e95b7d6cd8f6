/*
 * Holds the navigation argument for the trip detail screen, a required non-null tripId string.
 * fromBundle sets the bundle's class loader, then throws IllegalArgumentException when the key is
 * missing or its value is null. Otherwise it wraps the string.
 */
package nl.soltezo.connected.ui.main.trips

import android.os.Bundle
import androidx.navigation.NavArgs

data class TripDetailFragmentArgs(val tripId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripDetailFragmentArgs {
            bundle.classLoader = TripDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("tripId")) {
                throw IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue")
            }
            val tripId = bundle.getString("tripId") ?: throw IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.")
            return TripDetailFragmentArgs(tripId)
        }
    }
}
