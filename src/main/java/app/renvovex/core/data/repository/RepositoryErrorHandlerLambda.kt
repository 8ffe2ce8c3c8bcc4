package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.ErrorState

@Suppress("ComplexCondition", "CyclomaticComplexMethod", "ComplexMethod")
private suspend fun FlowCollector<Any?>.handleError(
    id: Int,
    key: String,
    key2: String,
    repo: Any,
    e: Throwable
) {
    // key and key2 hold different ids in each branch, matching the messages below.
    when (id) {
        0 -> {
            (repo as AdventureRepository).run {
                // The cache key is the user id followed by the adventure id, e.g. "u1" + "a9"
                // gives "u1a9".
                adventureFlowCache.remove("$key$key2")
                "Error fetching adventure with Id $key2 and user Id $key".let { m ->
                    errorMapper.toAppThrowable(m, e).also { t ->
                        emit(ErrorState(errorReporter.log(t), t))
                    }
                }
            }
        }
        1 -> {
            (repo as CachedRepository).run {
                // Only the destination id in key is evicted; key2 is used only in the message.
                cacheByKey.remove(key)
                "Error fetching business place with Id $key2 and destination Id $key".let { m ->
                    errorMapper.toAppThrowable(m, e).also { t -> emit(ErrorState(helper.log(t), t)) }
                }
            }
        }
        else -> {
            (repo as CheckpointRepository).run {
                // Here key is the adventure id and key2 the user id, the reverse of branch 0.
                cachedCheckpointFlows.remove(key)
                "Error fetching all checkpoints with adventure Id $key and user Id $key2".let { m ->
                    errorMapper.toAppThrowable(m, e).also { t ->
                        emit(ErrorState(preferences.log(t), t))
                    }
                }
            }
        }
    }
}
