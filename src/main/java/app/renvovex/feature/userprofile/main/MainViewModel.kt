package app.renvovex.feature.userprofile.main

import app.flow2.loadedValues
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flowext.FlowOps
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import userprofile.MapUserToProfile
import userprofile.ProfileActionEvent
import userprofile.ProfileEvent
import userprofile.ProfileLoadedState
import userprofile.ProfileSavingState
import userprofile.ProfileState
import userprofile.ReloadEvent
import userprofile.SimpleProfileState
import userprofile.SocialField
import userprofile.UserProfile
import userprofile.UserProfileErrorHandler
import userprofile.UserProfileIdleEmitter
import userprofile.UserProfileSaver
import userprofile.UserProfileUpdater
import userprofile.delayedStateUpdate

@HiltViewModel
internal class MainViewModel @Inject constructor(
    private val stateChecker: Any?,
    val dependencies: UserProfileSaver
) : BaseViewModel() {

    /**
     * This is public and mutable because the fragment writes edits straight into it through
     * setSocialLink.
     */
    @JvmField
    val mutableUiState = MutableStateFlow<ProfileState>(SimpleProfileState.IDLE)
    @JvmField
    val uiState: StateFlow<ProfileState> = mutableUiState

    /**
     * StateFlow drops a value equal to the current one, so the same event sent twice in a row is
     * delivered once.
     * ProfileActionEvent.CLOSE stands for no event.
     */
    val mutableEvents = MutableStateFlow<ProfileEvent>(ProfileActionEvent.CLOSE)
    val events: StateFlow<ProfileEvent> = mutableEvents

    // Last loaded profile; edits are compared against it to detect changes
    @JvmField
    var profileState = UserProfile(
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
     * It collects the signed-in user's document, shown with the account's name and email.
     */
    fun loadUserProfile() {
        val authRepository = dependencies.authRepository
        val userId = authRepository.getCurrentUserId()
        val account = authRepository.firebaseAuth.currentUser
        val user = dependencies.userRepository.observeUser(userId ?: "").loadedValues()
        val userWithAccount = FlowOps.map<Any?, Any?>({ Triple(it, account?.displayName.orEmpty(), account?.email.orEmpty()) }, user)
        // Each profile sets the baseline and a loaded state with no changes. mapLatest drops a
        // conversion that is still running when newer data arrives. On failure the load error is
        // shown.
        @Suppress("UNCHECKED_CAST")
        val profiles = FlowOps.mapLatest(MapUserToProfile(2, null) as suspend (Any?) -> Any?, userWithAccount)
        @Suppress("UNCHECKED_CAST")
        val loaded = FlowOps.onEach(UserProfileUpdater(this, null) as suspend (Any?) -> Unit, profiles)
            .catch { (UserProfileErrorHandler(this@MainViewModel, null) as suspend (Throwable) -> Unit)(it) }
        // The loading placeholders show until the first profile or error.
        @Suppress("UNCHECKED_CAST")
        launchFlow(FlowOps.onStart(loaded, UserProfileIdleEmitter(this, null) as suspend () -> Unit), "load user profile")
    }

    fun sendEvent(event: ProfileEvent) {
        val state = uiState.value
        // Closing is ignored while the profile is being saved
        if (event != ReloadEvent.instance || state !is ProfileSavingState) {
            mutableEvents.value = event
        }
    }

    // The same under the names the click and back handlers use.
    fun onEvent(event: ProfileEvent) = sendEvent(event)

    fun navigate(event: ProfileEvent) = sendEvent(event)

    /**
     * Only a state other than loaded triggers a fresh load.
     */
    fun onRefresh() {
        val state = uiState.value
        if (state is ProfileLoadedState) {
            val refresh: suspend () -> Unit = { delayedStateUpdate(this, state) }
            @Suppress("UNCHECKED_CAST")
            launchWithProgress("fake refresh", refresh as (Any?) -> Any?)
        } else {
            loadUserProfile()
        }
    }

    fun reload() = onRefresh()

    fun retry() = loadUserProfile()

    /** Runs block under key, after the block last launched under it (BaseViewModel.launchKeyed). */
    fun launch(key: String, block: suspend () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        launchKeyed(key, block as (Any?) -> Any?)
    }
}
