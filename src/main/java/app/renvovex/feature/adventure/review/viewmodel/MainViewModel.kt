package app.renvovex.feature.adventure.review.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.SessionStore
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class MainViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val adventureRepository: AdventureRepository,
    private val checkpointRepository: CheckpointRepository,
    private val tokenRepository: SessionStore,
    private val state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Fetched on first access only, then reused for this ViewModel's lifetime.
     */
    private val lazyAuthToken = lazy {
        tokenRepository.getAuthToken()
    }

    /**
     * Starts false. MainFragment disables its button while this is true.
     */
    private val _busy = MutableStateFlow(false)
    val busy = _busy

    /**
     * MainFragment dismisses its sheet on every emission.
     */
    private val _events = k_2.s()
    val events = _events

}
