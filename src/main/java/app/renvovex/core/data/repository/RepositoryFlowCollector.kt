/*
 * A FlowCollector that maps each upstream value and forwards it downstream according to kind. With
 * kind 1, each value is read as DataStore Preferences and the string under the MapViewModel's
 * preferenceKey is compared with the string held in state. true is emitted when the two differ.
 * Any other kind throws IllegalStateException on the first emit.
 */
package app.renvovex.core.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel

class RepositoryFlowCollector : FlowCollector<Any?> {

    val collector: Any?
    val state: Any?
    val owner: Any?
    val kind: Int

    /**
     * emit casts owner to MapViewModel and state to String, so a kind 1 caller must pass those
     * types.
     */
    constructor(collector: FlowCollector<Any?>, owner: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.collector = collector
        this.state = state
        this.owner = owner
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val downstream = collector as FlowCollector<Any?>
                val viewModel = owner as MapViewModel
                // A missing key reads as an empty string. For example, with state "cafe", a stored
                // "cafe" emits false, and an absent key emits true.
                val searchText = ((value as Preferences)[viewModel.preferenceKey] as String?) ?: ""
                val expected = state as String
                downstream.emit(searchText != expected)
            }
            else -> {
                error("RepositoryFlowCollector kind $kind is left out of this build (RepositoryFlowCollectorAside)")
            }
        }
    }
}
