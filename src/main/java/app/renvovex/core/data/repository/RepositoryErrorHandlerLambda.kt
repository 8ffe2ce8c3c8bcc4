/*
 * Serves as the catch action for repository flows keyed by two strings. invoke passes both keys to
 * handleError, which picks the repository by id and removes its cached flow. It then builds a
 * message naming both ids, logs the wrapped error and emits ErrorState. Id 0 selects the adventure
 * repository, id 1 the business-place cache, and any other id the checkpoint repository.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.ErrorState
import kotlin.coroutines.Continuation

@Suppress("ComplexCondition", "CyclomaticComplexMethod", "ComplexMethod")
private suspend fun FlowCollector<Any?>.handleError(
    id: Int,
    key: String,
    key2: String,
    repo: Any,
    e: Throwable
) {
    when (id) {
        0 -> {
            (repo as AdventureRepository).run {
                // Adventure flows are cached under both keys joined together; for example, uid
                // "u1" and id "a9" give the key "u1a9".
                adventureFlowCache.remove("$key$key2")
                "Error fetching adventure with Id $key2 and user Id $key".let { m ->
                    errorFactory.toAppThrowable(m, e).also { t ->
                        emit(ErrorState(errorReporter.log(t)))
                    }
                }
            }
        }
        1 -> {
            (repo as CachedRepository).run {
                cacheByKey.remove(key)
                "Error fetching business place with Id $key2 and destination Id $key".let { m ->
                    apiService.toAppThrowable(m, e).also { t -> emit(ErrorState(helper.log(t))) }
                }
            }
        }
        else -> {
            (repo as CheckpointRepository).run {
                cachedCheckpointFlows.remove(key)
                "Error fetching all checkpoints with adventure Id $key and user Id $key2".let { m ->
                    errorReporter.toAppThrowable(m, e).also { t ->
                        emit(ErrorState(crashlytics.log(t)))
                    }
                }
            }
        }
    }
}

/** The catch action of a repository flow; [id] picks the repository and the cache it clears. */
class RepositoryErrorHandlerLambda(
    private val repo: Any,
    private val key: String,
    private val key2: String,
    completion: Continuation<*>?,
    private val id: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) =
        collector.handleError(id, key, key2, repo, e)
}
