package app.renvovex.core.data.repository

import androidx.datastore.preferences.core.Preferences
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

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> downstream.emit((value as Preferences)[(owner as AuthRepository).signInTimestampKey])
            else -> throw IllegalStateException("ViewModelSuspendLambda has no body for tag $tag")
        }
    }
}
