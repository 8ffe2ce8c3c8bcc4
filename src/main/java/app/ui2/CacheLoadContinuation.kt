/*
 * Awaits the job stored under id if its check passes, then runs block.
 */
package app.ui2

import app.data.awaitResult

suspend fun BaseViewModel.cacheLoad(
  id: String,
  block: () -> Unit
) {

  collectorJobs.get(id)
      ?.takeIf { it.a() }
      ?.awaitResult()
  block()
}
