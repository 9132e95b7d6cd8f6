/*
 * Turns the callback-based Firebase Messaging token task into a suspend function that returns a
 * Result.
 */
package bike.pon.connected.util

import bike.pon.connected.error.FirebaseTokenNotRetrievedException
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Retrieves the Firebase Messaging token; a failed retrieval is returned as [Result.Failure].
 */
class FirebaseInstanceIdWrapper {

    /**
     * Suspends until the task's completion listener runs, then resumes with success or failure. A
     * failed task without an exception becomes FirebaseTokenNotRetrievedException.
     * suspendCoroutine is not cancellable, so the caller waits for the task to finish.
     */
    suspend fun retrieveFirebaseToken(): Result<String> = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            val result = if (task.isSuccessful) {
                Result.Success(task.result)
            } else {
                Result.Failure(task.exception ?: FirebaseTokenNotRetrievedException())
            }

            cont.resume(result)
        }
    }
}
