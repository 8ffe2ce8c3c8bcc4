// First-commit members of RepositoryFlowCollector that can't compile, left out of the build
// (excluded-sources.local, README): emit kind 0 builds a value with hb.A_2.d from a
// ValueRepository's baseValue and reports failures with ValueRepository.handleFailure; neither
// exists anywhere in the tree (the map token repository has no such members), and only
// SwitchingFlow(..., 0), which nothing builds, reaches this kind.
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector

abstract class RepositoryFlowCollectorAside(val collector: Any?, val state: Any?, val owner: Any?) {
    suspend fun emit(value: Any?) {
                val downstream = collector as FlowCollector<Any?>
                val pair = value as Pair<*, *>
                val itemId = pair.first as String?
                val label = pair.second as String?
                val repository = owner as ValueRepository
                val result = runCatching {
                    // A null itemId or label throws here and counts as a failed build, the same as
                    // an exception from the build itself.
                    hb.A_2.d(itemId!!, state as String, repository.baseValue, label!!)
                }
                // A failed build is reported to the repository and nothing is emitted.
                var built: Any? = null
                // A null exception marks success; anything else means result holds a failure.
                if (result.exceptionOrNull() == null) {
                    built = result.getOrNull()
                } else {
                    ValueRepository.handleFailure(repository)
                }
                if (built != null) {
                    downstream.emit(built)
                }
    }
}
