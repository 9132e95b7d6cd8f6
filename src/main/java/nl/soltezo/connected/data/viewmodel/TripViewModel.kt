/*
 * Passes the repository's trips LiveData straight to observers, without any transformation or
 * loading of its own.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData
import bike.pon.connected.data.model.Trip
import bike.pon.connected.data.repository.TripRepository

class TripViewModel(tripRepository: TripRepository) : BaseViewModel() {
    val trips: LiveData<List<Trip>> = tripRepository.trips
}
