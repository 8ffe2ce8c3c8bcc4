/*
 * Collects a state flow only while the fragment's view lifecycle is at least STARTED.
 * collectLatest cancels a still-running action when a newer value arrives.
 */
package app.telravo

import androidx.lifecycle.flowWithLifecycle
import app.renvovex.feature.homev2.telravo.TelraVoFragment
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectOnboarding(source: StateFlow<Any?>, fragment: TelraVoFragment, action: suspend (Any?) -> Unit) {
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    val flowWithLifecycle = source.flowWithLifecycle(lifecycle)
    val channelFlow = flowWithLifecycle
    channelFlow.collectLatest(action)
}
