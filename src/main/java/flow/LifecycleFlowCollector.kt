/*
 * Collects a state flow only while the fragment's view lifecycle is at least started, handing each
 * value to a suspending block; call invoke only after the fragment's view exists.
 */
package flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleFlowCollector<T>(
    private val scope: StateFlow<T>,
    private val fragment: Fragment,
    private val block: suspend (T) -> Unit
) {
    suspend operator fun invoke() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        scope.flowWithLifecycle(lifecycle).collect { block(it) }
    }
}
