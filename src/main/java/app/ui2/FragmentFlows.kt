package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects flow while the fragment's view is at least started, again after each restart. A
 * stateful flow (a state) hands over only its latest value, dropping a collector still busy with
 * an older one; an event flow hands over every value in turn.
 */
fun <T> collectAndApplyInFragment(
    flow: Flow<T>,
    fragment: Fragment,
    stateful: Boolean,
    collector: suspend (T) -> Unit,
) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (stateful) {
                flow.collectLatest { collector(it) }
            } else {
                flow.collect { collector(it) }
            }
        }
    }
}

/**
 * Runs block in the fragment's view scope once the fragment is resumed, if the navigation
 * controller's current destination is still destinationId (a fragment that has navigated away
 * does nothing).
 */
fun launchAtDestination(
    fragment: Fragment,
    destinationId: Int,
    whenResumed: Boolean,
    block: suspend CoroutineScope.() -> Unit,
) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        val state = if (whenResumed) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
        owner.repeatOnLifecycle(state) {
            if (fragment.findNavController().currentDestination?.id == destinationId) {
                block()
            }
            return@repeatOnLifecycle
        }
    }
}
