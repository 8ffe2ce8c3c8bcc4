package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile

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
                // key of the last value sent on, shared across emissions: a value whose key equals
                // the previous one is dropped (distinctUntilChangedBy)
                var previousKey: Any? = collector
                upstream.collect { value ->
                    val key = transform(value)
                    if (previousKey === collector || previousKey != key) {
                        previousKey = key
                        collector.emit(value)
                    }
                }
            }
            5 ->{
                // Keeping this instance lets the catch below tell its own abort apart from one
                // raised by another collector.
                // takeWhile: values pass while the transform answers true; the first false ends
                // the collection quietly
                upstream.takeWhile { transform(it) as Boolean }.collect(collector)
            }

            6->{

                // Each raw value is transformed and its result emitted, with no state unwrapping.
                upstream.collect(TransformCollector(collector, transform,4))
            }

            else->  upstream.collect(TransformCollector(collector, transform,5))

        }
    }
}
