package app.flow2

import kb.D_2
import kb.L_2
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lb.a_2

class TransformFlow (
    private val upstream: Flow<Any?>,
    private val  transform: suspend (Any?) -> Any?,
    private val mode: Int
        ): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Modes 0-3 pass the mode straight to TransformCollector. Mode 6 and any unlisted mode
        // remap to collector modes 4 and 5.
        when(mode){
            0 -> {
                upstream.collect(TransformCollector(collector, transform,mode))
            }
            1 ->{
                upstream.collect(TransformCollector(collector, transform,mode))
            }
            2 ->{
                upstream.collect(TransformCollector(collector, transform,mode))
            }
            3 ->{
                upstream.collect(TransformCollector(collector, transform,mode))
            }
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

            6->{

                // Each raw value is transformed and its result emitted, with no state unwrapping.
                upstream.collect(TransformCollector(collector, transform,4))
            }

            else->  upstream.collect(TransformCollector(collector, transform,5))

        }
    }
}
