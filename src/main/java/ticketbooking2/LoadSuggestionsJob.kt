/*
 * Runs one destination-suggestion load against the view model's shared state in three steps. It
 * first disables the input and button, swaps the button text, sets the view flag to true and
 * clears the status. It then reads the input text and passes it to mapper.loadSuggestions. A
 * successful result sets the status to LoadStatus.Done, while a failure re-enables the form, sets
 * the view flag to false and stores the exception in an ErrorState. Every state write reads the
 * current value and retries a compare-and-set, so a write made by another writer between the read
 * and the set is not lost.
 */
package ticketbooking2

import app.renvovex.feature.ticket.booking.suggestdestination.SuggestionDestinationViewModel
import suggeststate.ErrorState
import suggeststate.LoadStatus
import suggeststate.SuggestDestinationUiState
import app.ui.state.ViewUiState
import app.ui.state.copy
import kotlinx.coroutines.CoroutineScope

/** Sends the typed destination suggestion: the form is locked and the result becomes the status. */
class LoadSuggestionsJob(private val viewModel: SuggestionDestinationViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to run, so the job can be passed wherever a suspend block taking a scope is
     * expected; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mutableState = viewModel.mutableState
        // Each update retries until the compare-and-set succeeds.
        while (true) {
            val currentValue = mutableState.value
            // The cast assumes the state always holds a SuggestDestinationUiState; any other value
            // throws ClassCastException.
            val currentState = currentValue as SuggestDestinationUiState
            val sourceProvider = viewModel.sourceProvider
            val updatedInput = currentState.input.copy(isEnabled = false)
            val context = sourceProvider.resources
            val text = context.getText(2132017793)
            val updatedButton = currentState.button.copy(isEnabled = false, text = text)
            val updatedView = ViewUiState(true)
            val status = null
            val newState = currentState.copy(input = updatedInput, button = updatedButton, view = updatedView, status = status)
            // When another writer changed the value after it was read, the set fails and the loop
            // rebuilds the new state from the fresh value.
            if (mutableState.compareAndSet(currentValue, newState)) break
        }

        val currentState = viewModel.state.value as SuggestDestinationUiState
        // The query is taken after the form is locked, and toString turns the input text into the
        // plain string passed to the mapper.
        val searchText = currentState.input.text.toString()
        val mapper = viewModel.mapper

        // Failures come back inside the Result instead of being thrown here, so both branches
        // below check the same value.
        val result = mapper.loadSuggestions(searchText)


        // On success only the status changes, so the input and button stay disabled and the view
        // flag stays true.
        if (result.isSuccess) {
            while (true) {
                val currentValue = mutableState.value
                val currentState = currentValue as SuggestDestinationUiState
                val status = LoadStatus.Done
                val newState = currentState.copy(status = status)
                if (mutableState.compareAndSet(currentValue, newState)) break
            }
        }


        // A successful Result gives a null exception, so at most one of the two branches runs.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            while (true) {
                val currentValue = mutableState.value
                val currentState = currentValue as SuggestDestinationUiState
                val error = exception
                val errorState = ErrorState(error)
                // The form is usable again, so the suggestion can be sent once more.
                val newState = currentState.copy(
                    input = currentState.input.copy(isEnabled = true),
                    button = currentState.button.copy(isEnabled = true, text = viewModel.sourceProvider.resources.getText(2132017792)),
                    view = ViewUiState(false),
                    status = errorState,
                )
                if (mutableState.compareAndSet(currentValue, newState)) break
            }
        }
    }
}
