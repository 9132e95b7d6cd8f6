/*
 * Handles the result of a request for review info. A failed request leaves everything unchanged.
 * On success it records the review bookkeeping in preferences and then launches the in-app review
 * flow.
 */
package bike.pon.connected.util

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReviewFlowListener(
    private val preferences: Preferences,
    private val now: Long,
    private val reviewManager: ReviewManager,
    private val activity: Activity
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            // We got the ReviewInfo object
            preferences.setLastReviewTimeMillis(now)
            preferences.setSessionCount(0)
            // This reads the current count and writes it back plus one, for example 2 becomes 3.
            preferences.setReviewCount(preferences.reviewCount + 1)
            val reviewInfo = request.result
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(
                ReviewCompleteListener(
                    preferences,
                    3
                )
            )
        }
    }
}
