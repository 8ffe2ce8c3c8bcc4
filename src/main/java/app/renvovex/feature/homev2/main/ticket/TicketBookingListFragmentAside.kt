// First-commit members of TicketBookingListFragment that can't compile, left out of the build
// (excluded-sources.txt, README): the injected injection.TicketBookingDependencies, the
// ticketadapter.TicketBookingSummaryAdapter list adapter and its (empty) tap handler for
// app.renvovex.feature.homev2.main.ticket.model.TicketBookingSummary; none of these classes exists
// in the tree. The fragment lists its bookings through MultiTypeAdapter (ticketBookingListAdapter),
// and nothing uses these members.
package app.renvovex.feature.homev2.main.ticket

import app.renvovex.feature.homev2.main.ticket.model.TicketBookingSummary
import injection.TicketBookingDependencies
import javax.inject.Inject
import ticketadapter.TicketBookingSummaryAdapter

abstract class TicketBookingListFragmentAside {

    @Inject
    lateinit var ticketDependencies: TicketBookingDependencies

    private var summaryAdapter: TicketBookingSummaryAdapter? = null

    private fun whenUserTapOnTicketBookingSummaryCard(summary: TicketBookingSummary) {
    }
}
