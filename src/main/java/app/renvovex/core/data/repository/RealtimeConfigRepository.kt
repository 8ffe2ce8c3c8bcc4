/*
 * Serves active configs from Firestore's RealtimeConfig collection, either as a one-time read of
 * chosen document ids or as a live StateFlow per user. observe and observeConfig build one flow
 * per userId and keep it in configCache, so repeated calls for the same user share one snapshot
 * listener. That flow starts as IdleState, emits LoadingState when it starts, then results from
 * the snapshot listener, and ErrorState on failure. Both paths use parseConfig, which turns each
 * document into a RealtimeConfig with its document id.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.RealtimeConfig
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import tracking.CrashlyticsWrapper
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import app.flow2.ErrorReporter
import app.flow2.ErrorState
import app.flow2.IdleState
import app.flow2.LoadingState

class RealtimeConfigRepository(
    val externalScope: CoroutineScope,
    val firestore: FirebaseFirestore,
    val exceptionFactory: ErrorReporter,
    val errorReporter: CrashlyticsWrapper
) {
    val configCache = HashMap<String, StateFlow<Any?>>()

    fun observe(userId: String): StateFlow<Any?> = observeConfig(userId)

    /**
     * Reads the active configs whose ids are among [keys] once; the first one found, or an empty
     * config when there is none.
     */
    suspend fun fetchConfig(keys: List<String>): RealtimeConfig =
        firestore.collection("RealtimeConfig")
            .whereIn(FieldPath.documentId(), keys)
            .whereEqualTo(RealtimeConfig.Field.IsActive(), true)
            .get()
            .await()
            .documents
            .firstNotNullOfOrNull(::parseConfig) ?: RealtimeConfig()

    fun observeConfig(userId: String): StateFlow<Any?> {
        return configCache.getOrPut(userId) {
            val configQuery = firestore
                .collection("RealtimeConfig")
                .whereEqualTo(RealtimeConfig.Field.IsActive(), true)
                .let {
                    // Without a user only public configs are queried
                    if (!it.let { userId.isBlank() }) {
                        return@let it
                    } else {
                        return@let it.whereEqualTo(
                            RealtimeConfig.Field.IsPublic(),
                            true
                        )
                    }
                }
                .snapshots()
                .map { snapshot -> snapshot.documents.mapNotNull(::parseConfig) }
                .through { PlaceFlowCollector<Any?>(it, 6) }
                .catch {
                    // Dropping the cache entry makes the next observeConfig for this user build a
                    // new query, while current collectors keep the failed flow ending in
                    // ErrorState.
                    configCache.remove(userId)
                    emit(ErrorState(errorReporter.log(it)))
                }
                .onStart { emit(LoadingState) }
            // With Eagerly, the listener starts in externalScope at once and runs until that scope
            // ends, whether or not anyone collects.
            configQuery.stateIn(externalScope, SharingStarted.Eagerly, IdleState)
        }
    }

    /**
     * Yields null when toObject does; a deserialization error becomes ConfigParseException, which
     * is logged and rethrown, failing fetchConfig or sending the observed flow into its catch.
     */
    fun parseConfig(snapshot: DocumentSnapshot): RealtimeConfig? {
        var result: RealtimeConfig? = null
        try {
            snapshot.toObject(RealtimeConfig::class.java)?.let {
                result = it.copy(id = snapshot.id)
                return result
            }
            return result
        } catch (e: Throwable) {
            val exception = ConfigParseException("Error when deserializing config ${snapshot.id}", e)
            errorReporter.log(exception)
            throw exception
        }
    }
}
