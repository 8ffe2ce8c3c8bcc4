package app.renvovex.feature.homev2.telravo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.LoadingState
import app.telravo.loadBenefits
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import strings.StringProvider
import app.data.DataHolder

/**
 * The ticket booking benefits: [preferences] holds the device locale and the benefit repository.
 */
@HiltViewModel
class TelraVoViewModel @Inject constructor(
    @JvmField val repository: StringProvider,
    @JvmField val preferences: DataHolder
) : ViewModel() {

    private var pollJob : Job? = null

    /**
     * Starts loading, so collectors get a value before the first fetch completes.
     */
    @JvmField
    val mutableState = MutableStateFlow<Any?>(LoadingState)

    /** LoadingState, ErrorState2 of the benefit cards, or ErrorState. */
    val state: StateFlow<Any?> = mutableState

    init {
        restartPolling(0L)
    }

    /**
     * Cancels any still-running earlier fetch, so only the latest call can update the state.
     */
    fun restartPolling(delayInMs: Long) {
        val pollJob = viewModelScope.launch {
            loadBenefits(this@TelraVoViewModel, delayInMs)
        }
        if (this.pollJob?.isActive == true) {
            this.pollJob?.cancel(null)
        }
        this.pollJob = pollJob
    }
}
