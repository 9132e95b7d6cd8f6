package bike.pon.connected.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls the observer if there's an explicit call to setValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        const val DEFAULT_VERSION = 0
    }

    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            // This only logs; the extra observer is still registered.
            Timber.i("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner) { t ->
            // An event is delivered only if the pending flag was still set, and the flag is
            // cleared in the same atomic step. Each value reaches one observer once, and any later
            // or repeated calls for that value return here without forwarding.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super.setValue, which notifies active observers synchronously, so the flag
        // is already set during that dispatch.
        pending.set(true)
        super.setValue(t)
    }
}
