package observers

import app.auth.signin.bindUiState
import app.booking.ui.MainUiState
import app.renvovex.feature.ticket.booking.main.MainFragment

/** Renders each state a screen collects; kind 5 is the ticket booking form. */
class StateObserver(private val target: Any, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        when (kind) {
            else -> (target as MainFragment).bindUiState(state as MainUiState)
        }
    }
}
