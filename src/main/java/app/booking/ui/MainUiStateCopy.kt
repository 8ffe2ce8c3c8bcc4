@file:JvmName("MainUiStateCopy")

package app.booking.ui

import app.ui.state.AutoCompleteUiState
import app.ui.state.ButtonUiState
import app.ui.state.CheckBoxUiState
import app.ui.state.InputLayoutUiState
import app.ui.state.InputUiState
import app.ui.state.ViewUiState
import navigation.NavigationEvent

/**
 * The booking form state with the named fields replaced, as its data class offers (see
 * MainUiState.copy$default for the Java form).
 */
fun MainUiState.copy(
    loadingIndicatorState: ViewUiState = this.loadingIndicatorState,
    errorViewState: ViewUiState = this.errorViewState,
    contentViewState: ViewUiState = this.contentViewState,
    destinationInputLayoutState: InputLayoutUiState = this.destinationInputLayoutState,
    destinationInputState: AutoCompleteUiState = this.destinationInputState,
    dateInputLayoutUiState: InputLayoutUiState = this.dateInputLayoutUiState,
    dateInputUiState: InputUiState = this.dateInputUiState,
    totalTicketInputLayoutState: InputLayoutUiState = this.totalTicketInputLayoutState,
    totalTicketInputState: AutoCompleteUiState = this.totalTicketInputState,
    whatsAppInputLayoutState: InputLayoutUiState = this.whatsAppInputLayoutState,
    whatsAppInputState: InputUiState = this.whatsAppInputState,
    tncViewState: ViewUiState = this.tncViewState,
    tncCheckBoxState: CheckBoxUiState = this.tncCheckBoxState,
    bookButtonState: ButtonUiState = this.bookButtonState,
    progressBarState: ViewUiState = this.progressBarState,
    isBackButtonEnabled: Boolean = this.isBackButtonEnabled,
    userName: String = this.userName,
    destinationOptions: List<DestinationOption> = this.destinationOptions,
    termsAndConditions: List<CharSequence> = this.termsAndConditions,
    navigation: NavigationEvent? = this.navigation,
): MainUiState = MainUiState(
    loadingIndicatorState, errorViewState, contentViewState, destinationInputLayoutState,
    destinationInputState, dateInputLayoutUiState, dateInputUiState, totalTicketInputLayoutState,
    totalTicketInputState, whatsAppInputLayoutState, whatsAppInputState, tncViewState,
    tncCheckBoxState, bookButtonState, progressBarState, isBackButtonEnabled, userName,
    destinationOptions, termsAndConditions, navigation,
)
