/*
 * Serves as the catch action of a repository flow. On failure it drops the failed cache entry and
 * emits an error value to the collector. FetchErrorHandlerLambda is the suspend function object
 * passed as that action, and invoke hands its repository, key and id to handleError. For ids 0 to
 * 5, handleError casts repo to the matching repository and removes the entry stored under key; for
 * the user repository it clears the single cached flow instead. It then wraps the cause in a
 * message, logs it and emits ErrorState. Any other id deletes a tile region and emits an offline
 * download failure.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.offline.DownloadState.Failed as OfflineException
import app.offline.createTileStore as tileStore
import app.flow2.ErrorState
import kotlin.coroutines.Continuation
import velvelor.downloadresource.TravelRepositories

@Suppress("ComplexCondition", "CyclomaticComplexMethod", "ComplexMethod")
private suspend fun FlowCollector<Any?>.handleError(
    id: Int,
    key: String,
    repo: Any,
    e: Throwable
) {
    // The id must match the type of repo; otherwise the cast throws ClassCastException inside the
    // catch action itself.
    when (id) {
        2 -> {
            (repo as RealtimeConfigRepository).run {
                // The cache entry is removed before the error is emitted, so the failed entry is
                // no longer held under this key.
                configCache.remove(key)
                "Error fetching realtime configs, sign in = ${!key.isBlank()}".let { m ->
                    exceptionFactory.toAppThrowable(m, e).also { t ->
                        emit(ErrorState(errorReporter.log(t)))
                    }
                }
            }
        }
        3 -> {
            (repo as RouteRepository).run {
                flowCache.remove(key)
                "Error fetching all routes with destination Id $key".let { m ->
                    localStore.toAppThrowable(m, e).also { t -> emit(ErrorState(config.log(t))) }
                }
            }
        }
        1 -> {
            (repo as PlaceRepository).run {
                cache.remove(key)
                "Error fetching all places with destination Id $key".let { m ->
                    errorReporter.toAppThrowable(m, e).also { t -> emit(ErrorState(crashlytics.log(t))) }
                }
            }
        }
        4 -> {
            (repo as TicketBookingRepository).run {
                bookingCache.remove(key)
                "Error fetching all ticket booking with user Id $key".let { m ->
                    exceptionFactory.toAppThrowable(m, e).also { t ->
                        emit(ErrorState(errorReporter.log(t)))
                    }
                }
            }
        }
        0 -> {
            (repo as CachedRepository).run {
                pendingByKey.remove(key)
                "Error fetching all business places with destination Id $key".let { m ->
                    apiService.toAppThrowable(m, e).also { t -> emit(ErrorState(helper.log(t))) }
                }
            }
        }
        5 -> {
            (repo as UserRepository).run {
                // User errors reset the one cached flow rather than removing an entry by key.
                cachedUserFlow = null
                "Error fetching user with Id $key".let { m ->
                    exceptionFactory.toAppThrowable(m, e).also { t -> emit(ErrorState(errorLogger.log(t))) }
                }
            }
        }
        else -> {
            (repo as TravelRepositories).apply {
                // Any id outside 0 to 5 lands here, so repo must be a TravelRepositories and key
                // is used as a tile region id.
                tileStore(destinationRepository.context).removeTileRegion(key)
                emit(OfflineException(e))
            }
        }
    }
}

/** The catch action of a repository flow; [id] picks the repository and the cache it clears. */
class FetchErrorHandlerLambda(
    private val repo: Any,
    private val key: String,
    private val id: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * Accepts a continuation and ignores it, then delegates to the primary constructor.
     */
    constructor(repo: Any, key: String, completion: Continuation<*>?, id: Int) : this(repo, key, id)

    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) =
        collector.handleError(id, key, repo, e)
}
