package app.telravo

import app.renvovex.feature.homev2.telravo.TelraVoViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one fetch result, used as the first value ahead of the benefits query.
 */
internal suspend fun FlowCollector<Any?>.emitBenefits(viewModel: TelraVoViewModel) {
    val fetch = viewModel.repository.fetch()
    this.emit(fetch)
}
