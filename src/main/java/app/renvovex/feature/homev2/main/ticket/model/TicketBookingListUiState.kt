package app.renvovex.feature.homev2.main.ticket.model

import app.home.event.FabResource
import app.ui.state.ButtonUiState
import app.ui.state.TextUiState
import app.ui.state.ViewUiState

/**
 * What the ticket list shows: the loading shimmer, the empty and error views, the home screen's
 * button, the list header, the empty-state title and button, the pull-to-refresh state, the
 * booking rows and whether to ask for the notification permission.
 */
data class TicketBookingListUiState(
    @JvmField val loading: ViewUiState,
    @JvmField val emptyView: ViewUiState,
    @JvmField val errorView: ViewUiState,
    @JvmField val fab: FabResource,
    @JvmField val header: TextUiState,
    @JvmField val emptyTitle: TextUiState,
    @JvmField val emptyNoteButton: ButtonUiState,
    @JvmField val swipeRefresh: SwipeRefreshState,
    @JvmField val bookings: List<*>,
    @JvmField val requestNotificationPermission: Boolean,
)

/**
 * The pull-to-refresh indicator: a null value keeps what the view shows; a refresh that is not
 * running can be pulled again.
 */
data class SwipeRefreshState(
    @JvmField val isRefreshing: Boolean?,
    @JvmField val isEnabled: Boolean?,
) {
    fun refreshing(current: Boolean): Boolean = isRefreshing ?: current

    fun enabled(refreshing: Boolean): Boolean = isEnabled ?: !refreshing
}
