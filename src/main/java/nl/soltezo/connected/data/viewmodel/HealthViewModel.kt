/*
 * Passes the repository's health status LiveData to the UI unchanged, so screens can observe the
 * service's current StatusMessage.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.LiveData

import bike.pon.connected.data.model.StatusMessage
import bike.pon.connected.data.repository.ServiceRepository

class HealthViewModel(serviceRepository: ServiceRepository) : BaseViewModel() {

    /**
     * Emits the current [StatusMessage] of the service.
     */
    val status: LiveData<StatusMessage?> = serviceRepository.healthStatus
}
