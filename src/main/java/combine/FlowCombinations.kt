package combine

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import utils.CommonUtils

/** Combinations of the latest values of several flows, nested the way the map screen reads them. */
object FlowCombinations {

    /** (a, b) */
    @JvmStatic
    fun pairWith(first: Flow<*>, second: Flow<*>): Flow<Any?> = CommonUtils.combineWith(first, second)

    /** ((a, b), c) flattened to (a, b, c) */
    @JvmStatic
    fun tripleWith(pair: Flow<Any?>, third: Flow<*>): Flow<Any?> = CommonUtils.combineWithThird(pair, third)

    /** (a, b, c) and d as ((a, b), (c, d)) */
    @JvmStatic
    fun quadWith(triple: Flow<Any?>, fourth: Flow<*>): Flow<Any?> = CommonUtils.combineWithFourth(triple, fourth)

    /** Collects [flow] afresh each time [trigger] emits (a refresh starts it over). */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T> restartOn(flow: Flow<T>, trigger: Flow<*>): Flow<T> = trigger.flatMapLatest { flow }
}
