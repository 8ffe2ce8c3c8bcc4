package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the flow while the fragment's view lifecycle is at least minActiveState, restarting
 * on each return to it; with collectLatest a new value cancels the action still running.
 */
class LifecycleCollectBlock(
    private val collectLatest: Boolean,
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val action: suspend (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            if (collectLatest) flow.collectLatest { action(it) } else flow.collect { action(it) }
        }
    }
}
