package f2;

import app.ui.state.UiState;

/**
 * Base of the preview UI states. MapPreviewIdle and OnLoaded extend it.
 */
public abstract class MapPreviewEvent implements UiState {
}
