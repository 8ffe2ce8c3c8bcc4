package app.renvovex.feature.adventurev2.viewmodel

import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.k_2

/**
 * The repositories are injected here, but the only state this class exposes is the add state.
 */
@HiltViewModel
class AddCheckpointViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val checkpointRepository: CheckpointRepository
) : BaseViewModel() {

    private val _addState = k_2.s()
    /**
     * This is the same instance as _addState, so writers and observers share one flow.
     */
    val addState = _addState
}
