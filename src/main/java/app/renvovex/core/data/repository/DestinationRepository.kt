/*
 * Serves Firestore "Destination" documents as StateFlows built on externalScope, each starting
 * with LoadingState and ending any failure in an ErrorState that carries the logged exception. The
 * active list, each single destination and each destination's active Status notices are cached in
 * a field and two maps, so repeat calls share one listener. A flow that fails removes itself from
 * its cache, and the next call builds a new one. fetchDestination is a one-shot read that turns
 * any failure, timeout or unreadable document into null.
 */
package app.renvovex.core.data.repository

import android.content.Context
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.DestinationStatus
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.toObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.flow2.ErrorReporter as ExceptionFactory
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.LoadingState
import tracking.CrashlyticsWrapper as ErrorLogger

class DestinationRepository(
    val context: Context,
    private val externalScope: CoroutineScope,
    val firestore: FirebaseFirestore,
    val exceptionFactory: ExceptionFactory,
    val errorLogger: ErrorLogger,
) {
    /**
     * Cache for loadFlow: null before the first call and after a failure.
     */
    private var destinationFlow: StateFlow<Any?>? = null
    /**
     * Per-id cache for loadDestinationFlow, keyed by the destination id exactly as given.
     */
    val destinationFlows = HashMap<String, StateFlow<Any?>>()
    val pendingRequests = HashMap<String, Any>()
    val statusFlows = HashMap<String, StateFlow<Any?>>()

    /**
     * The active destinations, in their display order; built once and shared. After a failure the
     * next call builds it again.
     */
    fun loadFlow(): StateFlow<Any?> {
        return destinationFlow ?: firestore.collection("Destination")
            .whereEqualTo(Destination.Field.IsActive.invoke(), true)
            .documentsFlow()
            .through { PlaceFlowCollector<Any?>(it, 12) }
            .through { PlaceFlowCollector<Any?>(it, 13) }
            .catch {
                // Clearing the field first leaves current collectors holding the ErrorState, while
                // the next loadFlow call runs a new query.
                destinationFlow = null
                emit(ErrorState(errorLogger.log(exceptionFactory.create("Error fetching destinations", it))))
            }
            .onStart { emit(LoadingState) }
            .toStateFlow(externalScope)
            .also { destinationFlow = it }
    }

    // The same flow and read under the names some callers use.
    fun observeDestination(destinationId: String): StateFlow<Any?> = loadDestinationFlow(destinationId)

    fun fetchDestinationFlow(destinationId: String): StateFlow<Any?> = loadDestinationFlow(destinationId)

    fun getDestination(destinationId: String): StateFlow<Any?> = loadDestinationFlow(destinationId)

    fun loadDestinationFlow(destinationId: String): StateFlow<Any?> {
        // If invalidIdFlow returns a flow for this id, that flow is returned and nothing is
        // queried or cached; otherwise getOrPut gives two calls with the same id one shared
        // StateFlow.
        return destinationId.invalidIdFlow(MissingIdException(null, null)) ?: destinationFlows.getOrPut(destinationId) {
            firestore.collection("Destination").document(destinationId)
                .snapshots()
                .map {
                    // toObject gives null for a missing document, and the throw then routes it to
                    // the catch below, so a deleted destination ends in an ErrorState.
                    it.toObject<Destination>()?.copy(id = it.id)
                        ?: run {
                            throw exceptionFactory.newError("Data error", null)
                        }
                }
                .map<Destination, Any?> {
                    ErrorState2(it)
                }
                .catch {
                    // Same self-removal as in loadFlow, so only this id is rebuilt on its next
                    // call.
                    destinationFlows.remove(destinationId)
                    emit(ErrorState(errorLogger.log(exceptionFactory.create("Error fetch location by place id", it))))
                }
                .onStart {
                    emit(LoadingState)
                }
                .toStateFlow(externalScope)
        }
    }

    suspend fun fetchDestination(id: String): Destination? {
        return runCatching {
            // After 45,000 ms the timeout throws, and runCatching turns that, like any Firestore
            // error, into null.
            withTimeout(45_000) {
                withContext(Dispatchers.IO) {
                    val response = firestore.collection("Destination").document(id).get().await()
                    val dest = response.toObject<Destination>()?.copy(id = response.id)
                    // A missing or unparsable document is logged but not thrown, so it also
                    // returns null.
                    if (dest == null) {
                        errorLogger.logErrorMessage("Can not parse place id $id")
                    }
                    dest
                }
            }
        }.getOrNull()
    }

    /**
     * The active status notices of a destination (Destination/{id}/Status), one StateFlow per id
     * shared by repeat calls, like loadDestinationFlow.
     */
    fun getStatuses(destinationId: String): StateFlow<Any?> {
        // Statuses that fail to convert are dropped by mapNotNull instead of failing the whole
        // list.
        return statusFlows.getOrPut(destinationId) {
            firestore.collection("Destination").document(destinationId).collection("Status")
                .whereEqualTo(DestinationStatus.Field.IsActive.invoke(), true)
                .documentsFlow()
                .map<List<com.google.firebase.firestore.DocumentSnapshot>, Any?> { documents ->
                    ErrorState2(documents.filter { it.exists() }.mapNotNull { it.toObject<DestinationStatus>()?.copy(id = it.id) })
                }
                .catch {
                    statusFlows.remove(destinationId)
                    emit(ErrorState(errorLogger.log(exceptionFactory.create("Error fetching destination status", it))))
                }
                .onStart { emit(LoadingState) }
                .toStateFlow(externalScope)
        }
    }
}
