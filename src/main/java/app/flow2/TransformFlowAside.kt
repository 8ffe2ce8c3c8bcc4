// First-commit cases of TransformFlow.collect that can't compile, left out of the build
// (excluded-sources.txt): mode 4 (distinctUntilChangedBy) and mode 5 (takeWhile) use minified
// kotlinx.coroutines internals (kb.D_2, kb.L_2, lb.a_2) and kotlin.jvm.internal.A_2. Nothing in the
// build constructs a TransformFlow with mode 4 or 5 (OnboardingFlows.loadedData uses mode 0).
package app.flow2

import kb.D_2
import kb.L_2
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lb.a_2

abstract class TransformFlowAside (
    private val upstream: Flow<Any?>,
    private val  transform: suspend (Any?) -> Any?,
    private val mode: Int
        ) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        when(mode){
            4 ->{
                // reference shared by the collector across emissions
                var error=A_2()
                upstream.collect(D_2(error, collector,transform))
            }
            5 ->{
                // Keeping this instance lets the catch below tell its own abort apart from one
                // raised by another collector.
                val safe = L_2(transform, collector,)
                   try { upstream.collect(safe) }
                   catch (e: a_2) {
                       // only an abort raised for this collector ends collection quietly
                       if (e.a != safe) throw e
                   }
            }
        }
    }
}
