package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

 /**
  * Emits only LoadingState and completes without producing any result value.
  */
 suspend fun FlowCollector<LoadingState>.retryFlowLambda() {
    emit(LoadingState)
}
