package app.telravo

import app.flow2.LoadingState
import app.renvovex.feature.homev2.telravo.TelraVoViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loading state, the first value ahead of the benefits query.
 */
internal suspend fun FlowCollector<Any?>.emitBenefits(viewModel: TelraVoViewModel) {
    this.emit(LoadingState)
}
