package app.ui.tasks

import kotlinx.coroutines.Job

/**
 * Callback that calls [c0_2.e] with null on the first value of the given triple
 */
object CloseResultCallback : (String, Triple<*, *, *>) -> Unit {
    override fun invoke(key: String, result: Triple<*, *, *>) {
        // Only the first value is used, and it must be a c0_2.
        val continuation = result.first as c0_2
        continuation.e(null)
    }
}
