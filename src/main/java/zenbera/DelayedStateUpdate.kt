/*
 * Sets the loading state, suspends for one second, then applies the given next state to the view
 * model's UI state.
 */
package zenbera

import app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel
import kotlinx.coroutines.delay

internal class DelayedStateUpdate(
    private val model: ZenbeRaViewModel,
    private val nextState: UiState
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.mutableUiState.value = SimpleState.LOADING
        delay(1_000L)
        model.mutableUiState.value = nextState

    }
}
