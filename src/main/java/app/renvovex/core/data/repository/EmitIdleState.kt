package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import app.flow2.LoadingState

class EmitIdleState() : suspend (FlowCollector<Any?>) -> Unit {

    /** The form the Java repositories build it in, with a suspend-lambda arity and completion. */
    constructor(arity: Int, completion: Continuation<*>?) : this()

    override suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Emits LoadingState to the given collector; nothing else is sent.
        flowCollector.emit(LoadingState)
    }
}
