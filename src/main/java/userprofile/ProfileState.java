/*
 * Common parent of the profile screen states, marked as a UiState.
 */
package userprofile;

import state.UiState;

public abstract class ProfileState implements UiState {
}
