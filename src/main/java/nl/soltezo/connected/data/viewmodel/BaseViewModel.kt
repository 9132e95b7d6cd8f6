package nl.soltezo.connected.data.viewmodel

import androidx.lifecycle.ViewModel

import bike.pon.connected.util.SingleLiveEvent

import nl.soltezo.connected.util.ToastEvent

/**
 * Base implementation of the [ViewModel] class providing a means to emit Toast items to the UI.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * A [SingleLiveEvent] which should emit an item each time a Toast should be presented.
     */
    val toastEvents = SingleLiveEvent<ToastEvent>()
}
