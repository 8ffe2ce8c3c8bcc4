package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The source flow with each value passed through case [caseIndex] of FlowMappingCollector. */
class FlowWrapper(private val source: Flow<*>, private val caseIndex: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (source as Flow<Any?>).collect(FlowMappingCollector(collector, caseIndex))
    }
}
