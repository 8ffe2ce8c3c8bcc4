package app.ui2

import kotlinx.coroutines.cancelAndJoin

import kotlinx.coroutines.Job

suspend fun Job?.awaitThen(child: suspend () -> Unit) {

  // A null receiver skips waiting, so child runs immediately.
  this?.cancelAndJoin()
  child()
}
