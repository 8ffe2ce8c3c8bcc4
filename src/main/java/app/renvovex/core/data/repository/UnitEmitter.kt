/*
 * Emits LoadingState once, as an onStart action, ahead of the flow's own values.
 */
package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class UnitEmitter : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(resultEmit: FlowCollector<Any?>) {
        resultEmit.emit(LoadingState)
    }

}
