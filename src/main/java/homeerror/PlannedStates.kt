package homeerror

/** The planned-adventure dialog's state while its plan is cancelled. */
sealed class PlannedUiState {
    object Idle : PlannedUiState()
    object Started : PlannedUiState()
    object Finished : PlannedUiState()
}

class PlannedUiErrorState(val error: Throwable) : PlannedUiState()

/** What the planned-adventure dialog is told once: the plan was cancelled, or it failed. */
sealed class PlannedEvent {
    object Success : PlannedEvent()
}

class PlannedAdventureFailure(val error: Throwable) : PlannedEvent()
