/*
 * Each call returns a new array of nulls with one slot per source flow.
 */
package app.home.event

import kotlinx.coroutines.flow.Flow

class ResultArrayFactory(
    private val sources: Array<Flow<*>>,
    private val index: Int
) : Function0<Array<out Any?>> {
    override operator fun invoke(): Array<out Any?> = arrayOfNulls<Any?>(size = sources.size)
}
