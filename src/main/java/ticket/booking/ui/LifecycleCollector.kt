package ticket.booking.ui

import androidx.lifecycle.flowWithLifecycle
import app.renvovex.feature.ticket.booking.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [flow] with the lifecycle of the fragment's view, passing each value to [collector].
 */
class LifecycleCollector(
    val flow: StateFlow<Any?>,
    val fragment: MainFragment,
    val collector: suspend (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // viewLifecycleOwner is read when invoked and throws if the fragment has no view.
        // collectLatest cancels the previous collector call when a newer value arrives.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        flow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .collectLatest(collector)
    }
}
