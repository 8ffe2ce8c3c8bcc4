package app.renvovex.core.data.repository

import android.content.Context
import app.renvovex.core.data.model.Destination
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

class DestinationRepository(
    private val context: Context,
    private val externalScope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val exceptionFactory: ExceptionFactory,
    private val errorLogger: ErrorLogger,
) {
    private var destinationFlow: StateFlow<Resource<Destination>>? = null
    private val destinationFlows = HashMap<String, StateFlow<Resource<Destination>>>()
    private val pendingRequests = HashMap<String, Any>()

    /**
     * A preset flow wins; otherwise one StateFlow is cached per id, so repeat calls share one
     * snapshot listener.
     */
    fun loadDestinationFlow(destinationId: String): StateFlow<Resource<Destination>> {
        return presetFlowOrNull(destinationId, Resource.Loading(null, null)) ?: destinationFlows.getOrPut(destinationId) {
            firestore.collection("Destination").document(destinationId)
                .snapshots()
                .map {
                    it.toObject<DestinationDto>()?.toDomain()
                        ?: run {
                            // A missing or unparsable document throws here, and the catch below
                            // turns it into an error result.
                            throw exceptionFactory.newError("Data error", null)
                        }
                }
                .map {
                    it.toContentResult()
                }
                .catch {
                    emit(it.toErrorResult(errorLogger = errorLogger, exceptionFactory = exceptionFactory, errorMsg = "Error fetch location by place id"))
                }
                .onStart {
                    emit(loadingResource())
                }
                .toStateFlow(externalScope)
        }
    }

    /**
     * Timeouts, read failures and unparsable documents all come back as null, so callers cannot
     * tell them apart.
     */
    suspend fun fetchDestination(id: String): Destination? {
        return runCatching {
            // The timeout wraps the IO switch, so it also covers the time spent waiting for a
            // thread.
            withTimeout(45_000) {
                withContext(Dispatchers.IO) {
                    val response = firestore.collection("Destination").document(id).get().await()
                    val dest = response.toObject<DestinationDto>()?.toDomain()
                    if (dest == null) {
                        errorLogger.logErrorMessage("Can not parse place id $id")
                    }
                    dest
                }
            }
        }.getOrNull()
    }
}
