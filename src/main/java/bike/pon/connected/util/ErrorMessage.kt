package bike.pon.connected.util

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import nl.soltezo.connected.R

/**
 * What the error snackbar shows: a text, and what its retry button does.
 */
class ErrorMessage(@StringRes val text: Int) {
    var callback: () -> Unit = {}
}

/**
 * Observes a loaded value: null means that the load failed ([onError], with the snackbar's
 * message), any other value goes to [onSuccess].
 */
interface LoadObserver<T : Any> : Observer<T?> {
    fun onError(message: ErrorMessage)

    fun onSuccess(value: T)

    override fun onChanged(value: T?) {
        if (value == null) onError(ErrorMessage(R.string.exception_error_network_generic)) else onSuccess(value)
    }
}

/**
 * The values of [source], which [load] loads: [retryLastAction] runs that load again.
 */
class RetryLiveData<T>(source: LiveData<T>, private val load: () -> Unit) : MediatorLiveData<T>() {
    init {
        addSource(source) { value = it }
    }

    fun retryLastAction() = load()
}
