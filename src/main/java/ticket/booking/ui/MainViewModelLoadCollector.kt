package ticket.booking.ui

import app.renvovex.feature.ticket.booking.main.MainViewModel
import app.booking.ui.DestinationOption
import app.booking.ui.MainUiState
import app.booking.ui.copy
import app.ui.state.AutoCompleteUiState
import app.ui.state.ButtonUiState
import app.ui.state.CheckBoxUiState
import app.ui.state.InputLayoutUiState
import app.ui.state.InputUiState
import app.ui.state.ViewUiState
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelLoadCollector(
    private val model: MainViewModel,
    private val kind: Int
) : suspend (FlowCollector<MainUiState>, Any?) -> Unit {

    /**
     * For kind 0, value is the caught throwable and is not read.
     */
    override suspend fun invoke(collector: FlowCollector<MainUiState>, value: Any?) {
        when (kind) {
            0 -> {
                // loading failed: switch the three screen sections to the error layout
                val current = model.uiState.value
                // The copy keeps every other field of the current state, so only the three section
                // visibilities change.
                val errorState = current.copy(
                    loadingIndicatorState = ViewUiState(false),
                    errorViewState = ViewUiState(true),
                    contentViewState = ViewUiState(false)
                )
                collector.emit(errorState)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Array<Any?>
                // The message result becomes the userName field.
                val message = result[0] as String
                @Suppress("UNCHECKED_CAST")
                val destinations = result[1] as List<DestinationOption>
                @Suppress("UNCHECKED_CAST")
                val addOns = result[2] as List<CharSequence>
                // Its resources supply every label and hint text below.
                val reducer = model.dataSource

                // Only the destination and WhatsApp inputs start enabled. Date and ticket inputs
                // start disabled, and the date callback of MainFragmentAction later enables the
                // ticket inputs. Destination suggestions are the destination names plus one
                // resource string appended at the end, so two destinations give three entries. All
                // text fields start empty, the book button starts disabled, and navigation is
                // null.
                val initialState = MainUiState(
                    /* loadingIndicatorState = */ ViewUiState(false),
                    /* errorViewState = */ ViewUiState(false),
                    /* contentViewState = */ ViewUiState(true),
                    /* destinationInputLayoutState = */ InputLayoutUiState(
                        true,
                        true,
                        null, null, null
                    ),
                    /* destinationInputState = */ AutoCompleteUiState(
                        true,
                        true,
                        "",
                        destinations.map { it.destinationName } +
                            reducer.resources.getString(2132017776)
                    ),
                    /* dateInputLayoutUiState = */ InputLayoutUiState(
                        true,
                        false,
                        null, reducer.resources.getText(2132017774), null
                    ),
                    /* dateInputUiState = */ InputUiState(
                        "",
                        false
                    ),
                    /* totalTicketInputLayoutState = */ InputLayoutUiState(
                        true,
                        false,
                        null, reducer.resources.getText(2132017801), null
                    ),
                    /* totalTicketInputState = */ AutoCompleteUiState(
                        true,
                        false,
                        "",
                        emptyList<String>()
                    ),
                    /* whatsAppInputLayoutState = */ InputLayoutUiState(
                        true,
                        true,
                        reducer.resources.getText(2132017807),
                        reducer.resources.getText(2132017808),
                        null
                    ),
                    /* whatsAppInputState = */ InputUiState(
                        "",
                        true
                    ),
                    /* tncViewState = */ ViewUiState(addOns.isNotEmpty()),
                    /* tncCheckBoxState = */ CheckBoxUiState(
                        addOns.isNotEmpty(),
                        true,
                        false
                    ),
                    /* bookButtonState = */ ButtonUiState(
                        true,
                        false,
                        reducer.resources.getText(2132017773),
                        2131231101 as Int?
                    ),
                    /* progressBarState = */ ViewUiState(false),
                    /* isBackButtonEnabled = */ true,
                    /* userName = */ message,
                    /* destinationOptions = */ destinations,
                    /* termsAndConditions = */ addOns,
                    /* navigation = */ null
                )
                // Each combined emission builds this state from scratch, so it does not carry over
                // earlier field values.
                collector.emit(initialState)
            }
        }
    }
}
