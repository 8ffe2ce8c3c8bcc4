/*
 * Holds the booking form state as a MutableStateFlow seeded with NavigationHelper's default state,
 * and starts loading at construction with reload(0L). Each reload launches
 * MainViewModelTermsLoader in viewModelScope and keeps only the newest job. A still-running
 * earlier job is cancelled. The constructor's sources are exposed again through getters under
 * other names.
 */
package app.renvovex.feature.ticket.booking.main

import booking.BookingMessageSource
import booking.TicketDestinationSource
import booking.TermsUseCase
import dorvabex.AdventureDependencies
import ticket.booking.ui.MainViewModelTermsLoader
import helpers.NavigationHelper
import booking.BookTicketUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import compat.CompatHolder

class MainViewModel(
    val dataSource: AdventureDependencies,
    val preferences: BookingMessageSource,
    val analytics: TicketDestinationSource,
    val resultStore: TermsUseCase,
    val bookingRules: BookTicketUseCase,
) : ViewModel() {
    /**
     * After the init block has run, this holds the most recent load job.
     */
    var refreshJob: Job? = null

    // The same sources under the names the form's loaders and listeners use.
    val messageRepository: BookingMessageSource get() = preferences
    val destinationRepository: TicketDestinationSource get() = analytics
    val termsUseCase: TermsUseCase get() = resultStore
    val useCases: AdventureDependencies get() = dataSource

    init {
        dataSource.resources.javaClass
    }

    /**
     * Must stay above the init block that calls reload. Initializers run in source order, and the
     * launched loader may start at once and touch this flow.
     */
    val mutableState = MutableStateFlow(NavigationHelper.createDefaultUiState())
    /**
     * The same object as mutableState, not a read-only copy.
     */
    val uiState = mutableState

    init {
        reload(0L)
    }

    fun reload(selectedEventId: Long) {
        val newJob = viewModelScope.launch(
            block = MainViewModelTermsLoader(this, selectedEventId),
        )
        // The new load starts before the previous one is cancelled.
        refreshJob?.takeIf { it.isActive }?.cancel(null)
        // Only the previous job can be cancelled, never newJob. For example, reload(5) during a
        // running reload(0) cancels the first load and stores the second. If the earlier load has
        // already finished, isActive is false and nothing is cancelled.
        refreshJob = newJob
    }
}
