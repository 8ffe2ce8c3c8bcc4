package ticket.booking.ui

import app.renvovex.core.data.model.TicketBookingTermCondition
import app.renvovex.core.data.repository.CaseSuspendLambda
import app.renvovex.core.data.repository.FlowFactoryProvider
import app.renvovex.core.data.repository.RepositorySuspendLambda
import app.renvovex.core.data.repository.TransformedFlow
import app.renvovex.feature.ticket.booking.main.MainViewModel
import helpers.NavigationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import terms.TermConditionMapper
import flow.FlowUtils

/**
 * Feeds messages, destinations and term conditions into the screen state for the given session.
 */
class MainViewModelTermsLoader(
    private val model: MainViewModel,
    private val sessionId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val messages = model.messageRepository.observeMessage()
        val destinations = model.destinationRepository.observeDestinations()
        val termsUseCase = model.termsUseCase
        val repository = termsUseCase.repository
        // the term-condition flow is created once and cached on the repository
        var termsFlow = repository.termsFlow
        if (termsFlow == null) {
            val collection = repository.database.a("TicketBookingTermCondition")
            val isActiveField = TicketBookingTermCondition.Field.IsActive.invoke()
            val snapshots = e9.h_2.p(
                collection.i(true, isActiveField)
                    .d(f8.l_2.a(TicketBookingTermCondition.Field.Rank.invoke()), 1),
                null
            )
            // Errors are caught and the start value is attached before caching, so every later
            // caller shares both.
            val terms = TransformedFlow(TransformedFlow(snapshots, 3), 4)
                .catch(RepositorySuspendLambda(repository, null, 7))
                .onStart(CaseSuspendLambda(2, null))
            termsFlow = L9.b_2.f(terms, repository.scope)
            repository.termsFlow = termsFlow
        }
        val flows = arrayOf<Flow<*>>(
            messages,
            destinations,
            FlowUtils.mapFlow(termsFlow, TermConditionMapper(termsUseCase, null))
        )
        val combinedFlow = FlowFactoryProvider(11, flows, model)
        val throttled = kotlin.jvm.internal.k_2.A(
            combinedFlow.catch(MainViewModelLoadCollector(model, 0)),
            sessionId
        )
        // onStart emits the initial state before any source produces a value, so the screen has a
        // value while loading. Failures anywhere in the combined flow become the kind 0 error
        // layout.
        kotlin.jvm.internal.k_2.c(
            throttled.onStart { emit(NavigationHelper.initialState()) },
            model.mutableState
        )
    }
}
