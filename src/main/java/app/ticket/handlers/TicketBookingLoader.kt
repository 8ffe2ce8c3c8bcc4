package app.ticket.handlers

import app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal suspend fun TicketBookingListViewModel.loadTickets(
    throttleInterval: Long,
) {
    val sourceState = ticketSource.toFlow()
    val mapperState = ticketMapper.mapToFlow()
    val pagerState = ticketPager.source.toFlow()

    // combine emits once all three flows have produced a value, then on every change. onStart
    // comes after debounce, so the initial state is not delayed by throttleInterval.
    combine(
        sourceState,
        mapperState,
        pagerState.map { ticketPager.toPage(it) },
    ) { source, mapper, page ->
        toTicketListState(source, mapper, page)
    }
        .catch { onLoadTicketsError(it) }
        .debounce(throttleInterval)
        // Emit the initial state before the first combined value arrives
        .onStart { emit(ticketStateFactory.initialState()) }
        .collect(mutableBookings)
}
