package app.ui.tasks

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls the current destination every [poolInterval] until it matches [checkpointId]
 * (reports false) or [remaining] runs out (reports true unless [stopCallback] is set)
 */
class PollingCoroutine(
    private val remaining: Long,
    private val activity: Fragment,
    private val checkpointId: Int,
    private val onTimeout: suspend (Boolean) -> Unit,
    private val stopCallback: Boolean,
    private val poolInterval: Long
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(currentScope: CoroutineScope) {
        var left = remaining
        // When isActive reports false, the loop ends without calling onTimeout.
        while (currentScope.isActive) {
            val destination = NavHostFragment.findNavController(activity).currentDestination
            // A match counts only while time remains. With remaining 1000 and poolInterval 300,
            // checks happen at 1000, 700, 400 and 100, and then -200 ends the loop.
            if (destination != null && destination.id == checkpointId && left > 0L) {
                onTimeout(false)
                break
            }
            if (left <= 0L) {
                if (!stopCallback) {
                    onTimeout(true)
                }
                break
            }
            delay(poolInterval)
            // The value of left may drop below zero, and the next pass treats that as run out.
            left -= poolInterval
        }
    }
}
