package ticketbooking2

import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog
import kb.v0_2

class SuggestDestinationCollector(
    private val flow: v0_2<Any>,
    private val dialog: SuggestDestinationDialog,
    private val action: suspend (Any?) -> Unit
) {
    suspend fun collect() {
        val lifecycleOwner = dialog.v()
        // Makes sure the view lifecycle registry exists before it is read.
        lifecycleOwner.b()
        val lifecycle = lifecycleOwner.e
        // Values reach action only through the wrapped flow built here, never from flow directly.
        val flowWithLifecycle = hb.A_2.f(flow, lifecycle)
        X0.f_2.n(flowWithLifecycle, action)
    }
}
