package app.renvovex.feature.ticket.booking.suggestdestination

import androidx.lifecycle.g0_2

import stateflow.StateFlows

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
) : g0_2() {

    /**
     * Initial state has the input and button enabled and the ViewUiState hidden. The button text
     * is read from resources once, at construction.
     */
    val mutableState =
        StateFlows.create(
            SuggestDestinationUiState(
                InputLayoutUiState(
                    isVisible = true,
                    isEnabled = true,
                ),
                InputUiState(isEnabled = true),
                ButtonUiState(
                    isEnabled = true,
                    text = sourceProvider.contextHolder.context.getText(2132017792),
                ),
                ViewUiState(
                    isVisible = false,
                ),
                true,
                null,
            ),
        )
    /**
     * Exposes the same flow object as mutableState.
     */
    val state = mutableState
}
