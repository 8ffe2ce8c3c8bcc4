package shared

import android.content.res.Resources
import app.home.event.FabResource
import app.renvovex.R
import app.renvovex.feature.homev2.main.ticket.model.SwipeRefreshState
import app.renvovex.feature.homev2.main.ticket.model.TicketBookingListUiState
import app.ui.state.ButtonUiState
import app.ui.state.TextUiState
import app.ui.state.ViewUiState

/**
 * Texts and base states of the ticket list: [baseState] is the pull-to-refresh state once a load
 * has ended.
 */
class BookingRepository(@JvmField val resources: Resources) {
    @JvmField
    val baseState = SwipeRefreshState(false, true)

    /** The home screen's button on the ticket tab: book a ticket. */
    @JvmField
    val fab = FabResource(true, true, null, R.string.ticket_book_now, R.drawable.ic_ticket)

    /** While the bookings load: the shimmer only. */
    fun initialState() = TicketBookingListUiState(
        ViewUiState(true), ViewUiState(false), ViewUiState(false),
        FabResource(false, false, null, fab.titleRes, fab.iconRes),
        TextUiState("", false), TextUiState("", false), ButtonUiState(false, false, "", null as Int?),
        SwipeRefreshState(null, false), emptyList<Any>(), false,
    )

    /** Loading failed: the error view with its retry button. */
    fun errorState() = TicketBookingListUiState(
        ViewUiState(false), ViewUiState(false), ViewUiState(true),
        FabResource(false, false, null, fab.titleRes, fab.iconRes),
        TextUiState("", false), TextUiState("", false), ButtonUiState(false, false, "", null as Int?),
        baseState, emptyList<Any>(), false,
    )
}
