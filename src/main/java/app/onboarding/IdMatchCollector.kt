/*
 * Collector wrapper that turns each upstream list into its first element with a matching id, or
 * null when none matches or the list is empty.
 */
package app.onboarding

import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import kotlinx.coroutines.flow.FlowCollector

class IdMatchCollector(
    val collector: FlowCollector<Any?>,
    val id: String,
    val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kind 0 casts the value to a Place list; every other kind casts it to a Route list.
        when (kind) {
            0 -> collector.emit((value as List<Place>).firstOrNull { it.id == id })
            else -> collector.emit((value as List<Route>).firstOrNull { it.id == id })
        }
    }
}
