/*
 * Holds the destination-suggestion dialog's UI state in a MutableStateFlow. The flow is seeded at
 * construction with a visible, enabled input layout, an empty enabled input and an enabled button.
 * The button's text is read from resources through sourceProvider, and a view starts hidden. The
 * dialog collects this flow through state.
 */
package app.renvovex.feature.ticket.booking.suggestdestination

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow

import ticketbooking.TicketSuggestionFetcher

import suggestsource.SuggestionSource

import suggeststate.SuggestDestinationUiState

import app.ui.state.ButtonUiState
import app.ui.state.InputLayoutUiState
import app.ui.state.InputUiState
import app.ui.state.ViewUiState

class SuggestionDestinationViewModel(
    val sourceProvider: SuggestionSource,
    val mapper: TicketSuggestionFetcher,
) : ViewModel() {

    /**
     * The initial state is built once, when the view model is constructed. getText is called
     * eagerly at that point, so the button label is resolved then rather than when the state is
     * rendered.
     */
    val mutableState =
        MutableStateFlow(
            SuggestDestinationUiState(
                InputLayoutUiState(
                    /* isVisible = */ true,
                    /* isEnabled = */ true,
                    null, null, null,
                ),
                InputUiState("", /* isEnabled = */ true),
                ButtonUiState(
                    true,
                    /* isEnabled = */ true,
                    /* text = */ sourceProvider.resources.getText(2132017792),
                    null as Int?,
                ),
                ViewUiState(
                    /* isVisible = */ false,
                ),
                true,
                null,
            ),
        )
    /**
     * state refers to the same flow object as mutableState, so any value set through either one is
     * what collectors of the other receive.
     */
    val state = mutableState
}
