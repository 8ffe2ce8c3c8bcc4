/*
 * Common ViewState parent of SimpleState, LoadedState and ErrorState.
 */
package zenbera;

import viewstate.ViewState;

public abstract class UiState implements ViewState {
}
