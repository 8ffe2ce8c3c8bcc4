/*
 * Loads the main booking screen and writes each resulting UI state into the view model's
 * mutableState. Message, destination and terms flows are reduced to loaded values, combined into
 * one array, and turned into content state by MainViewModelLoadCollector. The terms query is built
 * lazily, wrapped so that failures become ErrorState and LoadingState comes first, then shared on
 * the repository. The screen shows a default state at once, waits sessionId milliseconds, then
 * follows the combined flow. Any failure switches it to the error layout.
 */
package ticket.booking.ui

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.LoadingState
import app.renvovex.core.data.model.TicketBookingTermCondition
import app.renvovex.core.data.repository.TransformedFlow
import app.renvovex.feature.ticket.booking.main.MainViewModel
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import helpers.NavigationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import terms.TermConditionMapper
import flow.FlowUtils
import app.renvovex.core.data.repository.FlowFactoryProvider
import app.renvovex.core.data.repository.CaseSuspendLambda

class MainViewModelTermsLoader(
    private val model: MainViewModel,
    private val sessionId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val messages = model.messageRepository.observeMessage()
        val destinations = model.destinationRepository.observeDestinations()
        val termsUseCase = model.termsUseCase
        val repository = termsUseCase.repository
        // the term-condition flow is created once and cached on the repository
        var termsFlow = repository.termsFlow
        if (termsFlow == null) {
            val collection = repository.database.collection("TicketBookingTermCondition")
            val isActiveField = TicketBookingTermCondition.Field.IsActive.invoke()
            // Only active terms are queried, ordered by rank ascending, and each snapshot update
            // emits its document list.
            val snapshots = collection.whereEqualTo(isActiveField, true)
                .orderBy(TicketBookingTermCondition.Field.Rank.invoke(), Query.Direction.ASCENDING)
                .snapshots()
                .map { it.documents }
            // Catch sits after both transforms, so a failure in the query or the transforms
            // becomes an ErrorState value instead of ending the shared flow. onStart puts
            // LoadingState before the first snapshot.
            val terms = TransformedFlow(TransformedFlow(snapshots, 3), 4)
                .catch { emit(ErrorState(it)) }
                .onStart { emit(LoadingState) }
            // Eagerly starts collecting at once in the repository's scope, and later loads reuse
            // this one shared flow.
            termsFlow = terms.stateIn(repository.scope, SharingStarted.Eagerly, LoadingState)
            repository.termsFlow = termsFlow
        }
        // The order here fixes the array indices read by MainViewModelLoadCollector: message 0,
        // destinations 1, terms 2.
        val flows = arrayOf<Flow<*>>(
            messages,
            destinations,
            FlowUtils.mapFlow(loadedValues(termsFlow), TermConditionMapper(termsUseCase, null))
        )
        // combine emits only after every source has produced a loaded value, then again on each
        // later update.
        val combinedFlow = combine(flows.map { loadedValues(it) }) { it }
            .transform { MainViewModelLoadCollector(model, 1).invoke(this, it) }
        // The sources start after sessionId milliseconds, so a retry shows its loading state first.
        val throttled = flow {
            delay(sessionId)
            // This catch covers only the combined flow. A thrown ErrorState error emits the error
            // layout, and collection then ends.
            emitAll(combinedFlow.catch(MainViewModelLoadCollector(model, 0)))
        }
        throttled.onStart { emit(NavigationHelper.createDefaultUiState()) }
            .collect { model.mutableState.value = it }
    }

    /** A load-state flow's loaded values: loading is skipped, a failure is thrown. */
    private fun loadedValues(source: Flow<*>): Flow<Any?> = source.transform { value ->
        when (value) {
            is ErrorState2 -> emit(value.data)
            is ErrorState -> throw value.error
            // Loading placeholders are dropped, so combine waits until real data arrives.
            LoadingState -> Unit
            else -> emit(value)
        }
    }
}
