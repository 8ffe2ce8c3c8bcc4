package app.renvovex.core.data.repository

import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Suspend lambda shared by several flow chains; [kind] picks the body. Built with an owner and a
 * kind it is a catch action (kind 0: SharedTrackSource's remote config); built with a transform it
 * is the body of a combine over an array of flows, emitting the transform of the latest values.
 */
class CaseSuspendLambda private constructor(
    private val owner: Any?,
    private val kind: Int,
    private val transform: (suspend (Array<Any?>) -> Any?)?,
) : suspend (Any?, Any?) -> Unit {

    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) : this(owner, kind, null)

    constructor(completion: Continuation<*>?, transform: suspend (Array<Any?>) -> Any?) : this(null, COMBINE, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?) {
        val collector = first as FlowCollector<Any?>
        when (kind) {
            COMBINE -> collector.emit(transform!!.invoke(second as Array<Any?>))
            0 -> {
                // The failed flow is dropped, so the next request fetches the remote config again.
                val repository = owner as SharedTrackSource
                repository.cachedFlow = null
                val error = repository.trackStore.create("Error fetching remote config", second as Throwable)
                collector.emit(ErrorState(repository.converter.log(error)))
            }
            else -> throw IllegalStateException("CaseSuspendLambda has no body for kind $kind")
        }
    }

    private companion object {
        const val COMBINE = -1
    }
}
