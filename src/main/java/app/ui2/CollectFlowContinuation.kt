package app.ui2

import app.data.awaitResult
import app.data.collectAll
import hb.c0_2
import kotlinx.coroutines.flow.Flow

suspend fun <T> c0_2?.collect(child: Flow<T>, collector: suspend (T) -> Unit) {
  // A null receiver skips waiting and collection starts at once.
  this?.awaitResult()
  child.collectAll(collector)
}
