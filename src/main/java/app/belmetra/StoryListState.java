/*
 * Common type for the initial, loading, loaded and error states of the story list; it declares no
 * members.
 */
package app.belmetra;

import uistate.UiState;


public interface StoryListState {

}
