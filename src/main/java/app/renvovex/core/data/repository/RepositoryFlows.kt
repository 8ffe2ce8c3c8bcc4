package app.renvovex.core.data.repository

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.stateIn

/**
 * Shares a repository flow as a StateFlow that starts at once in the repository's scope and holds
 * IdleState until the first value arrives.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, IdleState as T)

/** Emits the auth instance each time a user signs in or out, starting with the current state. */
fun observeAuthState(auth: FirebaseAuth): Flow<FirebaseAuth> = callbackFlow {
    val listener = FirebaseAuth.AuthStateListener { trySend(it) }
    auth.addAuthStateListener(listener)
    awaitClose { auth.removeAuthStateListener(listener) }
}

/**
 * A flow that already holds ErrorState(error) when the id is blank, so no query is built for it;
 * null when the id is usable.
 */
fun String?.invalidIdFlow(error: Throwable): StateFlow<Any?>? =
    if (isNullOrBlank()) MutableStateFlow<Any?>(ErrorState(error)) else null

/** The loaded values of a state flow as results: a loaded value or a failure; other states are skipped. */
fun Flow<*>.asResultFlow(): Flow<Result<Any?>> = mapNotNull { state ->
    when (state) {
        is ErrorState2 -> Result.success(state.data)
        is ErrorState -> Result.failure(state.error)
        else -> null
    }
}

/**
 * Passes every value of this flow through the collector that [collector] wraps around the
 * downstream one, e.g. a mapping case of PlaceFlowCollector.
 */
@Suppress("UNCHECKED_CAST")
fun Flow<*>.through(collector: (FlowCollector<Any?>) -> FlowCollector<*>): Flow<Any?> =
    flow { (this@through as Flow<Any?>).collect(collector(this) as FlowCollector<Any?>) }

/** Flow.catch for the Java repositories, where catch is a keyword. */
fun catchWith(flow: Flow<Any?>, action: suspend FlowCollector<Any?>.(Throwable) -> Unit): Flow<Any?> =
    flow.catch(action)

/** The documents of each snapshot of the query. */
fun Query.documentsFlow(): Flow<List<DocumentSnapshot>> = snapshots().map { it.documents }

/** The same remote-config repository under the name some callers use. */
typealias ConfigRepository = SharedTrackSource

/** The repositories some callers name by what they hold. */
typealias StoryRepository = OrderRepository

typealias StringResourceRepository = ReviewRepository

typealias BusinessPlaceRepository = CachedRepository

typealias TicketRepository = TicketBookingRepository

typealias DestinationRepositoryV2 = DestinationRepository

typealias DateRepository = DestinationRepository

typealias PlayBillingRepository = PurchaseHistoryRepository

/** The shared flow classes under the names some callers build them by. */
typealias ConvertingFlow = ResultMapper

typealias TransformedFlow = FlowWrapper

typealias MappingFlow = FlowWrapper

typealias FlowMapper = FlowWrapper

typealias BoundFlow = ViewModelFactoryDispatcher

typealias FlowFactoryProvider = ViewModelFactoryDispatcher

typealias ResultFlow = ViewModelFactoryDispatcher

typealias FlowCombiner = SwitchingFlow

typealias AdventureCatchLambda = AdventureErrorHandler

typealias BusinessPlaceFlowAction = RepositoryErrorHandlerLambda

typealias StatusUpdateAction = DestinationErrorHandler

typealias StatusStartAction = EmitLoadingState

typealias FlowAction = EmitLoadingState
