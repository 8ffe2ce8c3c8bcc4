package app.coroutines.context

import kotlin.coroutines.CoroutineContext

/**
 * Interface representing a continuation after a suspension point that returns a value of type `T`.
 */
interface Continuation2<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine passing a value as the return value of the last suspension
     * point.
     */
    fun resumeWith(result: Result<T>)
}
