package app.auth.signin

import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog
import suggeststate.SuggestDestinationUiState

/** Renders each state a screen collects with the screen's bindUiState; kind 6 is the suggest-destination dialog. */
class UiStateBinder(private val target: Any, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        when (kind) {
            else -> (target as SuggestDestinationDialog).bindUiState(state as SuggestDestinationUiState)
        }
    }
}
