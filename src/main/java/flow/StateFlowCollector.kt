/*
 * Merges the auth repository's auth state, its user session and the session holder's state source
 * into one combined flow. It then runs that flow through switching, case-handling and route-sync
 * stages and ends in a sink bound to the given mutable state flow.
 */
package flow

import app.flow2.ErrorResult
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CaseSuspendLambda
import app.renvovex.core.data.repository.SwitchingFlow
import app.renvovex.core.data.repository.ViewModelFactoryDispatcher
import navigation.BindingLambda
import common.combineFlowPair
import flowutils.mapLatestWith
import flowutils.restartable
import kb.w_2
import kb.y_2
import kotlinx.coroutines.flow.MutableStateFlow
import lambdas.FlowLambda
import state.RouteSyncCollector
import session.SessionHolder
import sink.StateValueSink

class StateFlowCollector<T>(
    private val owner: SessionOwner,
    private val arg: T,
    private val stateFlow: MutableStateFlow<T>
) {

    /**
     * Suspends for as long as the routed flow keeps emitting; cancelling the calling coroutine
     * stops the whole chain.
     */
    suspend operator fun invoke() {
        // The owner has to be a SessionHolder whose store holds an AuthRepository, or these casts
        // throw ClassCastException.
        val sessionHolder = owner as SessionHolder
        val authRepository = sessionHolder.store.repository as AuthRepository
        val sessionJob = authRepository.observeAuthState().restartable(true)
        val sessionError = ErrorResult(null, null)
        val sessionStateAndError = ViewModelFactoryDispatcher(15, sessionJob, sessionError)

        val userStateAndError = sessionStateAndError.combineFlowPair(
            authRepository.observeUserSession().mapLatestWith(FlowLambda(2, null))
        )

        val sessionStateAndItsFailureFlow = userStateAndError.combineFlowPair(sessionHolder.stateSource.observe())

        val switchingFlow = SwitchingFlow(sessionStateAndItsFailureFlow, sessionHolder, stateFlow, 2)
        val caseLambda = CaseSuspendLambda(BindingLambda(17, sessionHolder, stateFlow), null, 15)
        val handledFlow = y_2(switchingFlow, caseLambda)
        val routedFlow = w_2(RouteSyncCollector(sessionHolder, null), handledFlow)

        // Every value of the pipeline ends up in the state flow.
        routedFlow.collect(StateValueSink(stateFlow, 1))
    }

}
