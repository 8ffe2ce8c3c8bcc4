package app.map.checkpoint

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class MapLoadJob(
    private val viewModel: MapViewModel,
    private val sessionId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until SendMapPendingCoroutine finishes on viewModel.dispatchers for this
        // session.
        withContext(viewModel.dispatchers, SendMapPendingCoroutine(viewModel, sessionId))
    }
}
