package app.map.checkpoint

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

/**
 * startAdventureJob launches this, so it runs alongside the start: the observed destination,
 * adventure and location are started over (the refresh flag restarts them), so the adventure is
 * read again with its new status.
 */
suspend fun MapViewModel.observeAdventureJob() {
    isRefreshing.value = true
    yield()
    isRefreshing.value = false
}

/** The same job as a coroutine body, for Java callers (the add-checkpoint click). */
class ObserveAdventureJob(
    private val viewModel: MapViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeAdventureJob()
}
