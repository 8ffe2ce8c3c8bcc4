// First-commit members of SwitchLambda that can't compile against the served libraries, left out of
// the build (excluded-sources.local, README): onCompletion case 0 tears down DataStore 1.1's
// DataStoreImpl write actor (collector job, Final state message, storage connection); only
// datastore 1.0.0 is served and its SingleProcessDataStore has none of these.
package collectors

import storage.ReceiveManager

abstract class SwitchLambdaAside(val captured: Any?) {
  fun onCompletion(cause: Throwable?) {
        val continuation = captured as DataStoreActor
        // The job is cancelled before the shutdown message is queued and before the receive
        // manager closes.
        continuation.job?.cancel(null)

        // A ShutdownMessage is queued only on failure; normal completion sends nothing.
        if (cause != null) {
          val stageConnectionError = ShutdownMessage(cause)
          continuation.messages.offer(stageConnectionError)
        }

        (continuation.receiveManager.value as ReceiveManager).close()
  }
}
