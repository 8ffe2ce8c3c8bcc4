package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState
import kotlin.coroutines.Continuation

 /**
  * Emits only LoadingState and completes without producing any result value.
  */
 suspend fun FlowCollector<LoadingState>.retryFlowLambda() {
    emit(LoadingState)
}

/** retryFlowLambda as an onStart action, the form the flow chains build. */
class RetryFlowLambda(arity: Int, completion: Continuation<*>?) : suspend (FlowCollector<LoadingState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LoadingState>) = collector.retryFlowLambda()
}
