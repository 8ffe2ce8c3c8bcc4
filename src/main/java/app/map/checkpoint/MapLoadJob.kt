package app.map.checkpoint

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class MapLoadJob(
    private val viewModel: MapViewModel,
    private val sessionId: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until SendMapPendingCoroutine has stored this value (the chosen map style) in the
        // view model's preferences.
        @Suppress("UNCHECKED_CAST")
        viewModel.dispatchers.edit(SendMapPendingCoroutine(viewModel, sessionId, null) as suspend (MutablePreferences) -> Unit)
    }
}
