package app.ui2

import app.data.awaitResult
import hb.c0_2

suspend fun c0_2?.awaitThen(child: suspend () -> Unit) {

  // A null receiver skips waiting, so child runs immediately.
  this?.awaitResult()
  child()
}
