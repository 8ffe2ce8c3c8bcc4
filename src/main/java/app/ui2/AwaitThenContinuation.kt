package app.ui2

import kotlinx.coroutines.Job

suspend fun Job?.awaitThen(child: suspend () -> Unit) {

  // A null receiver skips waiting, so child runs immediately.
  this?.join()
  child()
}
