/*
 * Holds a ServiceRepository for the UI and adds no state or behavior of its own.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.ViewModel

import bike.pon.connected.data.repository.ServiceRepository

class AboutViewModel(val serviceRepository: ServiceRepository) : ViewModel()
