/*
 * Collects the state flow only while the dialog's view lifecycle is at least STARTED, which is the
 * default for flowWithLifecycle. collectLatest cancels a running action when a newer value
 * arrives.
 */
package ticketbooking2

import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class SuggestDestinationCollector(
    private val flow: StateFlow<Any?>,
    private val dialog: SuggestDestinationDialog,
    private val action: suspend (Any?) -> Unit
) {
    suspend fun collect() {
        val lifecycleOwner = dialog.viewLifecycleOwner
        val lifecycle = lifecycleOwner.lifecycle
        val flowWithLifecycle = flow.flowWithLifecycle(lifecycle)
        flowWithLifecycle.collectLatest(action)
    }
}
