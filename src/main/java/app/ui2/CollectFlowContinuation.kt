/*
 * Cancels the receiver job, if there is one, and waits for it, then collects the flow into
 * collector.
 */
package app.ui2

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow

suspend fun <T> Job?.collect(child: Flow<T>, collector: suspend (T) -> Unit) {
  this?.cancelAndJoin()
  child.collect { collector(it) }
}
