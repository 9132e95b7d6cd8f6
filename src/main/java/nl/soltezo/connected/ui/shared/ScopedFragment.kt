/*
 * Gives each fragment a coroutine scope on the main thread whose job is created in onCreate and
 * cancelled in onDestroy.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class ScopedFragment : Fragment(), CoroutineScope {

    lateinit var job: Job
    /**
     * Reading this before onCreate throws, because job is still uninitialised.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
