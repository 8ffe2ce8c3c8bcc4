/*
 * Reads and writes a user's adventures stored under the Firestore path User/{userId}/Adventure.
 * The observe methods turn snapshot listeners into StateFlows started in externalScope and keep
 * them in per-key HashMaps, so repeated calls with the same ids share one listener. Create, start
 * and finish hand the work to job objects that receive this repository, which lets them reach its
 * fields. createAdventure first needs an internet connection and a signed-in user. fetchAdventure
 * returns a single result under a timeout.
 */
package app.renvovex.core.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.renvovex.core.data.api.service.AdventureService
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.InAppPurchase
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.snapshots
import com.google.firebase.storage.FirebaseStorage
import collectors.SuspendStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeout
import analytics.Analytics
import tracking.CrashlyticsWrapper as ErrorLogger
import app.flow2.ErrorReporter
import app.flow2.ErrorResult
import app.flow2.TimeoutRunner
import app.flow2.TokenException
import java.time.LocalDate

class AdventureRepository(
    val context: Context,
    val externalScope: CoroutineScope,
    val firestore: FirebaseFirestore,
    val storage: FirebaseStorage,
    val dispatcher: Analytics,
    val errorFactory: ErrorReporter,
    val errorReporter: ErrorLogger,
    val authRepository: AuthRepository,
    val adventureService: AdventureService,
) {
    val version = "2.9.0"
    val pendingCache = HashMap<String, StateFlow<Any?>>()
    /**
     * Keyed by userId followed directly by adventureId, with no separator between them.
     */
    val adventureFlowCache = HashMap<String, StateFlow<Any?>>()
    /**
     * Keyed by userId and filled only by observeRunningAdventures.
     */
    val runningAdventuresCache = HashMap<String, StateFlow<Any?>>()
    val latestFinishedCache = HashMap<String, StateFlow<Any?>>()
    val destinationCache = HashMap<String, StateFlow<Any?>>()

    // The same dependencies under the names some callers use.
    val store: FirebaseFirestore get() = firestore
    val scope: CoroutineScope get() = externalScope
    /**
     * `cache` is latestFinishedCache, not pendingCache, which holds the per-user flows from
     * adventures().
     */
    val cache: HashMap<String, StateFlow<Any?>> get() = latestFinishedCache
    val runningCache: HashMap<String, StateFlow<Any?>> get() = runningAdventuresCache
    val analyticsDispatcher: Analytics get() = dispatcher
    val logger: Analytics get() = dispatcher

    /**
     * A blank adventureId, such as "" or "  ", gives a new document with a Firestore-generated id;
     * otherwise the reference points at the existing id.
     */
    fun adventureDocument(userId: String, adventureId: String) =
        if (adventureId.isBlank()) firestore.collection("User").document(userId)
            .collection("Adventure").document()
        else firestore.collection("User").document(userId).collection("Adventure")
            .document(adventureId)

    suspend fun createAdventure(
        destination: Destination,
        place: Place,
        route: Route?,
        scheduleDate: LocalDate?,
        legs: List<InAppPurchase>,
    ) {
        // Any failure while reading the connectivity state counts as offline.
        val hasInternet = try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
            // requireNotNull throws when there is no active network or it has no capabilities, and
            // the catch below treats that as offline.
            val network = requireNotNull(cm.activeNetwork)
            val capabilities = requireNotNull(cm.getNetworkCapabilities(network))
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (exception: Throwable) {
            false
        }

        // The offline check runs before the user lookup, so without a connection the caller gets
        // TokenException even when nobody is signed in.
        if (hasInternet != true) throw TokenException(null, null)

        // With no signed-in user, ErrorResult is thrown and nothing is written.
        val userId = authRepository.getCurrentUserId() ?: throw ErrorResult(null, null)

        TimeoutRunner.runTimed(
            CreateAdventureJob(
                destination = destination,
                route = route,
                place = place,
                scheduleDate = scheduleDate,
                repository = this,
                legs = legs
            )
        ).onFailure {
            // The caller receives this wrapped error, which names the user, rather than the
            // original failure, and it is logged before being thrown.
            val error = errorFactory.create("Cannot create adventure with user $userId", it)
            errorReporter.log(error)
            throw error
        }
    }

    // Gives up after 45 seconds; any failure yields null.
    suspend fun fetchAdventure(userId: String, adventureId: String): Adventure? = runCatching {
        // withTimeout throws a TimeoutCancellationException, which runCatching catches, so a
        // timeout returns null instead of cancelling the caller.
        withTimeout(45000L) { fetchAdventureLambda(userId, adventureId) }
    }.getOrNull()

    fun observeAdventure(userId: String, adventureId: String): StateFlow<Any?> {
        // A non-null result from invalidIdFlow replaces the cached flow; userId is checked before
        // adventureId.
        return userId.invalidIdFlow(ErrorResult(null, null))
            ?: adventureId.invalidIdFlow(MissingIdException(null, null))
            ?: adventureFlowCache.getOrPut(userId + adventureId) {
                val document = firestore.collection("User").document(userId)
                    .collection("Adventure").document(adventureId)

                // mapNotNull drops null items. catch sits before onStart, so it handles only
                // failures from the snapshot chain above it.
                document.snapshots()
                    .through { SuspendStateMachine(it, 22) }
                    .mapNotNull { it }
                    .through { SuspendStateMachine(it, 23) }
                    .catch(RepositoryErrorHandlerLambda(this, userId, adventureId, null, 0))
                    .onStart(EmitLoadingState())
                    .toStateFlow(externalScope)
            }
    }

    fun observeRunningAdventures(userId: String): StateFlow<Any?> {
        // This has the same effect as the elvis chain used in the other observers: an invalid id
        // returns early.
        userId.invalidIdFlow(ErrorResult(null, null))?.let { value -> return value }
        return runningAdventuresCache.getOrPut(userId) {
            val query = firestore.collection("User").document(userId).collection("Adventure")
            // Emits the number of matching documents, not the documents themselves; for example,
            // two adventures with status "running" give 2.
            query.whereEqualTo(Adventure.Field.Status(), "running").snapshots()
                .map { it.documents }
                .map<List<*>, Any?> { it.size }
                .catch(AdventureErrorHandler(this, userId, 2))
                .onStart(EmitLoadingState())
                .toStateFlow(externalScope)
        }
    }

    /**
     * The user's planned, running and finished adventures, with image URLs resolved from Storage.
     * One flow is shared per user.
     */
    fun adventures(userId: String): StateFlow<Any?> {
        // A query that failed before it was cached (its error handler found nothing to drop) runs again.
        if (pendingCache[userId]?.value is app.flow2.ErrorState) pendingCache.remove(userId)
        // The id check runs after the stale-error removal above, so an invalid userId never
        // creates a cache entry.
        return userId.invalidIdFlow(ErrorResult(null, null))
            ?: pendingCache.getOrPut(userId) {
                // Only these three statuses are fetched.
                firestore.collection("User").document(userId).collection("Adventure")
                    .whereIn(Adventure.Field.Status(), listOf("planned", "running", "finished"))
                    .snapshots()
                    .map { it.documents }
                    .through { SuspendStateMachine(it, 16) }
                    .through { AdventureImageResolver(it, this) }
                    .through { SuspendStateMachine(it, 17) }
                    .catch(AdventureErrorHandler(this, userId, 0))
                    .onStart(EmitLoadingState())
                    .toStateFlow(externalScope)
            }
    }

    /**
     * Delegates to StartAdventureLambda, which is invoked with externalScope and reports failure
     * through the returned Result.
     */
    suspend fun startAdventure(
        userId: String,
        adventureId: String,
        route: Route?,
        startLocation: GeoPoint,
        peak: Place?,
        destinationName: String,
    ): Result<Unit> = StartAdventureLambda(this, userId, adventureId, route, startLocation, peak, destinationName)
        .invoke(externalScope)

    /**
     * FinishAdventureJob receives the whole Adventure, not just its id, together with the end
     * location and checkpoint count.
     */
    suspend fun finishAdventure(
        userId: String,
        adventure: Adventure,
        endLocation: GeoPoint,
        checkpointCount: Int,
    ): Result<Unit> = FinishAdventureJob(this, userId, adventure, endLocation, checkpointCount).invoke()
}
