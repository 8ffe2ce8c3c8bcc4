/*
 * Feeds the view model's mutable state from the active benefits query, which filters to active
 * entries and orders them by rank. The query is turned into a StateFlow in the repository's
 * external scope and stored on the repository, so later calls reuse it instead of building it
 * again. Values from that shared flow pass through transformLatest with a PreferencesLambda, and
 * TokenErrorLambda handles their errors. After the delay, the result is emitted into mutableState.
 */
package app.telravo

import app.benefits.PreferencesLambda
import utils.CommonUtils
import flow.FlowUtils
import app.renvovex.core.data.model.TicketBookingBenefit
import app.renvovex.core.data.repository.FlowWrapper
import app.renvovex.core.data.repository.ProfileRepository
import app.renvovex.core.data.repository.ResultMapper
import app.renvovex.core.data.repository.TokenErrorLambda
import app.renvovex.core.data.repository.documentsFlow
import app.renvovex.feature.homev2.telravo.TelraVoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.loadBenefits(vm: TelraVoViewModel, ticketId: Long) {
    val dependencies = vm.preferences
    // The cast assumes secondary holds a ProfileRepository; any other type throws
    // ClassCastException here.
    val profileRepository = dependencies.secondary as ProfileRepository
    val existingFlow = profileRepository.cachedFlow
    // The active benefits query is built once and cached on the repository.
    val sharedFlow: StateFlow<Any?> = if (existingFlow == null) {
        val collectionReference = profileRepository.firestore.collection("TicketBookingBenefit")
        val query = collectionReference.whereEqualTo(TicketBookingBenefit.Field.IsActive.invoke(), true).orderBy(
            TicketBookingBenefit.Field.Rank.invoke())
        val snapshotFlow = query.documentsFlow()
        val mapped = ResultMapper(snapshotFlow, 29)
        val fromSnapshot = FlowWrapper(mapped, 0)
        // The catch sits before onStart, so it handles only snapshot and mapping errors, and the
        // loading value still comes first.
        val onError = fromSnapshot.catch(TokenErrorLambda(profileRepository, null, 6))
        // LoadingState first (RetryFlowLambda's value).
        val withStart = (onError as Flow<Any?>).onStart { emit(app.flow2.LoadingState) }
        val scoped = CommonUtils.stateInScope(withStart, profileRepository.externalScope)
        profileRepository.cachedFlow = scoped
        scoped
    } else {
        existingFlow as StateFlow<Any?>
    }
    val repoFlow = FlowUtils.transformLatest(sharedFlow, PreferencesLambda(dependencies, null))
    val result = repoFlow.catch(TokenErrorLambda(vm, null, 14))
    // A restart waits the given time before the benefits are read again.
    delay(ticketId)
    // The loading state comes first, so the placeholders show before the query yields anything.
    val withUser = result.onStart { emitBenefits(vm) }
    // The shared StateFlow never completes, so emitAll keeps running until the calling coroutine
    // is cancelled or an error escapes the catch.
    vm.mutableState.emitAll(withUser)
}
