/*
 * Collects a StateFlow only while the fragment's view lifecycle is at least STARTED; collectLatest
 * cancels a running action as soon as a newer value arrives.
 */
package app.ticket.handlers

import androidx.lifecycle.flowWithLifecycle
import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> TicketBookingListFragment.collectTicketBookings(
    state: StateFlow<T>,
    action: suspend (value: T) -> Unit,
) = state
    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
    .collectLatest(action)
