/*
 * Each collect wraps upstream in a fresh TransformCollector, so the transform runs once per value
 * on every collection. Nothing runs before collect is called.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow (
    private val upstream: Flow<Any?>,
    private val  transform: suspend (Any?) -> Any?,
    private val mode: Int
        ): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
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
            // Modes 4 and 5 (never built) are in TransformFlowAside, outside the build.

            6->{

                // Mode 6 maps to the collector's mode 4, which emits the transformed value. Every
                // mode not listed maps to 5, which keeps the original value.
                upstream.collect(TransformCollector(collector, transform,4))
            }

            else->  upstream.collect(TransformCollector(collector, transform,5))

        }
    }
}
