package app.renvovex.feature.homev2.telravo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.renvovex.core.common.FlowState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.TicketRepository
import app.data.DataHolder

@HiltViewModel
class TelraVoViewModel @Inject constructor(
    private val repository: TicketRepository,
    private val preferences: DataHolder
) : ViewModel() {

    private var pollJob : Job? = null

    /**
     * Starts from the repository's current state, so collectors get a value before the first fetch
     * completes.
     */
    private val _state = MutableStateFlow(repository.currentState())

    val state: StateFlow<FlowState<List<BenefitCardItemUi>>> = _state

    init {
        restartPolling(0L)
    }

    /**
     * Cancels any still-running earlier fetch, so only the latest call can update the state.
     */
    fun restartPolling(delayInMs: Long) {
        val pollJob = viewModelScope.launch {
            delay(delayInMs)
            // Without a token the repository is not called and an empty success is shown. A failed
            // fetch leaves the previous state in place.
            if (preferences.data.first().hasToken) {
                repository.getTicketBookings()
                    .onSuccess { data ->
                        _state.value = FlowState.Success(data)
                    }
            } else {
                _state.value = FlowState.Success(emptyList())
            }
        }
        if (this.pollJob?.isActive == true) {
            this.pollJob?.cancel(null)
        }
        this.pollJob = pollJob
    }
}
