/*
 * Turns the logged-in user into their preferred dealer's PointOfInterest, looking the dealer up
 * again whenever the user changes.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.ServiceRepository

/**
 * The switchMap replaces the dealer source on each user emission, and a null user passes a null
 * dealer id to getDealer.
 */
class DealerViewModel(
    accountRepository: AccountRepository,
    val serviceRepository: ServiceRepository
) : BaseViewModel() {
    /**
     * Emits the dealer [PointOfInterest] belonging to the currently logged in user.
     */
    val dealerLocation: LiveData<PointOfInterest?> =
        Transformations.switchMap(accountRepository.user) { user -> serviceRepository.getDealer(user?.preferredDealerId) }
}
