package app.ui.tasks

import kotlinx.coroutines.Job

/**
 * Callback that calls [Job.cancel] with null on the first value of the given triple
 */
object CloseResultCallback : (String, Triple<*, *, *>) -> Unit {
    override fun invoke(key: String, result: Triple<*, *, *>) {
        // Only the first value is used, and it must be a Job.
        val continuation = result.first as Job
        continuation.cancel(null)
    }
}
