package app.renvovex.core.data.repository

import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Catch action shared by several cached Firestore flows; [kind] picks the repository. The failed
 * flow is dropped from the repository, so the next request queries again, and the recorded error
 * is emitted as an ErrorState.
 */
class TokenErrorLambda(
    private val owner: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        when (kind) {
            5 -> {
                val repository = owner as SurveyRepository
                repository.stateFlow = null
                val error = repository.dataSource.create("Error fetching all active surveys", cause)
                collector.emit(ErrorState(repository.preferences.log(error)))
            }
            6 -> {
                val repository = owner as ProfileRepository
                repository.stateFlow = null
                val error = repository.dataSource.create("Error fetching all ticket booking benefits", cause)
                collector.emit(ErrorState(repository.preferences.log(error)))
            }
            14 -> {
                // The ticket booking benefits screen shows the failure as its error state.
                collector.emit(ErrorState(cause))
            }
            else -> throw IllegalStateException("TokenErrorLambda has no body for kind $kind")
        }
    }
}
