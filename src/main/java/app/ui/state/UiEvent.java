package app.ui.state;

/**
 * Marker for the events a screen state flow carries (the adventure dialogs' DialogEvent).
 */
public interface UiEvent {
}
