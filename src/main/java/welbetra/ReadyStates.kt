package welbetra

/** The ready-adventure dialog's state while its adventure is deleted. */
sealed class ReadyUiState {
    object Idle : ReadyUiState()
    object Started : ReadyUiState()
    object Finished : ReadyUiState()
}

class ReadyUiErrorState(val error: Throwable) : ReadyUiState()

/** What the ready-adventure dialog is told once: deleted, start it, or the delete failed. */
sealed class ReadyEvent {
    object Success : ReadyEvent()
    object Navigate : ReadyEvent()
}

class ReadyFailure(val error: Throwable) : ReadyEvent()
