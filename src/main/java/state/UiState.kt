package state

/** Marker for the state types a screen collects and renders. */
interface UiState
