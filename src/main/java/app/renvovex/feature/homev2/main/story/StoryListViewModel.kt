package app.renvovex.feature.homev2.main.story

import app.renvovex.core.data.model.Story
import app.renvovex.core.data.model.StringResource
import app.renvovex.core.data.repository.PreferenceRepository
import app.renvovex.core.data.repository.StoryRepository
import app.renvovex.core.data.repository.StringResourceRepository
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import dagger.hilt.android.lifecycle.HiltViewModel
import data.StoryListFragmentDependencies
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import storylist.LoadedStoryListUiState
import storylist.LoadingStoryListUiState
import storylist.StoryListUiState
import app.ui2.BaseViewModel
import util.cacheIn
import util.withLoadingMore

@HiltViewModel
class StoryListViewModel @Inject constructor(
    private val dependencies: StoryListFragmentDependencies,
) : BaseViewModel() {
    /**
     * Stays in the loading state until the combined flows first emit.
     */
    private val mutableUiState = MutableStateFlow<StoryListUiState>(LoadingStoryListUiState)
    val uiState: StateFlow<StoryListUiState> = mutableUiState

    /**
     * Feeds withLoadingMore below and is switched by the fragment as the list reaches or leaves
     * its end.
     */
    val isLoadingMore = MutableStateFlow(value = false)

    init {
        loadUiState()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadUiState() {
        val storyRepository = dependencies.storyRepository as StoryRepository
        // Active stories are queried once and shared through the repository scope
        var activeStories = storyRepository.activeStories
        // The flow is built only once and stored back, so later view models reuse the same cached
        // query.
        if (activeStories == null) {
            activeStories = storyRepository.firestore
                .collection("Story")
                .whereEqualTo(Story.Field.IsActive(), true)
                .orderBy(FieldPath.of(Story.Field.Timestamp()), Query.Direction.DESCENDING)
                .snapshots()
                .map { snapshot -> snapshot.documents }
                .map { documents -> documents.mapNotNull { document -> document.toObject(Story::class.java) } }
                .catch { emit(emptyList()) }
                .onStart { emit(emptyList()) }
                .cacheIn(storyRepository.scope)
            storyRepository.activeStories = activeStories
        }
        val stories = activeStories.mapLatest { storyList -> storyList }
        val preferences = (dependencies.preferenceRepository as PreferenceRepository).preferences()
        // combine waits for one value from each source; the leading empty lists make that
        // immediate.
        val storiesWithPreferences = combine(
            stories,
            preferences.mapLatest { preference -> preference },
        ) { storyList, preference -> storyList to preference }

        val stringResourceRepository = dependencies.stringResourceRepository as StringResourceRepository
        var activeStringResources = stringResourceRepository.activeStringResources
        if (activeStringResources == null) {
            // Built once and shared like the stories flow, with the same empty-list start and
            // error fallback.
            activeStringResources = stringResourceRepository.firestore
                .collection("StringResource")
                .whereEqualTo(StringResource.Field.IsActive(), true)
                .snapshots()
                .map { snapshot -> snapshot.documents }
                .map { documents ->
                    documents.mapNotNull { document -> document.toObject(StringResource::class.java) }
                }
                .catch { emit(emptyList()) }
                .onStart { emit(emptyList()) }
                .cacheIn(stringResourceRepository.scope)
            stringResourceRepository.activeStringResources = activeStringResources
        }
        val content = combine(
            storiesWithPreferences,
            activeStringResources.mapLatest { resources -> resources },
        ) { storyListWithPreference, resources -> storyListWithPreference to resources }
            .withLoadingMore(isLoadingMore)

        launchCollect(
            content.map { storyContent -> LoadedStoryListUiState(storyContent) },
            "load ui state",
        ) { state ->
            mutableUiState.value = state
        }
    }

    /**
     * In the loaded state no data is fetched: the loading state is set and the same state object
     * is put back.
     */
    fun refresh() {
        val state = uiState.value
        if (state is LoadedStoryListUiState) {
            launchTask("fake refresh") {
                mutableUiState.value = LoadingStoryListUiState
                mutableUiState.value = state
            }
        } else {
            // Any other state starts the whole load again.
            loadUiState()
        }
    }
}
