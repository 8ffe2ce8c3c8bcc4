package app.renvovex.feature.homev2.main.story

import app.belmetra.ShareDescriptionLoader
import app.belmetra.StoryListLoadState
import app.belmetra.StoryListLoadedState
import app.belmetra.StoryListState
import app.belmetra.StoryListStateReducer
import app.belmetra.StoryToSummaryMapper
import app.belmetra.pollStoryState
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.LoadingState
import app.flow2.MapState
import app.renvovex.core.data.model.Story
import app.renvovex.core.data.model.StringResource
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.FlowWrapper
import app.renvovex.core.data.repository.ResultMapper
import app.renvovex.core.data.repository.StoryRepository
import app.renvovex.core.data.repository.StringResourceRepository
import app.renvovex.core.data.repository.documentsFlow
import app.renvovex.core.data.repository.toStateFlow
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import app.ui2.BaseViewModel
import usecase.StoryListSource

@HiltViewModel
class StoryListViewModel @Inject constructor(
    private val dependencies: StoryListSource,
) : BaseViewModel() {
    /**
     * Stays in the loading state until the combined flows first emit.
     */
    @JvmField
    val mutableUiState = MutableStateFlow<StoryListState>(StoryListLoadState.initial)
    val uiState: StateFlow<StoryListState> = mutableUiState

    /**
     * Switched by the fragment as the list reaches or leaves its end.
     */
    val isLoadingMore = MutableStateFlow(value = false)

    init {
        loadStories()
    }

    @Suppress("UNCHECKED_CAST")
    fun loadStories() {
        val storyRepository = dependencies.storyRepository as StoryRepository
        // Active stories are queried once and shared through the repository scope
        var activeStories = storyRepository.activeStories
        // The flow is built only once and stored back, so later view models reuse the same cached
        // query.
        if (activeStories == null) {
            val query = storyRepository.firestore
                .collection("Story")
                .whereEqualTo(Story.Field.IsActive(), true)
                .orderBy(FieldPath.of(Story.Field.Timestamp()), Query.Direction.DESCENDING)
            activeStories = (ResultMapper(ResultMapper(query.documentsFlow(), 23), 22) as Flow<Any?>)
                .catch { cause ->
                    // The failed flow is dropped, so the next load queries again.
                    storyRepository.activeStories = null
                    val error = storyRepository.dataSource.create("Error fetching all stories", cause)
                    emit(ErrorState(storyRepository.preferences.log(error)))
                }
                .onStart { emit(LoadingState) }
                .toStateFlow(storyRepository.scope)
            storyRepository.activeStories = activeStories
        }

        val stringResourceRepository = dependencies.stringResourceRepository as StringResourceRepository
        var activeStringResources = stringResourceRepository.activeStringResources
        if (activeStringResources == null) {
            // Built once and shared like the stories flow, with the same loading start and error
            // fallback.
            val query = stringResourceRepository.firestore
                .collection("StringResource")
                .whereEqualTo(StringResource.Field.IsActive(), true)
            activeStringResources = (ResultMapper(ResultMapper(query.documentsFlow(), 25), 24) as Flow<Any?>)
                .catch { cause ->
                    stringResourceRepository.activeStringResources = null
                    val error = stringResourceRepository.dataSource.create("Error fetching all string resources", cause)
                    emit(ErrorState(stringResourceRepository.preferences.log(error)))
                }
                .onStart { emit(LoadingState) }
                .toStateFlow(stringResourceRepository.scope)
            stringResourceRepository.activeStringResources = activeStringResources
        }

        val authRepository = dependencies.authRepository as AuthRepository
        // combine waits for one value from each source; the cached flows start with a state at
        // once.
        val content = combine(
            activeStories as Flow<Any?>,
            activeStringResources as Flow<Any?>,
            authRepository.observeAuthState(),
        ) { stories, resources, auth ->
            val isUserLoggedIn = (auth as? ErrorState2)?.data == true
            toContent(stories as MapState, resources as MapState, authRepository) to isUserLoggedIn
        }
        collectKeyed(FlowWrapper(content, 19), "load ui state", StoryListStateReducer(this, null))
    }

    /**
     * The stories as summaries, the signed-in user's name and the share-my-story texts in the
     * device language, once stories and texts are both loaded.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toContent(stories: MapState, resources: MapState, authRepository: AuthRepository): MapState {
        if (stories !is ErrorState2) return stories
        if (resources !is ErrorState2) return resources
        val summaries = StoryToSummaryMapper(2, null).invoke(stories.data, null) as List<*>
        val descriptions = ShareDescriptionLoader(dependencies, null).invoke(resources.data, null) as List<*>
        val userName = authRepository.firebaseAuth.currentUser?.displayName.orEmpty()
        return ErrorState2(Triple(summaries, userName, descriptions))
    }

    /**
     * In the loaded state no data is fetched: the loading state is shown for a second and the
     * same state object is put back.
     */
    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        val state = uiState.value
        if (state is StoryListLoadedState) {
            launchKeyed("fake refresh", (suspend { pollStoryState(this, state) }) as Function1<Any?, Any?>)
        } else {
            // Any other state starts the whole load again.
            loadStories()
        }
    }
}
