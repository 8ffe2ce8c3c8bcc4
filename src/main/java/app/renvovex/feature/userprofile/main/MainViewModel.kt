package app.renvovex.feature.userprofile.main

import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.e_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import userprofile.NoProfileEvent
import userprofile.ProfileCloseEvent
import userprofile.ProfileErrorState
import userprofile.ProfileEvent
import userprofile.ProfileInitialState
import userprofile.ProfileLoadedState
import userprofile.ProfileSavingState
import userprofile.ProfileState
import userprofile.SocialField
import userprofile.UserProfile
import userprofile.UserProfileLoader

@HiltViewModel
internal class MainViewModel @Inject constructor(
    private val stateChecker: e_2,
    private val profileLoader: UserProfileLoader
) : BaseViewModel() {

    /**
     * This is public and mutable because the fragment writes edits straight into it through
     * setSocialLink.
     */
    val mutableUiState = MutableStateFlow<ProfileState>(ProfileInitialState)
    val uiState: StateFlow<ProfileState> = mutableUiState

    /**
     * StateFlow drops a value equal to the current one, so the same event sent twice in a row is
     * delivered once.
     */
    private val _events = MutableStateFlow<ProfileEvent>(NoProfileEvent)
    val events: StateFlow<ProfileEvent> = _events

    // Last loaded profile; edits are compared against it to detect changes
    var initialProfile = UserProfile(
        "", "", "", null, null,
        mapOf(SocialField.Facebook to "", SocialField.Instagram to "", SocialField.Tiktok to ""),
        false
    )

    /**
     * Loading starts as soon as the view model is created.
     */
    init {
        loadUserProfile()
    }

    /**
     * Each call starts a new collection.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadUserProfile() {
        val repository = profileLoader.userRepository
        val userId = repository.getUserId()
        val userWithProfile = combine(
            profileLoader.profileRepository.observeProfile(userId ?: ""),
            repository.observeUser(),
            ::Pair
        )
        var userDetails = repository.userDetails
        // The details flow is built once and stored on the repository, so later loads reuse it. It
        // starts eagerly in the repository scope with null.
        if (userDetails == null) {
            userDetails = repository.detailsUpdates.receiveAsFlow()
                .filterNotNull()
                .distinctUntilChanged()
                .onEach { repository.cacheDetails(it) }
                .catch { }
                .stateIn(repository.scope, SharingStarted.Eagerly, null)
            repository.userDetails = userDetails
        }
        // Each combined value sets initialProfile and a loaded state with no changes. mapLatest
        // drops a conversion that is still running when newer data arrives. On failure the last
        // loaded profile is shown in the error state.
        launchFlow(
            combine(userWithProfile, userDetails) { (user, profile), details -> Triple(user, profile, details) }
                .mapLatest { (user, profile, details) -> UserProfile.from(user, profile, details) }
                .onEach { initialProfile = it }
                .onStart { mutableUiState.value = ProfileInitialState }
                .onEach { mutableUiState.value = ProfileLoadedState(it, false) }
                .catch { mutableUiState.value = ProfileErrorState(initialProfile) },
            "load user profile"
        )
    }

    fun sendEvent(event: ProfileEvent) {
        val state = uiState.value
        // Closing is ignored while the profile is being saved
        if (event !is ProfileCloseEvent || state !is ProfileSavingState) {
            _events.value = event
        }
    }

    /**
     * Only a state other than loaded triggers a fresh load.
     */
    fun onRefresh() {
        val state = uiState.value
        if (state is ProfileLoadedState) {
            launchWithProgress("fake refresh") {
                mutableUiState.value = state
            }
        } else {
            loadUserProfile()
        }
    }
}
