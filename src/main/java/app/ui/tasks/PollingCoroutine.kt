package app.ui.tasks

import androidx.fragment.app.A_2

import hb.z_2

import n9.l_2

import q4.m_2

/**
 * Polls the current destination every [poolInterval] until it matches [checkpointId]
 * (reports false) or [remaining] runs out (reports true unless [stopCallback] is set)
 */
class PollingCoroutine(
    private val remaining: Long,
    private val activity: A_2,
    private val checkpointId: Int,
    private val onTimeout: suspend (Boolean) -> Unit,
    private val stopCallback: Boolean,
    private val poolInterval: Long
) : suspend (z_2) -> Unit {
    
    override suspend fun invoke(currentScope: z_2) {
        var left = remaining
        // When m_2.J reports false, the loop ends without calling onTimeout.
        while (m_2.J(currentScope)) {
            val destination = l_2.k(activity).h()
            // A match counts only while time remains. With remaining 1000 and poolInterval 300,
            // checks happen at 1000, 700, 400 and 100, and then -200 ends the loop.
            if (destination != null && destination.w == checkpointId && left > 0L) {
                onTimeout(false)
                break
            }
            if (left <= 0L) {
                if (!stopCallback) {
                    onTimeout(true)
                }
                break
            }
            X0.f_2.q(poolInterval)
            // The value of left may drop below zero, and the next pass treats that as run out.
            left -= poolInterval
        }
    }
}
