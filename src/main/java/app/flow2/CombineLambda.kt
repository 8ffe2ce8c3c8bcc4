/*
 * Combines two inputs with a two-argument suspend transform. Mode 0 merges two MapState values
 * into one state. Any other mode applies the transform to an array's first two elements and emits
 * the result to a collector.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

class CombineLambda(
    private val mode: Int,
    private val transform: suspend (Any?, Any?) -> Any?,
): suspend (Any?, Any?) -> Any?  {

    override suspend  operator fun invoke(p1: Any?, p2: Any?): Any? {
        when(mode){
            0 ->{
                p1 as MapState?
                p2 as  MapState?
                return when {
                    p1 is ErrorState  -> ErrorState(p1.exception)
                    p2 is ErrorState  -> ErrorState(p2.exception)
                    p1 is ErrorState2 && p2 is ErrorState2  ->
                        ErrorState2(transform(p1.data, p2.data))
                    p1 is IdleState && p2 is IdleState -> IdleState
                    else           -> LoadingState
                }
            }
            else ->{
                val f = p1 as FlowCollector<Any?>
                val v = p2 as Array<Any?>
                return f.emit(transform(v[0], v[1]))
            }
        }

    }

}
