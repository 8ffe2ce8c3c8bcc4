package app.ui2

import kotlinx.coroutines.Job

suspend fun BaseViewModel.cacheLoad(
  id: String,
  block: () -> Unit
) {

  // Waits for the job for id only when a() is true; with no job, block runs at once.
  (collectorJobs.get(id) as Job?)
      ?.takeIf { it.isActive }
      ?.join()
  block()
}
