package app.belmetra

import app.renvovex.feature.homev2.main.story.StoryListViewModel
import kotlinx.coroutines.delay

/** Shows the loading state for a second, then publishes [uiState]. */
suspend fun pollStoryState(
    viewModel: StoryListViewModel, uiState: StoryListState)
{
    viewModel.mutableUiState.value = StoryListLoadState.initial
    // Cancelling during this second leaves the loading state published.
    delay(1_000)
    viewModel.mutableUiState.value = uiState
}
