/*
 * Abstract root of the adventure dialog events, each usable as a UiEvent.
 */
package app.adventure.dialog;

import app.ui.state.UiEvent;

public abstract class DialogEvent implements UiEvent {

}
