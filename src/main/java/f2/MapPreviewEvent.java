/*
 * Common type for the map preview's UI states, marked as a ViewState; MapPreviewIdle and OnLoaded
 * extend it.
 */
package f2;

import viewstate.ViewState;

public abstract class MapPreviewEvent implements ViewState {
}
