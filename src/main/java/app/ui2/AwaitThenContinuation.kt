/*
 * Cancels the receiver job, if there is one, and waits for it, then runs child.
 */
package app.ui2

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

suspend fun Job?.awaitThen(child: suspend () -> Unit) {

  this?.cancelAndJoin()
  child()
}
