package ticket.booking.ui

import app.renvovex.feature.ticket.booking.main.MainViewModel
import app.renvovex.feature.ticket.booking.main.model.DestinationOption
import app.booking.ui.MainUiState
import app.ui.state.AutoCompleteUiState
import app.ui.state.ButtonUiState
import app.ui.state.CheckBoxUiState
import app.ui.state.InputLayoutUiState
import app.ui.state.InputUiState
import app.ui.state.ViewUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0 is used as a flow catch handler and emits the error layout. Any other kind expects the
 * combined values packed in an array.
 */
class MainViewModelLoadCollector(
    private val model: MainViewModel,
    private val kind: Int
) : suspend (FlowCollector<MainUiState>, Any?) -> Unit {

    /**
     * For kind 0 the value is the caught throwable, and it is not inspected.
     */
    override suspend fun invoke(collector: FlowCollector<MainUiState>, value: Any?) {
        when (kind) {
            0 -> {
                // loading failed: switch the three screen sections to the error layout
                val current = model.uiState.value
                // Starts from the last published state, so every field not listed keeps its
                // current value.
                val errorState = current.copy(
                    paxButtonState = ViewUiState(false),
                    departureButtonState = ViewUiState(true),
                    arrivalButtonState = ViewUiState(false)
                )
                collector.emit(errorState)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Array<Any?>
                val message = result[0] as String
                @Suppress("UNCHECKED_CAST")
                val destinations = result[1] as List<DestinationOption>
                @Suppress("UNCHECKED_CAST")
                val addOns = result[2] as List<CharSequence>
                val reducer = model.dataSource.loadedStateReducer

                // Built from scratch rather than copied, so nothing survives from loading or error
                // states. The date, ticket-count and destination inputs start disabled, and
                // picking a date enables the last two. The book button starts disabled. The
                // checkbox and passenger view show only when at least one term text exists. The
                // dropdown lists every destination name plus one fixed extra entry.
                val initialState = MainUiState(
                    paxButtonState = ViewUiState(false),
                    departureButtonState = ViewUiState(false),
                    arrivalButtonState = ViewUiState(true),
                    priceCalendarButtonState = InputLayoutUiState(
                        isVisible = true,
                        isEnabled = true,
                        error = null
                    ),
                    passengerModal = AutoCompleteUiState(
                        isVisible = true,
                        isEnabled = true,
                        selectedDestination = "",
                        destinationNames = destinations.map { it.destinationName } +
                            reducer.labelProvider.resources.getString(2132017776)
                    ),
                    dateInputState = InputLayoutUiState(
                        isVisible = true,
                        isEnabled = false,
                        hint = reducer.resources.getText(2132017774)
                    ),
                    dateInputLayoutUiState = InputUiState(
                        isEnabled = false,
                        text = ""
                    ),
                    totalTicketInputState = InputLayoutUiState(
                        isVisible = true,
                        isEnabled = false,
                        hint = reducer.resources.getText(2132017801)
                    ),
                    destinationInputState = AutoCompleteUiState(
                        isVisible = true,
                        isEnabled = false,
                        selectedDestination = "",
                        destinationNames = emptyList()
                    ),
                    whatsAppInputState = InputLayoutUiState(
                        isVisible = true,
                        isEnabled = true,
                        helperText = reducer.resources.getText(2132017808),
                        hint = reducer.resources.getText(2132017807),
                        error = null
                    ),
                    whatsAppInputLayoutState = InputUiState(
                        isEnabled = true,
                        text = ""
                    ),
                    totalPassenger = ViewUiState(addOns.isNotEmpty()),
                    checkBoxState = CheckBoxUiState(
                        isVisible = addOns.isNotEmpty(),
                        isEnabled = true,
                        isChecked = false
                    ),
                    bookButtonState = ButtonUiState(
                        isVisible = true,
                        isEnabled = false,
                        text = reducer.resources.getText(2132017773),
                        drawable = 2131231101
                    ),
                    isLoading = ViewUiState(false),
                    isInitialized = true,
                    message = message,
                    destinations = destinations,
                    termConditions = addOns,
                    validationResult = null
                )
                collector.emit(initialState)
            }
        }
    }
}
