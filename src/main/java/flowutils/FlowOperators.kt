/*
 * Extension form of mapLatest: a new upstream value cancels the transform still running.
 */
package flowutils

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.mapLatestWith(transform: suspend (T) -> R): Flow<R> = mapLatest(transform)
