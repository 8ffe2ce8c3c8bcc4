/*
 * Sits between an upstream flow and its downstream collector and rewrites each value by a fixed
 * mode. Modes 0 to 2 emit the transformed ErrorState2 data. Mode 3 rebuilds the MapState and keeps
 * its kind. Mode 4 transforms the raw value, and other modes call the transform but emit the
 * original value.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(
    private val downstream: FlowCollector<Any?>,
    private val transform:  suspend (Any?) -> Any?,
    private val mode: Int,  // 0-2: map success data, 3: map success state, 4: map value, else: run transform and pass the value on
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode){
            0->{
                // Any value that is not ErrorState2, null included, throws ClassCastException at
                // this cast.
                val state=value as MapState?
                downstream.emit(
                    transform((state as ErrorState2).data)
                )
            }

            1->{
                val state=value as MapState?
                downstream.emit(
                    transform((state as ErrorState2).data)
                )
            }

            2->{
                val state=value as MapState?
                downstream.emit(transform((state as ErrorState2).data))
            }

            // Only ErrorState2 runs the transform, and the other states are copied unchanged. Null
            // falls to the else branch and throws.
            3->{
                val mapped:MapState
                val state=value as MapState?
                when(state){
                    is ErrorState -> mapped= ErrorState(state.exception)
                    is ErrorState2 -> mapped= ErrorState2(transform(state.data))
                    IdleState -> mapped= IdleState
                    LoadingState -> mapped= LoadingState
                    else -> throw NoWhenBranchMatchedException()
                }
                downstream.emit(mapped)
            }

            4 -> {
                downstream.emit(transform(value))
            }

            else -> {
                transform(value)
                downstream.emit(value)
            }
        }

    }

}
