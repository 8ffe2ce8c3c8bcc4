package app.renvovex.core.data.repository

import androidx.datastore.preferences.core.Preferences
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.MapState
import app.renvovex.core.data.model.Survey
import app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector shared by several flow chains; [tag] picks how a value is turned into what is passed
 * to [downstream], reading from [owner]. Tag 0: the stored sign-in timestamp in AuthRepository's
 * preferences.
 */
class ViewModelSuspendLambda(
    private val downstream: FlowCollector<Any?>,
    private val owner: Any?,
    private val tag: Int,
) : FlowCollector<Any?> {

    /** emit under the names its resumed continuations re-enter it by (RepositoryCallContinuation, RepositoryContinuation). */
    suspend fun fetch(value: Any?) = emit(value)

    suspend fun load(value: Any?) = emit(value)
    // emit under the name the Java resume frames call it by.
    suspend fun e(value: Any?) = emit(value)

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> downstream.emit((value as Preferences)[(owner as AuthRepository).signInTimestampKey])
            // The loaded surveys as the pre-adventure question of the survey view model (title
            // and options in its language); other load states pass through.
            4 -> {
                val loaded = value as? ErrorState2
                val surveys = ((loaded?.data as? ErrorState2)?.data ?: loaded?.data) as? List<*>
                if (surveys == null) {
                    downstream.emit(value)
                } else {
                    downstream.emit(ErrorState2((owner as SurveyViewModel).toQuestion(surveys.filterIsInstance<Survey>())))
                }
            }
            // Unwraps a load state (also one nested in a loaded result): loaded data is passed on,
            // an error is thrown, idle and loading states are skipped. Loaded null data fails with
            // owner, the error that stands for "nothing loaded".
            12 -> {
                var state: Any? = value
                if (state is ErrorState2 && state.data is MapState) state = state.data
                when (state) {
                    is ErrorState2 -> downstream.emit(state.data ?: throw (owner as Throwable))
                    is ErrorState -> throw state.error
                    is MapState -> Unit
                    else -> downstream.emit(state)
                }
            }
            else -> throw IllegalStateException("ViewModelSuspendLambda has no body for tag $tag")
        }
    }
}
