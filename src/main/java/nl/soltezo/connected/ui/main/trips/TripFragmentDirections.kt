/*
 * Builds the navigation action from the trip list to trip detail, passing the trip id as the
 * "tripId" string argument.
 */
package nl.soltezo.connected.ui.main.trips

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

class TripFragmentDirections private constructor() {
    data class FromTripToTripDetail(val tripId: String) : NavDirections {
        override fun getActionId() = R.id.from_trip_to_tripDetail

        override fun getArguments() = Bundle().apply {
            putString("tripId", this@FromTripToTripDetail.tripId)
        }
    }

    companion object {
        /**
         * Returns the NavDirections interface type, so callers see only the action and its
         * arguments.
         */
        fun from(tripId: String): NavDirections = FromTripToTripDetail(tripId)
    }
}
