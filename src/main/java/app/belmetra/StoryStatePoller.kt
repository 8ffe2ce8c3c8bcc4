package app.belmetra

import app.renvovex.feature.homev2.main.story.StoryListViewModel
import common.updateUiState
import kotlinx.coroutines.delay

/** Shows the loading state for a second, then publishes [uiState]. */
suspend fun pollStoryState(
    viewModel: StoryListViewModel, uiState: StoryListState)
{
    viewModel._uiState.updateUiState(StoryListLoadState)
    // Cancelling during this second leaves the loading state published.
    delay(1_000)
    viewModel._uiState.updateUiState(uiState)
}
