package bike.pon.connected.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Told when the in-app review flow has ended. The review API does not say whether a review was
 * given, and the request was already recorded when the flow was launched, so nothing is left to do.
 */
class ReviewCompleteListener(
    private val preferences: Preferences,
    private val kind: Int
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) = Unit
}
