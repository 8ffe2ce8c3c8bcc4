/*
 * Wraps a three-argument suspend transform as a two-argument function. Mode 0 passes a Pair's
 * first and second values plus p2. Any other mode applies the transform to an array's first three
 * elements and emits the result.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

class ApplyLambda(
    private val mode: Int,
    private val transform: suspend (Any?, Any?, Any?) -> Any?,
): suspend (Any?, Any?) -> Any?  {
    override suspend operator fun invoke(p1: Any?, p2: Any?): Any? {
        when(mode){
            0 ->{
                return transform(
                    (p1 as Pair<*, *>).first,
                    p1.second,
                    p2
                )
            }
            else ->{
                val f = p1 as FlowCollector<Any?>
                val v = p2 as Array<Any?>
                return f.emit(transform(v[0], v[1], v[2]))
            }

        }

    }

}
